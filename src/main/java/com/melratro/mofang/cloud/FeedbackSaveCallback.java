/*
 * Reports the outcome of saving feedback from CloudService.sendFeedback: 129 on success, 130 on
 * failure. The exception itself is not passed on.
 */
package com.melratro.mofang.cloud;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.melratro.mofang.callback.ResultCallback;
import com.melratro.mofang.util.Logger;

final class FeedbackSaveCallback extends SaveCallback {
	final ResultCallback callback; 
	
	FeedbackSaveCallback(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void done(AVException e) {
		if (e == null) {
			Logger.logInfo("sendFeedback successful");
			callback.onResult(129);
		} else {
			Logger.logError("sendFeedback failed");
			callback.onResult(130);
		}
	}

}
