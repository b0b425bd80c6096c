/*
 * Collects feedback text and submits it through CloudService.sendFeedback once the text is at
 * least 15 characters long. The result goes to a listener built with this activity. Shorter input,
 * including empty input, is rejected on the spot with a shake of the field and a red toast.
 */
package com.melratro.mofang.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.melratro.mofang.R;
import com.melratro.mofang.base.BaseActivity;
import com.melratro.mofang.cloud.CloudService;
import com.melratro.mofang.util.KeyboardUtils;
import com.melratro.mofang.util.ToastUtil;

public class FeedbackActivity extends BaseActivity {

    private Button submitButton;
    EditText feedbackInput;
    private String feedbackText = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        setToolbarTitle("问题反馈和建议");

        initSwipeBack();

        feedbackInput = (EditText) findViewById(R.id.feedback_content_edittext);
        submitButton = (Button) findViewById(R.id.feedback_submit_button);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.feedback_submit_button:
                feedbackText = feedbackInput.getText().toString();

                // Length counts UTF-16 characters, so each Chinese character counts as one.
                // "hello" (5) is rejected, and any 15-character text is sent.
                if (TextUtils.isEmpty(feedbackText)) {
                    KeyboardUtils.shake(context, feedbackInput);
                    ToastUtil.showCustomToast("内容不能为空", R.color.red);
                } else if (feedbackText.length() < 15) {
                    KeyboardUtils.shake(context, feedbackInput);
                    ToastUtil.showCustomToast("内容不能少于15个字", R.color.red);
                } else {
                    CloudService.sendFeedback(context, feedbackText, new FeedbackSubmitListener(this));
                }

                break;

        }
    }
}
