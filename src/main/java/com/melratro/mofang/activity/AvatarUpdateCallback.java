/*
 * Reacts to the result code of CloudService.updateAvatar: code 131 runs CloudService.checkLoggedIn
 * on the activity's context, and every other code is ignored.
 */
package com.melratro.mofang.activity;

import com.melratro.mofang.callback.ResultCallback;
import com.melratro.mofang.cloud.CloudService;

class AvatarUpdateCallback implements ResultCallback {

    final AvatarSaveCallback host;

    AvatarUpdateCallback(AvatarSaveCallback callback) {
        host = callback;
    }

    @Override
    public void onResult(int code) {
        switch (code) {
            case 131:
                CloudService.checkLoggedIn(host.host.context);
                break;
        }
    }
}
