/*
 * Turns the server's answer to reportFeed into a toast. Code 0 shows a green thank-you, and codes
 * 40001 to 40004 each show a blue message naming the reason. Any other code falls back to the same
 * text as 40001. Both callbacks also log progress.
 */
package com.melratro.mofang.cloud;

import com.melratro.mofang.R;
import com.melratro.mofang.util.Logger;
import com.melratro.mofang.util.ToastUtil;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.SimpleResponse;

final class ReportFeedListener implements Listeners.FetchListener<SimpleResponse> {
	@Override
	public void onStart() {
		Logger.logInfo("reportFeed onStart");
	}
	
	@Override
	public void onComplete(SimpleResponse response) {
		Logger.logInfo("reportFeed onComplete " + response.errCode);
		if (response.errCode == 0) {
			ToastUtil.showCustomToast("举报成功！\n感谢您为正义事业又贡献了一份力量！", R.color.green);
		} else if (response.errCode == 40001) {
			ToastUtil.showCustomToast("举报动作无效！", R.color.blue);
		} else if (response.errCode == 40002) {
			ToastUtil.showCustomToast("该资源已举报！", R.color.blue);
		} else if (response.errCode == 40003) {
			ToastUtil.showCustomToast("举报的类型无效！", R.color.blue);
		} else if (response.errCode == 40004) {
			ToastUtil.showCustomToast("该内容已举报！", R.color.blue);
		} else {
			ToastUtil.showCustomToast("举报动作无效！", R.color.blue);
		}
	}
}
