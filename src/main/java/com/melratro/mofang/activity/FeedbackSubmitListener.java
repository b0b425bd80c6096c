/*
 * Reports the outcome of a feedback submission. Result code 129 counts as success: it shows a
 * thank-you toast and empties the feedback input. Every other code shows a red failure toast and
 * keeps the typed text.
 */
package com.melratro.mofang.activity;

import com.melratro.mofang.R;
import com.melratro.mofang.callback.ResultCallback;
import com.melratro.mofang.util.ToastUtil;

class FeedbackSubmitListener implements ResultCallback {
    final FeedbackActivity activity;

    FeedbackSubmitListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode) {
        if (resultCode == 129) {
            ToastUtil.showCustomToast("提交成功，感谢您的反馈~", R.color.green);
            activity.feedbackInput.setText("");
        } else
        {
            ToastUtil.showCustomToast("提交失败，请检查网络", R.color.red);
        }
    }
}
