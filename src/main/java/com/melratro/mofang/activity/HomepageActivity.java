/*
 * Shows the profile page for the user id passed in the intent under "userId": avatar, background,
 * tags, follow, fans and feed counts, and a button to follow or unfollow. initViews reads the id
 * and works out whether it belongs to the logged-in user. initData only finds views and sets click
 * listeners, while onResume fetches the profile and the user's timeline each time the screen comes
 * back to the front. Fetched data arrive through listener objects built with this activity, which
 * can reach package-visible fields such as user and leancloudUser. bindUserInfo, loadFans and
 * loadFollowing all read user, so they depend on the profile having arrived. A follow tap is sent
 * both to LeanCloud through AVUser and to the community SDK.
 */
package com.melratro.mofang.activity;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVUser;
import com.melratro.mofang.R;
import com.melratro.mofang.base.BaseActivity;
import com.melratro.mofang.dialog.ProgressDialogHelper;
import com.melratro.mofang.cloud.CloudService;
import com.melratro.mofang.cloud.CommunityHelper;
import com.melratro.mofang.cloud.UserProfile;
import com.melratro.mofang.launcher.Navigator;
import com.melratro.mofang.util.CommonUtil;
import com.melratro.mofang.util.ImageLoader;
import com.melratro.mofang.util.StringUtils;
import com.melratro.mofang.util.ToastUtil;
import com.melratro.mofang.view.CircleImageView;
import com.melratro.mofang.view.TagView;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.FeedItem;

import java.util.ArrayList;
import java.util.List;

public class HomepageActivity extends BaseActivity {

    private LinearLayout tagsLayout;
    private CardView feedLayout;
    private CardView followLayout;
    private CardView fansLayout;

    private CircleImageView avatarView;
    private ImageView backgroundView;
    FloatingActionButton followFab;

    TextView followCountView;
    TextView fansCountView;
    TextView feedCountView;
    TextView ageView;
    TextView jobView;
    TextView markView;
    TextView schoolView;
    TextView signView;
    TextView cityView;
    TextView regDateView;
    TextView likeCountView;


    /**
     * Stays null until the profile fetch sets it. While it is null, onClick ignores every tap.
     */
    CommUser user;
    private String userId = "";
    /**
     * True only when someone is logged in and the shown id is that user's own.
     */
    private boolean isSelf = false;

    int fansCount = 0;
    int followCount = 0;
    int feedCount = 0;
    /**
     * When this is null, a follow tap skips the LeanCloud step but still sends the community SDK
     * request.
     */
    AVUser leancloudUser;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_homepage;
    }

    @Override
    protected void initViews() {
        userId = getIntent().getStringExtra("userId");

        if (TextUtils.isEmpty(userId)) {
            ToastUtil.showCustomToast("出现异常，无法查看", R.color.red);
            finish();
        }

        if (UserProfile.isLoggedIn(context)) {
            isSelf = CommunityHelper.isCurrentUser(userId);
        } else {
            isSelf = false;
        }
    }

    @Override
    protected void initData() {

        initSwipeBack();

        avatarView = (CircleImageView) findViewById(R.id.homepage_avatar);
        backgroundView = (ImageView) findViewById(R.id.homepage_background);
        // Taps on the background image are handled by a listener that receives this activity.
        backgroundView.setOnClickListener(new HomepageAvatarClickListener(this));

        followFab = (FloatingActionButton) findViewById(R.id.fab);
        followFab.setOnClickListener(this);

        tagsLayout = (LinearLayout) findViewById(R.id.homepage_tags_layout);

        followLayout = (CardView) findViewById(R.id.homepage_follow_layout);
        fansLayout = (CardView) findViewById(R.id.homepage_fans_layout);
        feedLayout = (CardView) findViewById(R.id.homepage_feed_layout);

        followLayout.setOnClickListener(this);
        fansLayout.setOnClickListener(this);
        feedLayout.setOnClickListener(this);

        followCountView = (TextView) findViewById(R.id.homepage_follow_count);
        fansCountView = (TextView) findViewById(R.id.homepage_fans_count);
        feedCountView = (TextView) findViewById(R.id.homepage_feed_count);


        ageView = (TextView) findViewById(R.id.homepage_age);
        cityView = (TextView) findViewById(R.id.homepage_city);

        schoolView = (TextView) findViewById(R.id.homepage_school);
        jobView = (TextView) findViewById(R.id.homepage_job);

        markView = (TextView) findViewById(R.id.homepage_mark);
        signView = (TextView) findViewById(R.id.homepage_sign);

        regDateView = (TextView) findViewById(R.id.homepage_reg_date);
        likeCountView = (TextView) findViewById(R.id.homepage_like_count);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching again on every resume means counts and follow state are current after returning
        // from another screen.
        loadUserProfile();
        loadUserFeeds();
    }

    /**
     * Fills the header from user, using the same icon URL for both the avatar and the background
     * image. The follow button icon is chosen in order: ic_done for one's own page, then ic_sub
     * when already followed, otherwise ic_add.
     */
    final void bindUserInfo() {

        setToolbarTitle(user.name);

        ImageLoader.getInstance().displayImage(avatarView, user.iconUrl);
        ImageLoader.getInstance().loadImage(backgroundView, user.iconUrl);

        if (user.gender == CommUser.Gender.FEMALE) {
            avatarView.setBorderColor(context.getResources().getColor(R.color.red_bg));
        } else {
            avatarView.setBorderColor(context.getResources().getColor(R.color.blue_bg));
        }

        if (isSelf) {
            followFab.setImageResource(R.mipmap.ic_done);
        } else if (user.isFollowed) {
            followFab.setImageResource(R.mipmap.ic_sub);
        } else {
            followFab.setImageResource(R.mipmap.ic_add);
        }

        String customField = user.customField;

        // The tags are cleared before any check, because this runs again after each resume. Unlike
        // the feed detail header, every tag is added, with no limit on the count.
        tagsLayout.removeAllViews();

        if (StringUtils.isNotEmpty(customField)) {
            List<String> tagList = new ArrayList<String>();

            if (customField.contains("&")) {
                tagList.addAll(CommonUtil.toList(customField.split("&")));
            } else {
                tagList.add(customField);
            }

            if (!CommonUtil.isEmptyList(tagList)) {
                tagsLayout.setVisibility(View.VISIBLE);

                for (int i = 0; i < tagList.size(); i++) {
                    tagsLayout.addView(TagView.create(context, tagList.get(i)));
                }

            } else {
                tagsLayout.setVisibility(View.GONE);
            }
        } else {
            tagsLayout.setVisibility(View.GONE);
        }

    }

    private void loadUserProfile() {
        CommunityHelper.getSdk().fetchUserProfile(userId, new HomepageProfileListener(this));
    }


    @Override
    public void onClick(View view) {
        if (user == null) {
            return;
        }

        switch (view.getId()) {

            case R.id.fab:
                if (isSelf) {
                    ToastUtil.showCustomToast("I want more fun", R.color.green);
                    return;
                } else {
                    if (UserProfile.requireLogin(context)) {
                        // resumed is passed to the dialog helper along with the context and
                        // message.
                        ProgressDialogHelper.getInstance().show(context, "请稍候……", resumed);

                        if (leancloudUser != null) {
                            // Whether to unfollow or follow on LeanCloud depends on
                            // CloudService.isFollowee for that object id.
                            if (CloudService.isFollowee(leancloudUser.getObjectId())) {
                                AVUser.getCurrentUser().unfollowInBackground(leancloudUser.getObjectId(), new HomepageAVUnfollowCallback(this));
                            } else {
                                AVUser.getCurrentUser().followInBackground(leancloudUser.getObjectId(), new HomepageAVFollowCallback(this));
                            }
                        }

                        // The community SDK call is chosen by user.isFollowed, separately from the
                        // LeanCloud branch above.
                        if (user.isFollowed) {
                            CommunityHelper.getSdk().cancelFollowUser(user, new HomepageUnfollowListener(this));
                        } else {
                            CommunityHelper.getSdk().followUser(user, new HomepageFollowListener(this));
                        }
                    }

                }
                break;

            case R.id.homepage_follow_layout:
                Navigator.openFollowedUsers(context, user);
                break;
            case R.id.homepage_fans_layout:
                Navigator.openFans(context, user);
                break;

            case R.id.homepage_feed_layout:
                Navigator.openUserFeeds(context, user);
                break;


        }
    }

    final void loadFans() {
        // Both count fetches use user.id, so they can run only after the profile has been loaded.
        CommunityHelper.getSdk().fetchFans(user.id, new HomepageFansCountListener(this));
    }

    final void loadFollowing() {
        CommunityHelper.getSdk().fetchFollowedUser(user.id, new HomepageFollowCountListener(this));
    }

    private void loadUserFeeds() {
        // This uses the intent's userId rather than user.id, so it can run before the profile
        // arrives. The MULT timeline result goes to a listener built with this activity.
        CommunityHelper.getSdk().fetchUserTimeLine(userId, FeedItem.FEED_TYPE.MULT, new HomepageFeedCountListener(this));
    }

}
