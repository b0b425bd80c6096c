/*
 * Finishes CloudService.deleteCommentsByTarget by logging success or failure; there is no caller
 * callback to notify.
 */
package com.melratro.mofang.cloud;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.DeleteCallback;
import com.melratro.mofang.util.Logger;

final class CommentDeleteCallback extends DeleteCallback {
	@Override
	public void done(AVException e) {
		if (e == null) {
			Logger.logInfo("deleteCommentWithPost successful");
			
		} else {
			Logger.logError("deleteCommentWithPost failed");
		}
	}
}
