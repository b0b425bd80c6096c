/*
 * Logs the result of loginWithAvUser's server login: the status code on every completion, and the
 * returned user only when the code is 0.
 */
package com.melratro.mofang.cloud;

import com.melratro.mofang.util.Logger;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.login.LoginListener;
import com.umeng.comm.core.utils.Log;

final class LoginResultListener implements LoginListener {
	@Override
	public void onStart() {
	}
	
	@Override
	public void onComplete(int stCode, CommUser loginedUser) {
		Log.e("tag", "login result is" + stCode);
		if (stCode == 0) {
			Logger.logInfo("relogin user = " + loginedUser.toString());
		}
	}
}
