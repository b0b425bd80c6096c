/*
 * Second step of CloudService.incrementCommentCount. Given the fetched post, it raises
 * commentCount by one and saves the post in the background; a fetch failure is only logged.
 */
package com.melratro.mofang.cloud;

import android.util.Log;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.GetCallback;
import com.melratro.mofang.model.Post;

final class CommentCountCallback extends GetCallback {
	@Override
	public void done(AVObject object, AVException e) {
		handleCommentCountResult((Post)object, e);
	}
	
	public void handleCommentCountResult(Post post, AVException e) {
		if (e == null) {
			// 保存成功
			Log.i("LeanCloud", "Save successfully.");
			// increment is applied by the server when the post is saved, not as a
			// read-modify-write here.
			post.increment("commentCount");
			post.saveInBackground(new CommentCountSaveCallback(this));
		} else {
			// 保存失败，输出错误信息
			Log.e("LeanCloud", "Save failed.");
		}
	}
}
