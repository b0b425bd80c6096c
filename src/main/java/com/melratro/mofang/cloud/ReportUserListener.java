/*
 * Shows the result of reportUser as a toast judged by handleErrorCode, so only error code 0 counts
 * as success and every other code shows the red failure message.
 */
package com.melratro.mofang.cloud;

import com.melratro.mofang.R;
import com.melratro.mofang.util.ToastUtil;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.SimpleResponse;

final class ReportUserListener extends Listeners.SimpleFetchListener<SimpleResponse> {
	
	@Override
	public void onComplete(SimpleResponse response) {
		if (CommunityHelper.handleErrorCode(response.errCode)) {
			ToastUtil.showCustomToast("举报成功，感谢您为和谐社会做出的贡献", R.color.green);
		} else {
			ToastUtil.showCustomToast("举报失败", R.color.red);
		}
	}
	
}
