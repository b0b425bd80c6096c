/*
 * Handles the reply to the portrait update sent at login: the reply is cast to
 * PortraitUploadResponse and logged, and its error code is passed to
 * CommunityHelper.handleErrorCode, whose result is not used.
 */
package com.melratro.mofang.activity;

import com.melratro.mofang.cloud.CommunityHelper;
import com.melratro.mofang.util.Logger;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.PortraitUploadResponse;

class PortraitUpdateListener extends Listeners.SimpleFetchListener{

    final LoginCompleteListener host;

    PortraitUpdateListener(LoginCompleteListener loginCompleteListener) {
        host = loginCompleteListener;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(Object response) {
        handleUploadResponse((PortraitUploadResponse) response);
    }

    public void handleUploadResponse(PortraitUploadResponse response) {
        Logger.logError("updateUserProtrait  " + response.toString());
        CommunityHelper.handleErrorCode(response.errCode);
    }
}
