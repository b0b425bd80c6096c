/*
 * Finishes CloudService.refreshCurrentUser by making the freshly fetched object the cached current
 * user; on error the previously cached user is kept.
 */
package com.melratro.mofang.cloud;

import android.util.Log;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.GetCallback;

final class CurrentUserRefreshCallback extends GetCallback<AVObject> {

	@Override
	public void done(AVObject object, AVException e) {
		if (e == null) {
			//更新成功
			Log.i("TTT LeanCloud", "updateCurrentUserInfo successfully. ");
		    // The cast holds because refreshCurrentUser fetches the current AVUser itself.
		    AVUser.changeCurrentUser((AVUser) object, true);
		} else {
			//更新失败，输出错误信息
			Log.e("TTT LeanCloud", "updateCurrentUserInfo failed.");
		}
	}
}
