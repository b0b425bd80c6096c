/*
 * Wraps the LeanCloud SDK as static helpers: startup setup, login checks, updates to the current
 * user, lookups of users, posts and side images, push messages, feedback and comment cleanup. Each
 * remote call runs in the background and hands its outcome to a small callback class in this
 * package. Those classes log, dismiss the shared progress dialog where needed and report 129 for
 * success or 130 for failure; a logged-out call reports 131. The static followeeIds list is shared
 * state, filled by loadFollowees and read by isFollowee. initialize must run before the other
 * methods.
 */
package com.melratro.mofang.cloud;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.avos.avoscloud.AVACL;
import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVPush;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.melratro.mofang.R;
import com.melratro.mofang.base.BaseActivity;
import com.melratro.mofang.callback.AVObjectResultCallback;
import com.melratro.mofang.callback.ResultCallback;
import com.melratro.mofang.dialog.ProgressDialogHelper;
import com.melratro.mofang.model.PostComment;
import com.melratro.mofang.model.Post;
import com.melratro.mofang.model.Study;
import com.melratro.mofang.launcher.Navigator;
import com.melratro.mofang.util.DeviceUtils;
import com.melratro.mofang.util.Logger;
import com.melratro.mofang.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CloudService {
	/**
	 * Holds the object ids of users the current user follows; FolloweesFindCallback clears and
	 * refills it on each successful load, and a failed load leaves it unchanged.
	 */
	public static List<String> followeeIds = new ArrayList<>();

	public static void initialize(Context context) {
		// 初始化参数依次为 this, AppId, AppKey
		AVOSCloud.initialize(context, "YOUR_APP_ID",
				"YOUR_APP_KEY");
		
		AVAnalytics.enableCrashReport(context, true);

		AVAnalytics.setAnalyticsEnabled(true);
		
		// Records an event named "Open With Wifi" or "Open With Mobile", depending on the current
		// connection.
		AVAnalytics.onEvent(context, "Open With" + (DeviceUtils.isWifi(context) ? " Wifi" : " Mobile"));

		// 注册 AVObject 子类
		AVObject.registerSubclass(PostComment.class);
		// Registration must come before any query whose results are cast to these subclasses, such
		// as PostGetCallback's cast to Post.
		AVObject.registerSubclass(Study.class);
		AVObject.registerSubclass(Post.class);
	}
	
	public static boolean isLoggedIn() {
		return AVUser.getCurrentUser() != null;
	}
	
	public static void saveInstallation() {
		// On success, InstallationSaveCallback copies the installation id onto the current user.
		AVInstallation.getCurrentInstallation().saveInBackground(new InstallationSaveCallback());
	}
	
	/**
	 * Gives everyone read access and only the user logged in at call time write access, so call it
	 * while logged in.
	 */
	public static AVACL createPublicACL() {
		AVACL acl = new AVACL();
		// 设置可读
		acl.setPublicReadAccess(true);
		// 设置只有当前用户可写
		acl.setWriteAccess(AVUser.getCurrentUser(), true);
		return acl;
	}
	
	/**
	 * Returns the user's object id, or an empty string after checkLoggedIn has shown the login
	 * prompt; context must be an Activity for that prompt.
	 */
	public static String getCurrentUserId(Context context) {
		if (checkLoggedIn(context)) {
			return AVUser.getCurrentUser().getObjectId();
		} else {
			return "";
		}
	}
	
	/**
	 * Does nothing when logged out; on success CurrentUserRefreshCallback makes the fetched copy
	 * the cached current user.
	 */
	public static void refreshCurrentUser() {
		if (isLoggedIn()) {
			AVUser.getCurrentUser().fetchInBackground(new CurrentUserRefreshCallback());
		}
	}
	
	/**
	 * 更新坐标
	 */
	public static void updateUserLocation(final Context context) {
		// Writes the location stored in AppPreferences rather than a fresh fix, and the result is
		// only logged.
		AVUser user = AVUser.getCurrentUser();
		if (user != null) {
			user.put("location", AppPreferences.getLocation(context));
			// With setFetchWhenSave(true), the save also brings the server's latest field values
			// back into this user object.
			user.setFetchWhenSave(true);
			user.saveInBackground(new UserLocationSaveCallback());
		} else {
			ToastUtil.showCustomToast("请先登录", R.color.red);
		}
	}
	
	/** 
	 * 更新头像
	 */
	public static void updateAvatar(final Context context, String newAvatarUrl, final ResultCallback callback) {
		// No progress dialog is shown here; when logged out, the callback gets 131 synchronously
		// and nothing is saved.
		AVUser user = AVUser.getCurrentUser();
		if (user != null) {
			user.put("avatar", newAvatarUrl);
			user.setFetchWhenSave(true);
			user.saveInBackground(new AvatarSaveCallback(callback));
		} else {
			callback.onResult(131);
		}
	}
	
	/** 
	 * 更新性别
	 */
	public static void updateGender(final Context context, boolean newGender, final ResultCallback callback) {
		// The context must be a BaseActivity, or the cast throws ClassCastException.
		// GenderSaveCallback dismisses this dialog, or the logged-out branch does.
		ProgressDialogHelper.getInstance().show(context, "请稍候……", ((BaseActivity) context).resumed);
		AVUser user = AVUser.getCurrentUser();
		if (user != null) {
			user.put("gender", newGender);
			user.setFetchWhenSave(true);
			user.saveInBackground(new GenderSaveCallback(callback));
		} else {
			ProgressDialogHelper.getInstance().dismiss();
			callback.onResult(131);
		}
	}
	
	public static void updateUserField(final Context context, String field, String value, final ResultCallback callback) {
		// As in updateGender, context must be a BaseActivity for this cast.
		ProgressDialogHelper.getInstance().show(context, "请稍候……", ((BaseActivity) context).resumed);
		AVUser user = AVUser.getCurrentUser();
		if (user != null) {
			// The field name is used exactly as given, so any user column can be set to a string
			// value this way.
			user.put(field, value);
			user.setFetchWhenSave(true);
			user.saveInBackground(new UserFieldSaveCallback(callback));
		} else {
			ProgressDialogHelper.getInstance().dismiss();
			callback.onResult(131);
			Log.e("TTT LeanCloud", "updateUserLocation NEED_LOGIN.");
		}
	}
	
	/**
	 * The count rises only after the post fetch succeeds; a failed fetch or save is only logged.
	 */
	public static void incrementCommentCount(String targetId) throws AVException {
		AVObject.getQuery(Post.class).getInBackground(targetId, new CommentCountCallback());
	}

	/**
	 * When logged out this shows a toast and opens the login screen, so context must be an
	 * Activity.
	 */
	public static boolean checkLoggedIn(Context context) {
		boolean loggedIn = true;
		if (AVUser.getCurrentUser() == null) {
			ToastUtil.showCustomToast("请先登录", R.color.red);
			Navigator.openLogin((Activity)context);
			loggedIn = false;
		}
		return loggedIn;
	}
	
	public static void loadFollowees() {
		if (isLoggedIn()) {
			// The progress dialog is dismissed in FolloweesFindCallback, or directly in the else
			// branch when logged out.
			AVQuery<AVUser> followeeQuery = AVUser.followeeQuery(AVUser.getCurrentUser().getObjectId(), AVUser.class);
			followeeQuery.findInBackground(new FolloweesFindCallback());
		} else {
			ProgressDialogHelper.getInstance().dismiss();
		}

	}

	public static void loadSideImage(final ImageView imageView) {
		// With cache-then-network the callback can run twice, first with cached rows and then with
		// network rows.
		AVQuery<AVObject> query = new AVQuery<AVObject>("SideImage");
		query.setCachePolicy(AVQuery.CachePolicy.CACHE_THEN_NETWORK);
		// Newest first, so SideImageFindCallback shows the most recent image.
		query.addDescendingOrder("createdAt");
		query.findInBackground(new SideImageFindCallback(imageView));
	}
	
	public static void getUserById(String userId, final AVObjectResultCallback callback) {
		Logger.logInfo("getUserById userId = " + userId);

		// 第一个参数是 className，第二个参数是 objectId
		AVQuery<AVUser> query = AVQuery.getQuery("_User");
		// A failed lookup reaches the caller as 130 with a null object, through UserGetCallback.
		query.getInBackground(userId, new UserGetCallback(callback));
	}
	
	public static boolean isFollowee(String userId) {
		// Returns false while the list is empty, for example before loadFollowees has finished.
		if (followeeIds != null && followeeIds.size() > 0) {
			return followeeIds.contains(userId);
		} else {
			return false;
		}
	}
	
	public static void sendPushMessage(String installationId, String data, int type, String receiverId) {
		Logger.logInfo("sendPushMessage " + installationId + " | " + data);
		// A null or empty installation id sends nothing; only the log line above is written.
		if (!TextUtils.isEmpty(installationId)) {
			AVPush push = new AVPush();
			
			AVQuery<AVInstallation> query = AVInstallation.getQuery();
			// Targets only the device whose installationId matches, such as the one
			// InstallationSaveCallback stores on a user.
			query.whereEqualTo("installationId", installationId);
			 
			push.setQuery(query); // 设置接受的 Installation
			push.setChannel("public");
			
			JSONObject json = new JSONObject();
			// The payload carries the custom action, the alert text, the type and the receiver id
			// for the receiving app to read.
			json.put("action", "com.melratro.mofang.customaction");
			json.put("alert", data);
			json.put("type", type);
			json.put("receiverId", receiverId);
			push.setData(json); 
			
			push.setPushToAndroid(true);
			push.sendInBackground(new PushSendCallback());
		}
	}
	
	public static void getPostById(String postId, final AVObjectResultCallback callback) {
		Logger.logInfo("getPostById postId = " + postId);

		AVQuery<Post> query = AVQuery.getQuery(Post.class);
		// Filtering by objectId and taking the first row yields at most one post; include fetches
		// its owner and images in the same request.
		query.whereEqualTo("objectId", postId);
		query.addDescendingOrder("createdAt");
		query.include("owner");
		query.include("images");
		query.getFirstInBackground(new PostGetCallback(callback));
	}
	
	/**
	 * Empty or null content sends nothing and never calls the callback.
	 */
	public static void sendFeedback(Context context, String content, final ResultCallback callback) {
		if (!TextUtils.isEmpty(content)) {
			AVObject object = AVObject.create("Feedback");
			object.put("content", content);
			object.put("deviceInfo", DeviceUtils.getDeviceInfo(context));
			object.put("deviceType", DeviceUtils.getDeviceType());
			object.put("isWifi", DeviceUtils.isWifi(context));
			AVUser me = AVUser.getCurrentUser();
			if (me == null) {
				// Logged-out senders are identified by device id; logged-in senders by user id and
				// nickname.
				object.put("senderId", "" + DeviceUtils.getDeviceId(context));
			} else {
				object.put("senderId", me.getObjectId());
				object.put("senderNickname", me.getString("nickname"));
			}
			object.saveInBackground(new FeedbackSaveCallback(callback));
		} 
	}
	
	/**
	 * Deletes every PostComment whose target_id matches; failures are only logged.
	 */
	public static void deleteCommentsByTarget(String targetId) {
		AVQuery<PostComment> commentQuery = AVQuery.getQuery(PostComment.class);
		commentQuery.whereEqualTo("target_id", targetId);
		commentQuery.deleteAllInBackground(new CommentDeleteCallback());
	}
}
