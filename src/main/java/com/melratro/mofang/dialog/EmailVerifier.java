/*
 * Builds and shows an alert dialog from the constructor itself, so creating the object is its
 * whole use and nothing is kept afterward. The field starts with the current address. Only OK
 * reports through the callback; Cancel and dismissal report nothing.
 */
package com.melratro.mofang.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;

import com.melratro.mofang.callback.BundleResultCallback;

/**
 * Asks for an email address at once. OK reports -2 with the address under "data".
 */
public class EmailVerifier {

    public EmailVerifier(Context context, String currentEmail, int mode, final BundleResultCallback cb) {
        final EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        input.setText(currentEmail);
        new AlertDialog.Builder(context).setTitle("请输入您的邮箱").setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Bundle data = new Bundle();
                        // The text is trimmed so spaces around a typed address are dropped; an
                        // empty field gives an empty string, not null, and the format is not
                        // checked here.
                        data.putString("data", input.getText().toString().trim());
                        cb.onBundleResult(-2, data);
                    }
                }).show();
    }
}
