/*
 * Static helpers that each build an explicit Intent for one screen, attach the extras that screen
 * reads, start it and then call overridePendingTransition on the caller to pick the enter and exit
 * animations. Every helper casts its Context to Activity, so callers must pass an Activity; any
 * other context fails the cast with ClassCastException. The two AndFinish helpers also finish the
 * caller. openFeedDetail and openImageSelector start for a result, so the caller's
 * onActivityResult receives their answers under request codes 0 and 2.
 */
package com.melratro.mofang.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melratro.mofang.R;
import com.melratro.mofang.activity.AboutActivity;
import com.melratro.mofang.activity.ChangePasswordActivity;
import com.melratro.mofang.activity.CommunityActivity;
import com.melratro.mofang.activity.CounterActivity;
import com.melratro.mofang.activity.CounterSettingActivity;
import com.melratro.mofang.activity.EditDataActivity;
import com.melratro.mofang.activity.FeedDetailActivity;
import com.melratro.mofang.activity.FeedListActivity;
import com.melratro.mofang.activity.FeedbackActivity;
import com.melratro.mofang.activity.GuideActivity;
import com.melratro.mofang.activity.HomepageActivity;
import com.melratro.mofang.activity.LoginActivity;
import com.melratro.mofang.activity.MainActivity;
import com.melratro.mofang.activity.MessageActivity;
import com.melratro.mofang.activity.MyDataActivity;
import com.melratro.mofang.activity.NearbyListActivity;
import com.melratro.mofang.activity.PhotoActivity;
import com.melratro.mofang.activity.PhotoViewActivity;
import com.melratro.mofang.activity.RecordActivity;
import com.melratro.mofang.activity.RegisterActivity;
import com.melratro.mofang.activity.SendFeedActivity;
import com.melratro.mofang.activity.SettingActivity;
import com.melratro.mofang.activity.StudyActivity;
import com.melratro.mofang.activity.UMUserListActivity;
import com.melratro.mofang.activity.WebViewActivity;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.FeedItem;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * Opens the app's screens with their transition animations.
 */
public class Navigator {

    /**
     * The guide's delayed enter step calls this. Main opens with no visible transition, and the
     * caller is finished, so it leaves the back stack and Back from main does not return to it.
     */
    public static void openMainAndFinish(Context context) {
        Intent openMainActivityIntent = new Intent(context, MainActivity.class);
        // The override comes straight after the start because it applies only to the transition
        // that was just started or finished. In most helpers startActivity runs before the cast,
        // so a non-Activity context still starts the screen and then throws.
        context.startActivity(openMainActivityIntent);
        ((Activity) context).overridePendingTransition(R.anim.no_animation, R.anim.no_animation);
        ((Activity) context).finish();
    }

    /**
     * Same pattern as openMainAndFinish, but the guide slides up from the bottom over a static
     * exit animation before the caller is finished.
     */
    public static void openGuideAndFinish(Context context) {
        Intent openGuideActivityIntent = new Intent(context, GuideActivity.class);
        context.startActivity(openGuideActivityIntent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.static_animation);
        ((Activity) context).finish();
    }

    /**
     * The counter slides up from the bottom and the caller stays on the back stack beneath it.
     */
    public static void openCounter(Context context) {
        Intent openCounterActivityIntent = new Intent(context, CounterActivity.class);
        context.startActivity(openCounterActivityIntent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.static_animation);
    }

    /**
     * The only helper that pairs slide_in_right with no_animation for the caller rather than
     * static_animation.
     */
    public static void openCommunity(Context context) {
        Intent openCommunityActivityIntent = new Intent(context, CommunityActivity.class);
        context.startActivity(openCommunityActivityIntent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.no_animation);
    }

    /**
     * Sends the tapped view's geometry: getX and getY are float pixel offsets within the view's
     * parent, not screen positions, and width is an int in pixels. A view at 40.0, 300.0 and 200
     * wide sends exactly those under "x", "y" and "width"; before layout all three read 0.
     */
    public static void openStudy(Context context, View v) {
        Intent openStudyActivityIntent = new Intent(context, StudyActivity.class);
        openStudyActivityIntent.putExtra("x", v.getX());
        openStudyActivityIntent.putExtra("y", v.getY());
        openStudyActivityIntent.putExtra("width", v.getWidth());
        context.startActivity(openStudyActivityIntent);
        ((Activity) context).overridePendingTransition(R.anim.no_animation, R.anim.no_animation);
    }
    public static void openLogin(Context context) {
        Intent openLoginActivityIntent = new Intent(context, LoginActivity.class);
        context.startActivity(openLoginActivityIntent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.static_animation);
    }

    public static void openRegister(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.static_animation);
    }

    public static void openMessages(Context context) {
        Intent intent = new Intent(context, MessageActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.static_animation);
    }

    public static void openAbout(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.static_animation);
    }

    public static void openSettings(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.static_animation);
    }

    public static void openMyData(Context context) {
        Intent intent = new Intent(context, MyDataActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.static_animation);
    }

    public static void openEditData(Context context, String type, String data, int maxLen) {
        Intent intent = new Intent(context, EditDataActivity.class);
        intent.putExtra("type", type);
        // The limit travels under "maxCount", not under the parameter's name, so the edit screen
        // must read that key; type and data go under their own names.
        intent.putExtra("maxCount", maxLen);
        intent.putExtra("data", data);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.static_animation);
    }

    public static void openNearbyList(Context context) {
        Intent intent = new Intent(context, NearbyListActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.static_animation);
    }

    public static void openPhotoGallery(Context context, List<Map<String, String>> data, int pos) {
        Intent intent = new Intent(context, PhotoActivity.class);
        Bundle bundle = new Bundle();
        // The list must be a Serializable implementation such as ArrayList, holding Serializable
        // maps, or this cast or the later parcelling of the bundle fails; pos travels beside it as
        // the "position" int.
        bundle.putSerializable("data",(Serializable) data);
        bundle.putInt("position", pos);
        intent.putExtras(bundle);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.scale_large, R.anim.static_animation);

    }

    /**
     * The title and url go as plain string extras; the page slides up from the bottom while the
     * caller does not animate.
     */
    public static void openWebView(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.no_animation);
    }

    public static void openFeedDetail(Context context, FeedItem feedItem) {
        // Unlike most helpers, the Activity cast here comes before anything starts, so a wrong
        // context fails first. The detail screen opens for a result under request code 0, carrying
        // the feed item under "feedItem".
        Intent intent = new Intent(context, FeedDetailActivity.class);
        intent.putExtra("feedItem", feedItem);
        ((Activity)context).startActivityForResult(intent, 0);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.static_animation);
    }

    public static void openSendFeed(Context context) {
        Intent intent = new Intent(context, SendFeedActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.static_animation);
    }

    /**
     * Only the user id string is passed, under "userId", rather than the CommUser object that the
     * user-list helpers send.
     */
    public static void openHomepage(Context context, String uid) {
        Intent intent = new Intent(context, HomepageActivity.class);
        intent.putExtra("userId", uid);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.slide_in_right, R.anim.static_animation);
    }

    /**
     * Opens the same activity as openFans. The "type" extra, 1 here and 2 there,
     * tells the two apart.
     */
    public static void openFollowedUsers(Context context, CommUser user) {
        Intent intent = new Intent(context, UMUserListActivity.class);
        intent.putExtra("user", user);
        intent.putExtra("type", 1);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.slide_in_right, R.anim.static_animation);
    }
    public static void openFans(Context context, CommUser user) {
        Intent intent = new Intent(context, UMUserListActivity.class);
        intent.putExtra("user", user);
        intent.putExtra("type", 2);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.slide_in_right, R.anim.static_animation);
    }
    /**
     * Sends the same "user" extra as openFans and openFollowedUsers, but to the feed list screen
     * and with no "type" extra.
     */
    public static void openUserFeeds(Context context, CommUser user) {
        Intent intent = new Intent(context, FeedListActivity.class);
        intent.putExtra("user", user);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.static_animation);

    }
    public static void openRecord(Context context) {
        Intent intent = new Intent(context, RecordActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.static_animation);
    }

    public static void openCounterSettings(Context context) {
        Intent intent = new Intent(context, CounterSettingActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.static_animation);
    }

    public static void openFeedback(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.static_animation);
    }

    public static void openChangePassword(Context context) {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.slide_in_right, R.anim.static_animation);
    }

    /**
     * Opens the picker for a result under request code 2. The booleans and count become extras:
     * multiSelect true sends select_count_mode 0 and false sends 1, while maxCount goes under
     * max_select_count unchanged.
     */
    public static void openImageSelector(Context context, boolean showCamera, boolean multiSelect, int maxCount) {
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", showCamera);
        intent.putExtra("max_select_count", maxCount);
        intent.putExtra("select_count_mode", multiSelect ? 0 : 1);
        ((Activity)context).startActivityForResult(intent, 2);
        ((Activity)context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.static_animation);
    }
    /**
     * The image url goes under "image", and the viewer slides up from the bottom over a static
     * caller.
     */
    public static void openPhotoView(Context context, String url) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        intent.putExtra("image", url);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.static_animation);
    }
}
