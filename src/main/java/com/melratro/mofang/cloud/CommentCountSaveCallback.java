/*
 * SaveCallback created with a CommentCountCallback owner. done only logs under the "LeanCloud"
 * tag, and on failure passes the exception to Log.e so its stack trace is written too.
 */
package com.melratro.mofang.cloud;

import android.util.Log;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

/**
 * Logs whether the post's raised comment count was saved.
 */
final class CommentCountSaveCallback extends SaveCallback {
	CommentCountSaveCallback(CommentCountCallback owner) {
	}

	@Override
	public void done(AVException e) {
		if (e == null) {
			Log.i("LeanCloud", "commentCount saved.");
		} else {
			Log.e("LeanCloud", "commentCount save failed.", e);
		}
	}
}
