/*
 * Keeps one lazily created helper that owns at most one ProgressDialog. show dismisses any
 * previous dialog before opening a new one, so dialogs never stack, and dismiss can be called any
 * number of times.
 */
package com.melratro.mofang.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One progress dialog at a time, shown and dismissed from anywhere.
 */
public class ProgressDialogHelper {
    private static ProgressDialogHelper instance;
    private ProgressDialog dialog;

    public static ProgressDialogHelper getInstance() {
        if (instance == null) {
            instance = new ProgressDialogHelper();
        }
        return instance;
    }

    public void show(Context context, String msg) {
        show(context, msg, true);
    }

    /**
     * Shows only while the screen is resumed; a dialog already showing is replaced.
     */
    public void show(Context context, String msg, boolean resumed) {
        if (resumed) {
            dismiss();
            // The dialog belongs to the passed context; when resumed is false nothing changes, not
            // even a dialog already showing.
            dialog = ProgressDialog.show(context, null, msg);
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
