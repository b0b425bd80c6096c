/*
 * Receives autoLogin's relogin result from the community SDK and logs the status code, plus the
 * returned user when the code is 0.
 */
package com.melratro.mofang.cloud;

import com.melratro.mofang.util.Logger;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.login.LoginListener;
import com.umeng.comm.core.utils.Log;

final class ReloginListener implements LoginListener {
	@Override
	public void onStart() {
	}
	
	@Override
	public void onComplete(int stCode, CommUser loginedUser) {
		Log.e("tag", "relogin result is" + stCode);
		if (stCode == 0) {
			Logger.logInfo("relogin user = " + loginedUser.toString());
		}
	}
}
