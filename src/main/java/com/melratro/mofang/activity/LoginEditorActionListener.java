/*
 * Starts a login attempt from the keyboard. The login action id or IME_NULL, which Android sends
 * for the Enter key, calls attemptLogin and marks the action as handled; any other action is left
 * to the default handling.
 */
package com.melratro.mofang.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.melratro.mofang.R;

class LoginEditorActionListener implements TextView.OnEditorActionListener {
    final LoginActivity activity;

    LoginEditorActionListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        if (id == R.id.login || id == EditorInfo.IME_NULL) {
            activity.attemptLogin();
            return true;
        }
        return false;
    }
}
