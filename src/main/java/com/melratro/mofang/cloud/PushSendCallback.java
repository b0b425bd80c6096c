/*
 * Logs whether a push from CloudService.sendPushMessage was sent; the sender receives no result.
 */
package com.melratro.mofang.cloud;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SendCallback;
import com.melratro.mofang.util.Logger;

final class PushSendCallback extends SendCallback {

	@Override
	public void done(AVException e) {
		if (e == null) {
			Logger.logInfo("sendPushMessage successful");
		} else {
			Logger.logError("sendPushMessage failed");
		}
	}

}
