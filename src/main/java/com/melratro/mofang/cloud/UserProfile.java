/*
 * Holds the AV user field names, option values and login checks used by the community code. A user
 * counts as logged in only when an AV user and a community session both exist. requireLogin
 * performs that check and, on failure, shows a toast and opens the login screen. logout ends each
 * of the two sessions that is active.
 */
package com.melratro.mofang.cloud;

import android.content.Context;
import android.location.Location;

import com.avos.avoscloud.AVUser;
import com.melratro.mofang.R;
import com.melratro.mofang.launcher.Navigator;
import com.melratro.mofang.util.ToastUtil;
import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.utils.CommonUtils;

public class UserProfile {

	public static final String NICKNAME = "nickname"; 	// 昵称
	public static final String AGE = "age"; 			// 年龄
	public static final String GENDER = "gender"; 		// 性别
	public static final String EMAIL = "email"; 		// Email
	public static final String CAREER = "career"; 		// 职业
	public static final String CITY = "city"; 			// 城市
	public static final String SCHOOL = "school"; 		// 学校
	public static final String MARK = "mark";
	public static final String SIGN = "sign"; 			// 签名
	
	/**
	 * OPTION_ONE is the value AppPreferences.getType returns when no type is stored.
	 */
	public static final int OPTION_ONE = 1;
	public static final int OPTION_TWO = 2;
	public static final int OPTION_THREE = 3;
	public static final int OPTION_FOUR = 4;
	
	/**
	 * Shared static state that nothing here assigns; it stays null until a caller sets it.
	 */
	public static Location lastLocation;
	
	public static boolean isLoggedIn(Context context) {
    	return AVUser.getCurrentUser() != null && CommonUtils.isLogin(context);
    }
    
	public static boolean requireLogin(Context context) {
    	boolean result = false;
    	
    	if (AVUser.getCurrentUser() != null && CommonUtils.isLogin(context)) {
    		result = true;
    	} else {
    		ToastUtil.showCustomToast("请先登录", R.color.red);
    		Navigator.openLogin(context);
    	}
    	
    	return result;
    }
    
	public static boolean isCurrentUserId(Context context, String userId) {
		return isLoggedIn(context) && AVUser.getCurrentUser().getObjectId().equals(userId);
	}
	
	/**
	 * Compares against the community user's id rather than the AV object id; loginWithAvUser sets
	 * the former from the latter, so after that login both checks agree.
	 */
	public static boolean isLoggedInUserId(Context context, String userId) {
		return isLoggedIn(context) && CommConfig.getConfig().loginedUser.id.equals(userId);
	}
	
	public static void reset(Context context) {

	}
	
	public static void logout(Context context) {
		// 退出当前AV用户
		if (AVUser.getCurrentUser() != null) {
			AVUser.logOut();
		}
		
		// 退出当前社区用户
		if (CommonUtils.isLogin(context)) {
			CommonUtils.logout();
		}
	}
	
}
