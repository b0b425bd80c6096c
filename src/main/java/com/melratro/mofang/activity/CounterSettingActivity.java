/*
 * Shows whether the counter's scramble is hidden, and toggles that preference each time its card
 * is tapped; CounterActivity reads the stored value when it resumes.
 */
package com.melratro.mofang.activity;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import com.melratro.mofang.R;
import com.melratro.mofang.base.BaseActivity;
import com.melratro.mofang.cloud.AppPreferences;

/**
 * 计时器页面设置
 */

public class CounterSettingActivity extends BaseActivity {
	private CardView layoutView;
	private TextView statusView;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_counter_setting;
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initData() {
		setToolbarTitle("计时器设置");// 设置toolbar标题
		initSwipeBack();
		statusView = (TextView) findViewById(R.id.activity_counter_setting_showdisruption_text);
		layoutView = (CardView) findViewById(R.id.activity_counter_setting_showdisruption_layout);
		layoutView.setOnClickListener(this);

		updateStatusText();
	}

	private void updateStatusText() {
		// Shows a green "隐藏" when hidden and a blue "显示" otherwise; it runs again after each
		// toggle so the label follows the stored value.
		if (AppPreferences.isHideDisruption(context)) {
			statusView.setText("隐藏");
			statusView.setTextColor(context.getResources().getColor(R.color.green));
		} else {
			statusView.setText("显示");
			statusView.setTextColor(context.getResources().getColor(R.color.blue));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_counter_setting_showdisruption_layout:
			// Flips the stored flag directly; this screen keeps no copy of it.
			AppPreferences.setHideDisruption(context,
					!AppPreferences.isHideDisruption(context));
			updateStatusText();
			break;
		}
	}

}
