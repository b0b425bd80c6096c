/*
 * Replaces CloudService.followeeIds with the object ids returned by the followee query. It
 * dismisses the shared progress dialog on every outcome.
 */
package com.melratro.mofang.cloud;

import android.util.Log;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.melratro.mofang.dialog.ProgressDialogHelper;

import java.util.List;

final class FolloweesFindCallback extends FindCallback<AVUser> {


	@Override
	public void done(List<AVUser> followee, AVException e) {
		if (e == null) {
			// The list is cleared only on success, so an error keeps the old ids; an empty result
			// leaves the list empty.
			CloudService.followeeIds.clear();
			if (followee != null && followee.size() > 0) {
				for (int i = 0; i < followee.size(); i ++) {
					CloudService.followeeIds.add(followee.get(i).getObjectId());
				}
				Log.d("成功", "getFollowees 成功");
			}
		} else {
			Log.e("失败", "getFollowees 错误: " + e.getMessage());
		}
		ProgressDialogHelper.getInstance().dismiss();
	}

}
