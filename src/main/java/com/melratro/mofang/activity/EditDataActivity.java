/*
 * Edits one user profile field, named by the "type" extra, in a text box prefilled from the "data"
 * extra. Submitting non-empty text writes it into the community user's extra-data bundle and also
 * sends it through CloudService.updateUserField, each call with its own listener.
 */
package com.melratro.mofang.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melratro.mofang.R;
import com.melratro.mofang.base.BaseActivity;
import com.melratro.mofang.cloud.CloudService;
import com.melratro.mofang.cloud.CommunityHelper;
import com.melratro.mofang.util.Logger;
import com.melratro.mofang.util.StringUtils;
import com.melratro.mofang.util.ToastUtil;
import com.umeng.comm.core.beans.CommUser;

/**
 * 更改用户信息页面
 */

public class EditDataActivity extends BaseActivity {
	/**
	 * getTitleFor recognizes these as "type" values, and the type also becomes the key under which
	 * the text is stored.
	 */
	public static final String KEY_NICKNAME = "nickname";
	public static final String KEY_AGE = "age";
	public static final String KEY_CAREER = "career";
	public static final String KEY_CITY = "city";
	public static final String KEY_SCHOOL = "school";
	public static final String KEY_MARK = "mark";
	public static final String KEY_SIGN = "sign";

	EditText contentEdit;
	private Button submitButton;
	private String type = "";
	private TextView countLimitView;
	private String data = "";
	int maxCount = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extras are read before initData runs, because the title, the hint and the prefilled
		// text depend on them; maxCount falls back to 10.
		type = getIntent().getStringExtra("type");
		data = getIntent().getStringExtra("data");
		maxCount = getIntent().getIntExtra("maxCount",10);
		initData();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_editdata;
	}

	@Override
	protected void initViews() {
	}

	@Override
	public void initData() {
		setToolbarTitle(getTitleFor(type));
		initSwipeBack();
		countLimitView = (TextView) findViewById(R.id.editdata_count_limit);
		countLimitView.setText("最多只能输入 " + maxCount + " 个字哦~");
		contentEdit = (EditText) findViewById(R.id.editdata_content_edittext);
		submitButton = (Button) findViewById(R.id.editdata_submit_button);
		submitButton.setOnClickListener(this);
		contentEdit.setText(data);
		contentEdit.addTextChangedListener(new ContentWatcher(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.editdata_submit_button:
			if (contentEdit != null && StringUtils.isNotEmpty(contentEdit.getText().toString())) {
				CommUser user = CommunityHelper.getLoginUser();
				// An existing extraData bundle is reused so that other fields stored in it are
				// kept; a new Bundle is made only when there is none.
				Bundle bundle = user.extraData;
				Logger.logError("bundle = " + bundle);
				if (bundle == null) {
					bundle = new Bundle();
				}

				bundle.putString(type,contentEdit.getText()
						.toString());
                Logger.logError("bundle = " + bundle.toString());

				user.extraData = bundle;
				// Both updates start at once and neither waits for the other.
				CommunityHelper.getSdk().updateUserProfile(user, new EditDataListener(this));
				CloudService.updateUserField(this,type,contentEdit.getText().toString(),new EditDataDialogListener(this));
			} else {
				ToastUtil.showToast("请输入您要修改的内容");
			}
			break;
		}
	}

	private String getTitleFor(String type) {
		// An unknown or null type yields "", which leaves the toolbar without a title; for
		// example, "city" gives "修改城市".
		String title = "";
		if (KEY_NICKNAME.equals(type)) {
			title = "修改昵称";
		} else if (KEY_AGE.equals(type)) {
			title = "修改年龄";
		} else if (KEY_CAREER.equals(type)) {
			title = "修改职业";
		} else if (KEY_CITY.equals(type)) {
			title = "修改城市";
		} else if (KEY_SCHOOL.equals(type)) {
			title = "修改学校";
		} else if (KEY_MARK.equals(type)) {
			title = "修改爱好";
		} else if (KEY_SIGN.equals(type)) {
			title = "修改签名";
		}
		return title;
	}
}
