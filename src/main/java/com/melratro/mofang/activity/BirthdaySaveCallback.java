/*
 * Completion handler for a LeanCloud save started from MyDataActivity; it does no more than close
 * the shared progress dialog and write one info or error log line.
 */
package com.melratro.mofang.activity;

import android.util.Log;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.melratro.mofang.dialog.ProgressDialogHelper;

class BirthdaySaveCallback extends SaveCallback{

    final MyDataActivity host;

    BirthdaySaveCallback(MyDataActivity myDataActivity) {
        host = myDataActivity;
    }

    @Override
    public void done(AVException e) {
        // The dialog is dismissed before the branch, so the progress dialog closes on both success
        // and failure. The outcome is only logged.
        ProgressDialogHelper.getInstance().dismiss();
        if (e == null) {
            Log.i("TTT LeanCloud", "updateUserLocation SUCCESS. ");
        } else {
            // The exception is not passed to the log, so its cause is not recorded.
            Log.e("TTT LeanCloud", "updateUserLocation FAIL.");

        }
    }
}
