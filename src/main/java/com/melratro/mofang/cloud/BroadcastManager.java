/*
 * Sends app-internal broadcasts through a lazily created singleton that holds one Context.
 * setContext must run before any send; until then every send is silently dropped. Each Intent is
 * restricted to this app's package.
 */
package com.melratro.mofang.cloud;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class BroadcastManager {
	public static final String ACTION_UNREAD_MESSAGE_RECEIVED = "com.melratro.mofang.UnreadMessageReceived";
	public static final String ACTION_LOGIN_SUCCESSFUL = "com.melratro.mofang.LoginSuccessful";
	public static final String ACTION_LOCATION_UPDATED = "com.melratro.mofang.LocationUpdated";
	public static final String ACTION_CHANGE_THEME = "com.melratro.mofang.ChangeTheme";
	
	private static BroadcastManager instance;
	/**
	 * Set only by setContext; every send is skipped while it is null.
	 */
	private Context context;
	
	public static BroadcastManager getInstance() {
		if (instance == null) {
			instance = new BroadcastManager();
		}
		return instance;
	}
	
	public void setContext(Context context) {
		this.context = context;
	}
	
	public void sendBroadcast(String action) {
		// No context, or a null or empty action, makes the call a no-op with no error.
		if (this.context != null && action != null && !action.equals("")) {
			Intent intent = new Intent(action);
			// setPackage limits delivery to receivers inside this app.
			intent.setPackage(context.getPackageName());
			context.sendBroadcast(intent);
		}
	}
	
	// 附带的 Bundle 以 "data" 为键放入 Intent
	public void sendBroadcastWithData(String action, Bundle data) {
		if (this.context != null && action != null && !action.equals("")) {
			Intent intent = new Intent(action);
			intent.putExtra("data", data);
			intent.setPackage(context.getPackageName());
			context.sendBroadcast(intent);
		}
	}
}
