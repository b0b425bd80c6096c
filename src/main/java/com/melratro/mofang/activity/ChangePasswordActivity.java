/*
 * Lets a user request a password reset by email. On submit, the input must pass
 * StringUtils.isEmail. If it does, the cooldown timer starts, the button is disabled, a progress
 * dialog appears, and the reset request runs in the background, with ChangePasswordResetListener
 * handling the reply. If the address is invalid, the field is focused and shows an error instead.
 * onDestroy cancels the timer.
 */
package com.melratro.mofang.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.avos.avoscloud.AVUser;
import com.melratro.mofang.R;
import com.melratro.mofang.base.BaseActivity;
import com.melratro.mofang.dialog.ProgressDialogHelper;
import com.melratro.mofang.util.KeyboardUtils;
import com.melratro.mofang.util.StringUtils;

public class ChangePasswordActivity extends BaseActivity {
    private EditText emailInput;
    Button submitButton;
    /**
     * A CountDownTimer with a 60000 ms total and a 1000 ms interval, so it ticks about once a
     * second for one minute; the same instance is restarted on every valid submit.
     */
    private CountDownTimer resendTimer = new PasswordCooldownTimer(this, 60000L, 1000);

    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    protected void initViews() {
    }

    protected void initData() {
        setToolbarTitle("重置密码");
        initSwipeBack();
        this.emailInput = (EditText) findViewById(R.id.change_password_email);
        this.submitButton = (Button) findViewById(R.id.change_password_button);
        this.submitButton.setOnClickListener(this);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_password_button:
                if (StringUtils.isEmail(this.emailInput.getText().toString())) {
                    // The timer starts and the button is disabled before the request goes out, so
                    // another tap cannot send a second request while this one is pending.
                    this.resendTimer.start();
                    this.submitButton.setEnabled(false);
                    ProgressDialogHelper.getInstance().show(this.context, "请稍候……", this.resumed);
                    AVUser.requestPasswordResetInBackground(this.emailInput.getText().toString(), new ChangePasswordResetListener(this));
                    return;
                }
                this.emailInput.requestFocus();
                KeyboardUtils.highlight(this.context, this.emailInput);
                this.emailInput.setError(getString(R.string.error_invalid_email));
                return;
            default:
                return;
        }
    }

    protected void onDestroy() {
        if (this.resendTimer != null) {
            // Cancelling stops any further tick or finish callbacks once the activity is being
            // destroyed.
            this.resendTimer.cancel();
        }
        super.onDestroy();
    }
}
