/*
 * Finishes CloudService.updateUserField. It closes the progress dialog shown there and reports 129
 * on a successful save or 130 on failure.
 */
package com.melratro.mofang.cloud;

import android.util.Log;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.melratro.mofang.callback.ResultCallback;
import com.melratro.mofang.dialog.ProgressDialogHelper;

final class UserFieldSaveCallback extends SaveCallback {
	final ResultCallback callback; 
	
	UserFieldSaveCallback(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void done(AVException e) {
		// The dialog is dismissed on both paths, before the caller learns the outcome.
		ProgressDialogHelper.getInstance().dismiss();
		if (e == null) {
			// 保存成功
			Log.i("TTT LeanCloud", "updateUserLocation SUCCESS. ");
			callback.onResult(129);
		} else {
			// 保存失败，输出错误信息
			Log.e("TTT LeanCloud", "updateUserLocation FAIL.");
			callback.onResult(130);
		}

	}
}
