/*
 * Finishes CloudService.getPostById by turning the query result into 129 with the post, or 130
 * with null.
 */
package com.melratro.mofang.cloud;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.GetCallback;
import com.melratro.mofang.callback.AVObjectResultCallback;
import com.melratro.mofang.model.Post;
import com.melratro.mofang.util.Logger;

final class PostGetCallback extends GetCallback {
	final AVObjectResultCallback callback;

	PostGetCallback(AVObjectResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void done(AVObject object, AVException e) {
		handlePostResult((Post) object, e);
	}
	
	public void handlePostResult(Post post, AVException e) {
		// A missing post with no error also yields 130, so callers receive a non-null post only
		// with 129.
		if (e == null && post != null) {
			Logger.logInfo("getPostById successful");
			callback.onObjectResult(129, post);
		} else {
			Logger.logError("getPostById failed");
			callback.onObjectResult(130, null);
		}
	}
	
	
}
