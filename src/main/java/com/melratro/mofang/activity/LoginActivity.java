/*
 * Lets a user log in to the cloud backend with phone number and password, and links to
 * registration and password reset. The login button and the password field's editor action both
 * lead to attemptLogin, which checks the input locally before starting a background login with
 * LoginCallback. A receiver for the login-success broadcast is registered in onCreate and
 * unregistered in onDestroy, so the two must stay paired.
 */
package com.melratro.mofang.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.avos.avoscloud.AVUser;
import com.melratro.mofang.R;
import com.melratro.mofang.base.BaseActivity;
import com.melratro.mofang.launcher.Navigator;
import com.melratro.mofang.dialog.ProgressDialogHelper;
import com.melratro.mofang.util.KeyboardUtils;

public class LoginActivity extends BaseActivity {
    private EditText phoneEdit;
    private EditText passwordEdit;
    private BroadcastReceiver loginReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        setToolbarTitle("登录");
        initSwipeBack();

        phoneEdit = (EditText) findViewById(R.id.login_phone);
        passwordEdit = (EditText) findViewById(R.id.login_password);
        passwordEdit.setOnEditorActionListener(new LoginEditorActionListener(this));
        findViewById(R.id.login_button).setOnClickListener(this);
        findViewById(R.id.login_register_button).setOnClickListener(this);
        findViewById(R.id.login_reset_password).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerLoginReceiver();
    }

    private void registerLoginReceiver() {
        loginReceiver = new LoginSuccessReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.melratro.mofang.LoginSuccessful");
        registerReceiver(loginReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(loginReceiver);
    }

    final void attemptLogin() {
        boolean cancel = false;
        View focusView = null;
        // The progress dialog is shown before validation; every failing path below dismisses it,
        // while valid input leaves it up for the background login.
        ProgressDialogHelper.getInstance().show(context, "请稍候……", resumed);
        phoneEdit.setError(null);
        passwordEdit.setError(null);
        String phone = phoneEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        // Checks run in the order phone empty, phone format, password, and only the first failure
        // is marked; e.g. an empty phone with an empty password flags only the phone field.
        if (TextUtils.isEmpty(phone)) {
            KeyboardUtils.hideKeyboard(context, phoneEdit);
            phoneEdit.setError(getString(R.string.error_field_required));
            focusView = phoneEdit;
            cancel = true;
        } else if (!isValidPhone(phone)) {
            KeyboardUtils.hideKeyboard(context, phoneEdit);
            phoneEdit.setError(getString(R.string.error_invalid_phone));
            focusView = phoneEdit;
            cancel = true;
        } else if (TextUtils.isEmpty(password) || isPasswordTooShort(password)) {
            KeyboardUtils.hideKeyboard(context, passwordEdit);
            passwordEdit.setError(getString(R.string.error_invalid_password));
            focusView = passwordEdit;
            cancel = true;
        }
        // focusView is set on every path that sets cancel, so requestFocus never meets null here.
        if (cancel) {
            focusView.requestFocus();
            ProgressDialogHelper.getInstance().dismiss();
        } else {
            AVUser.logInInBackground(phone, password, new LoginCallback(this));
        }
    }

    /**
     * Only length and the leading character are checked: "13800000000" passes, while the
     * ten-character "1380000000" or a number starting with 2 fails.
     */
    static boolean isValidPhone(String phone) {
        return phone != null && phone.length() == 11 && phone.startsWith("1");
    }

    /**
     * Fewer than six characters counts as too short: "12345" is rejected and "123456" accepted.
     * Callers must pass a non-null string.
     */
    static boolean isPasswordTooShort(String password) {
        return password.length() < 6;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_button:
                attemptLogin();
                break;
            case R.id.login_register_button:
                Navigator.openRegister(context);
                break;
            case R.id.login_reset_password:
                Navigator.openChangePassword(context);
                break;
            default:
                break;
        }
    }

    /**
     * Finishes explicitly and overrides the exit transition so the screen slides out toward the
     * top.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.no_animation, R.anim.slide_out_top);
    }
}
