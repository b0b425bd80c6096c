/*
 * Finishes CloudService.updateGender. It closes the progress dialog shown there, then reports 129
 * on success or 130 on failure.
 */
package com.melratro.mofang.cloud;

import android.util.Log;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.melratro.mofang.callback.ResultCallback;
import com.melratro.mofang.dialog.ProgressDialogHelper;

final class GenderSaveCallback extends SaveCallback {
	final ResultCallback callback;
	
	GenderSaveCallback(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void done(AVException e) {
		// Dismissing first means the dialog is already closed even if the callback throws.
		ProgressDialogHelper.getInstance().dismiss();
		if (e == null) {
			// 保存成功
			Log.i("TTT LeanCloud", "updateUserLocation successfully. ");
			callback.onResult(129);
		} else {
			// 保存失败，输出错误信息
			Log.e("TTT LeanCloud", "updateUserLocation failed.");
			callback.onResult(130);
		}

	}
}
