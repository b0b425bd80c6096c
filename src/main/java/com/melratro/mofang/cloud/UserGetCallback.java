/*
 * Finishes CloudService.getUserById by passing the fetched user with 129, or null with 130 on any
 * error.
 */
package com.melratro.mofang.cloud;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.GetCallback;
import com.melratro.mofang.callback.AVObjectResultCallback;
import com.melratro.mofang.util.Logger;

final class UserGetCallback extends GetCallback {
	final AVObjectResultCallback callback;

	UserGetCallback(AVObjectResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void done(AVObject object, AVException e) {
		handleUserResult((AVUser) object, e);
	}
	
	public void handleUserResult(AVUser user, AVException e) {
		// Only the exception is checked, so a null user with no error is still reported as 129
		// with null.
		if (e == null) {
			Logger.logInfo("getUserById successful");
			callback.onObjectResult(129, user);
		} else {
			Logger.logError("getUserById failed");
			callback.onObjectResult(130, null);
		}
	}
	
	
}
