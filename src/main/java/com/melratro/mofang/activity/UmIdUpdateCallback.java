/*
 * Logs whether saving the community id into the backend "umId" field worked: 129 is logged as
 * success and any other code as failure, with no other effect.
 */
package com.melratro.mofang.activity;

import com.melratro.mofang.callback.ResultCallback;
import com.melratro.mofang.util.Logger;

class UmIdUpdateCallback implements ResultCallback {

    final LoginCompleteListener host;

    UmIdUpdateCallback(LoginCompleteListener loginCompleteListener) {
        host = loginCompleteListener;
    }

    @Override
    public void onResult(int resultCode) {
        if (resultCode == 129) {
            Logger.logInfo("updateUserData umId  SUCCESS");
        } else {
            Logger.logError("updateUserData umId  FAIL");
        }
    }
}
