/*
 * After the device installation is saved, copies its installationId onto the current user so
 * sendPushMessage can target that device. A logged-out session skips the user update.
 */
package com.melratro.mofang.cloud;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SaveCallback;
import com.melratro.mofang.util.Logger;

final class InstallationSaveCallback extends SaveCallback {


	@Override
	public void done(AVException e) {
		if (e == null) {
			String installationId = AVInstallation.getCurrentInstallation().getInstallationId();
			AVUser user = AVUser.getCurrentUser();
			if (user != null) {
	            user.put("installationId", installationId);
	            user.setFetchWhenSave(true);
	            // This save has no callback, so its result is not observed.
	            user.saveInBackground();
			}
			Logger.logInfo("setUserInstallation successful installationId = " + installationId);
		} else {
			Logger.logError("setUserInstallation failed");
		}
	}
}
