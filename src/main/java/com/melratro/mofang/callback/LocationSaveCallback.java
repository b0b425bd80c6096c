/*
 * Logs whether the background save of the user's location, started by LocationListener, succeeded;
 * no result is passed back to the listener.
 */
package com.melratro.mofang.callback;

import android.util.Log;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

final class LocationSaveCallback extends SaveCallback {
	final LocationListener owner;

	LocationSaveCallback(LocationListener owner) {
		this.owner = owner;
	}

	@Override
	public void done(AVException e) {
		// A null exception means success; on failure the exception's details are not logged.
		if (e == null) {
			// 保存成功
			Log.i("TTT LeanCloud", "Save location successfully. ");
		} else {
			// 保存失败，输出错误信息
			Log.e("TTT LeanCloud", "Save location failed.");
		}
	}
}
