/*
 * Collects sign-up fields and drives an asynchronous LeanCloud chain through callback classes in
 * this package. The views, sentPhone and gender are package-visible state shared with those
 * callbacks. requestSmsCode and checkNickname are the entry points the callbacks call back into.
 * attemptRegister fails its first check until sentPhone holds a number.
 */
package com.melratro.mofang.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.melratro.mofang.R;
import com.melratro.mofang.base.BaseActivity;
import com.melratro.mofang.dialog.ProgressDialogHelper;
import com.melratro.mofang.util.KeyboardUtils;

/**
 * Sign-up screen: phone checked free, SMS code, password, nickname and gender. The chain runs
 * PhoneCheckCallback, SendCodeCallback, then SmsCodeVerifyCallback, NicknameCheckCallback,
 * VerifyUserNameListener and SignUpDoneCallback.
 */
public class RegisterActivity extends BaseActivity {
    /**
     * Package-visible so that callbacks such as SmsCodeVerifyCallback can reach the fields.
     */
    EditText phoneInput;
    EditText smsCodeInput;
    EditText passwordInput;
    EditText nicknameInput;
    Button smsButton;
    /**
     * Built with 60000 and 1000; cancelled in onDestroy so it does not keep running after the
     * screen is gone.
     */
    CodeCountDownTimer countDownTimer = new CodeCountDownTimer(this, 60000, 1000);
    /**
     * The number the last code went to; it becomes the username.
     */
    String sentPhone;
    /**
     * 1 male, 2 female.
     */
    int gender = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        setToolbarTitle("注册");
        initSwipeBack();
        phoneInput = (EditText) findViewById(R.id.register_phone);
        smsCodeInput = (EditText) findViewById(R.id.register_sms_code);
        passwordInput = (EditText) findViewById(R.id.register_password);
        nicknameInput = (EditText) findViewById(R.id.register_nickname);
        smsButton = (Button) findViewById(R.id.register_sms_button);
        smsButton.setOnClickListener(this);
        findViewById(R.id.register_male).setOnClickListener(this);
        findViewById(R.id.register_female).setOnClickListener(this);
        findViewById(R.id.register_button).setOnClickListener(this);
    }

    /**
     * The phone is checked by LoginActivity's rule; a free number gets the code through
     * PhoneCheckCallback.
     */
    private void attemptSendCode() {
        // Clears a stale error before the checks run again.
        phoneInput.setError(null);
        String phone = phoneInput.getText().toString();
        // Emptiness is tested before format, so each attempt shows at most one error.
        if (TextUtils.isEmpty(phone)) {
            KeyboardUtils.hideKeyboard(context, phoneInput);
            phoneInput.setError(getString(R.string.error_field_required));
            phoneInput.requestFocus();
        } else if (!LoginActivity.isValidPhone(phone)) {
            KeyboardUtils.hideKeyboard(context, phoneInput);
            phoneInput.setError(getString(R.string.error_invalid_phone));
            phoneInput.requestFocus();
        } else {
            // Shown before the asynchronous query starts; it is not dismissed in this method.
            ProgressDialogHelper.getInstance().show(context, "请稍候……", resumed);
            // Usernames are phone numbers, so matching username tests whether the number is
            // already taken.
            AVQuery<AVUser> query = new AVQuery<>("_User");
            query.whereEqualTo("username", phone);
            query.findInBackground(new PhoneCheckCallback(this));
        }
    }

    /**
     * Sends the code to the phone field's current text; SendCodeCallback handles the reply.
     */
    final void requestSmsCode() {
        AVOSCloud.requestSMSCodeInBackground(phoneInput.getText().toString(), new SendCodeCallback(this));
    }

    /**
     * Only the first failing field is reported. The code is then verified against sentPhone.
     */
    private void attemptRegister() {
        smsCodeInput.setError(null);
        passwordInput.setError(null);
        nicknameInput.setError(null);
        String code = smsCodeInput.getText().toString();
        View focusView = null;
        // An empty sentPhone means no code has been sent yet, so the code field is flagged even
        // when it is filled.
        if (TextUtils.isEmpty(sentPhone) || TextUtils.isEmpty(code)) {
            smsCodeInput.setError(getString(R.string.error_field_required));
            focusView = smsCodeInput;
        } else if (LoginActivity.isPasswordTooShort(passwordInput.getText().toString())) {
            passwordInput.setError(getString(R.string.error_invalid_password));
            focusView = passwordInput;
        } else if (TextUtils.isEmpty(nicknameInput.getText().toString())) {
            nicknameInput.setError(getString(R.string.error_field_required));
            focusView = nicknameInput;
        }
        // focusView doubles as the failure flag: non-null means a field failed and no request is
        // made.
        if (focusView != null) {
            KeyboardUtils.hideKeyboard(context, focusView);
            focusView.requestFocus();
        } else {
            ProgressDialogHelper.getInstance().show(context, "请稍候……", resumed);
            // Verifies against sentPhone rather than the phone field, so editing the field after
            // sending does not change which number is checked.
            AVOSCloud.verifySMSCodeInBackground(code, sentPhone, new SmsCodeVerifyCallback(this));
        }
    }

    /**
     * Called once the code is verified: the nickname must be free in the cloud.
     */
    final void checkNickname() {
        // Exact match on the nickname column of _User.
        AVQuery<AVUser> query = new AVQuery<>("_User");
        query.whereEqualTo("nickname", nicknameInput.getText().toString());
        query.findInBackground(new NicknameCheckCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_sms_button:
                attemptSendCode();
                break;
            case R.id.register_male:
                gender = 1;
                break;
            case R.id.register_female:
                gender = 2;
                break;
            case R.id.register_button:
                attemptRegister();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }
}
