/*
 * Closes the shared progress dialog whenever an edit-data result arrives.
 */
package com.melratro.mofang.activity;

import com.melratro.mofang.callback.ResultCallback;
import com.melratro.mofang.dialog.ProgressDialogHelper;
import com.melratro.mofang.cloud.CloudService;

class EditDataDialogListener implements ResultCallback {

    final EditDataActivity activity;

    EditDataDialogListener(final EditDataActivity editDataActivity) {
        activity = editDataActivity;
    }

    @Override
    public void onResult(int result) {
        ProgressDialogHelper.getInstance().dismiss();
        switch (result) {
            // Code 131 also runs the logged-in check for EditDataActivity; any other code only
            // dismisses the dialog.
            case 131:
                CloudService.checkLoggedIn(activity);
                break;
        }

    }
}
