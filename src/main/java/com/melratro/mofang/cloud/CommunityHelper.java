/*
 * Wraps the Umeng community SDK in static helpers for SDK and database setup, login and relogin,
 * reporting feeds and users, opening profiles and sorting lists newest-first. The SDK instance
 * lives in a shared static field. init sets it with a given Context, or getSdk creates it on first
 * use from DeviceUtils' context. Login and report calls pass their results to the listener
 * classes, which log them or show toasts when the server answers.
 */
package com.melratro.mofang.cloud;

import android.content.Context;
import android.text.TextUtils;

import com.avos.avoscloud.AVUser;
import com.melratro.mofang.R;
import com.melratro.mofang.launcher.Navigator;
import com.melratro.mofang.util.DeviceUtils;
import com.melratro.mofang.util.Logger;
import com.melratro.mofang.util.ToastUtil;
import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Comment;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.db.ctrl.impl.DatabaseAPI;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.comm.core.sdkmanager.PushSDKManager;
import com.umeng.comm.core.utils.CommonUtils;

import java.util.Collections;
import java.util.List;

/**
 * 友盟+ 社区功能封装
 */
public class CommunityHelper {
	
	protected static CommunitySDK sdk;
	protected static DatabaseAPI database;
	
	public static CommunitySDK getSdk() {
		if (sdk == null) {
			sdk = CommunityFactory.getCommSDK(DeviceUtils.getContext());
		}
		return sdk;
	}
	
	public static DatabaseAPI getDatabase() {
		if (database == null) {
			database = DatabaseAPI.getInstance();
		}
		return database;
	}

	/**
	 * Replaces any SDK that getSdk created earlier, caps each fetch at 20 items and turns off the
	 * SDK's push, so later helpers work with this configured instance.
	 */
	public static void init(Context context) {
		sdk = CommunityFactory.getCommSDK(context);
		// 设置拉去数据的条目数为20条
		CommConfig communityConfig = sdk.getConfig();
		communityConfig.setFetchCount(20);
		PushSDKManager.getInstance().getCurrentSDK().disable(); // 禁用Push
	}

	/**
	 * 错误码处理，无错误时返回true
	 */
	public static boolean handleErrorCode(int error) {
		// Only 0 returns true; -1 and -103 are logged as errors, and every other code returns
		// false without logging.
		switch (error) {
		case 0:
			Logger.logInfo(" ErrorCode.NO_ERROR ");
			return true;
		case -1:
			Logger.logError(" ErrorCode.UNKNOW_ERROR ");
			break;
		case -103:
			Logger.logError(" ErrorCode.NO_NETWORK ");
			break;
		}
		return false;
	}
	
	public static boolean isLogin(Context context) {
		return CommonUtils.isLogin(context);
	}

	public static CommUser getLoginUser() {
		return CommConfig.getConfig().loginedUser;
	}

	public static boolean isCurrentUser(String userId) {
		// A null or empty id is never the current user; any other id is compared with the
		// community login user's id.
		if (TextUtils.isEmpty(userId)) return false;
		return getLoginUser().id.equals(userId);
    }
	
	public static void autoLogin(Context context) {
		if (!CommonUtils.isLogin(context)) {
			return;
		}

		// 使用当前已登录的社区用户信息重新登录
		getSdk().loginToUmengServer(context, getLoginUser(), new ReloginListener());
	}
	
	/**
	 * Builds a community user from the AV user: the nickname field becomes the name and the object
	 * id becomes the id, and a gender of true maps to FEMALE, false to MALE.
	 */
	public static void loginWithAvUser(Context context, AVUser avUser) {
		CommUser commUser = new CommUser();
		commUser.name = avUser.getString(UserProfile.NICKNAME);
		commUser.id = avUser.getObjectId();
		commUser.gender = avUser.getBoolean(UserProfile.GENDER) ? CommUser.Gender.FEMALE : CommUser.Gender.MALE;
		getSdk().loginToUmengServer(context, commUser, new LoginResultListener());		
	}

	// 举报文档
	public static void reportFeed(String feedId) {
		// Reads the sdk field directly instead of calling getSdk, so init or getSdk must have run
		// first.
		sdk.spammerFeed(feedId, new ReportFeedListener());
	}
	
	public static void openUserProfile(Context context, CommUser user) {
		if (user != null) {
        	// A super admin gets a toast instead of a homepage, and a null user does nothing.
        	if (user.permisson == CommUser.Permisson.SUPPER_ADMIN) {
        		ToastUtil.showCustomToast("你好，我是社区管理员~", R.color.blue);
        	} else {
            	Navigator.openHomepage(context, user.id);
        	}
    	}
	}
	
	public static String getDisplayName(Context context) {
		return isLogin(context) ? getLoginUser().name : "游客";
	}
	
	public static void reportUser(String userId) {
		getSdk().spamUser(userId, new ReportUserListener());
    }
	
	public static void sortFeedItems(List<FeedItem> feedItems) {
		Collections.sort(feedItems, new FeedItemTimeComparator());
	}
	
	public static void sortComments(List<Comment> comments) {
		Collections.sort(comments, new CommentTimeComparator());
	}

}
