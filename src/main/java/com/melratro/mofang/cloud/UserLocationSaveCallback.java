/*
 * Logs whether CloudService.updateUserLocation saved the location; callers receive no result.
 */
package com.melratro.mofang.cloud;

import android.util.Log;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

final class UserLocationSaveCallback extends SaveCallback {

	@Override
	public void done(AVException e) {
		if (e == null) {
			// 保存成功
			Log.i("TTT LeanCloud", "updateUserLocation successfully. ");
		} else {
			// 保存失败，输出错误信息
			Log.e("TTT LeanCloud", "updateUserLocation failed.");
		}

	}
}
