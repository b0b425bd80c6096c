/*
 * Lazily created singleton with no other state; each method builds and shows an AlertDialog at
 * once. Every button goes through report, which binds a fixed code to the callback. No cancel
 * listener is set, so closing a dialog with back reports nothing.
 */
package com.melratro.mofang.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.melratro.mofang.callback.BundleResultCallback;

/**
 * Simple alert dialogs. Each button reports its code to the callback.
 */
public class DialogHelper {
    private static DialogHelper instance;

    public static DialogHelper getInstance() {
        if (instance == null) {
            instance = new DialogHelper();
        }
        return instance;
    }

    /**
     * The right-hand button reports -2 and the left one -1. An empty leftText gives one button.
     */
    public void showDialog(Context context, String title, String msg, String leftText, String rightText, BundleResultCallback cb) {
        // rightText goes on the positive button.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setPositiveButton(rightText, report(cb, -2));
        // TextUtils.isEmpty treats null like "", so either value gives a single-button dialog.
        if (!TextUtils.isEmpty(leftText)) {
            builder.setNegativeButton(leftText, report(cb, -1));
        }
        builder.show();
    }

    /**
     * showConfirmDialog and showConfirm both forward unchanged, so they report the same -2 and -1.
     */
    public void showConfirmDialog(Context context, String title, String msg, String leftText, String rightText, BundleResultCallback cb) {
        showDialog(context, title, msg, leftText, rightText, cb);
    }

    public void showConfirm(Context context, String title, String msg, String leftText, String rightText, BundleResultCallback cb) {
        showDialog(context, title, msg, leftText, rightText, cb);
    }

    /**
     * Judges a speed-test time: OK reports 38, +2 reports 36, DNF reports 37.
     */
    public void showDialog(Context context, String msg, BundleResultCallback cb) {
        // The three buttons take AlertDialog's positive, neutral and negative slots.
        new AlertDialog.Builder(context).setMessage(msg)
                .setPositiveButton("OK", report(cb, 38))
                .setNeutralButton("+2", report(cb, 36))
                .setNegativeButton("DNF", report(cb, 37))
                .show();
    }

    /**
     * optA reports 20, optB reports 21.
     */
    public void showChoiceDialog(Context context, String title, String msg, String optA, String optB, BundleResultCallback cb) {
        // optA sits in the negative slot and optB in the positive one.
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setNegativeButton(optA, report(cb, 20))
                .setPositiveButton(optB, report(cb, 21))
                .show();
    }

    /**
     * Collect reports 33, report 34, and delete 35; delete is offered only for one's own item.
     */
    public void showMenu(Context context, boolean own, final BundleResultCallback cb) {
        // Both arrays share their first two entries, so which maps straight to 33 + which.
        String[] items = own ? new String[]{"收藏", "举报", "删除"} : new String[]{"收藏", "举报"};
        new AlertDialog.Builder(context).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cb.onBundleResult(33 + which, null);
            }
        }).show();
    }

    public void showMessage(Context context, String text) {
        // A null listener means the button only closes the dialog.
        new AlertDialog.Builder(context).setMessage(text).setPositiveButton("知道了", null).show();
    }

    private static DialogInterface.OnClickListener report(final BundleResultCallback cb, final int code) {
        // The code is fixed per button and which is ignored; the bundle is always null.
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cb.onBundleResult(code, null);
            }
        };
    }
}
