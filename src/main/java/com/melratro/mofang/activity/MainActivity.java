/*
 * Runs the home screen: a toolbar with a navigation drawer, a floating button and four entrance
 * cards. initData wires these views and schedules staggered entrance animations. Every resume
 * updates the drawer header from the current cloud user, reloads the side image and posts an
 * update check. A receiver registered in onCreate for login, unread-message and theme broadcasts
 * is unregistered in onDestroy. Drawer items and cards that need the network or a login check for
 * them first and otherwise toast. Back must be pressed twice within two seconds to leave.
 */
package com.melratro.mofang.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVUser;
import com.melratro.mofang.R;
import com.melratro.mofang.base.BaseActivity;
import com.melratro.mofang.cloud.CloudService;
import com.melratro.mofang.cloud.CommunityHelper;
import com.melratro.mofang.cloud.UserProfile;
import com.melratro.mofang.launcher.Navigator;
import com.melratro.mofang.util.DeviceUtils;
import com.melratro.mofang.util.ImageLoader;
import com.melratro.mofang.util.KeyboardUtils;
import com.melratro.mofang.util.PrefsHelper;
import com.melratro.mofang.util.ToastUtil;
import com.melratro.mofang.util.VibrateUtil;
import com.melratro.mofang.view.CircleImageView;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {
    public static float animScaleX = 1.0F;
    public static float animScaleY = 1.0F;
    CardView entrance1Card;
    CardView entrance2Card;
    CardView entrance3Card;
    CardView entrance4Card;
    RelativeLayout contentLayout;
    AppBarLayout appBarLayout;
    Toolbar toolbar;
    private FloatingActionButton fab;
    private CircleImageView avatarView;
    private ImageView backgroundView;
    private TextView nicknameView;
    /**
     * Time in milliseconds of the last Back press that showed the exit hint; starting at 0 means
     * the first press always shows it.
     */
    private long lastBackPressTime;
    private BroadcastReceiver loginReceiver;
    DrawerLayout drawerLayout;
    /**
     * Lets the first onResume skip refreshContent, since initData has just built the screen.
     */
    private boolean firstResume = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("爱玩魔方");
        setSupportActionBar(toolbar);
        setToolbarClickListener(toolbar);
        appBarLayout = (AppBarLayout) findViewById(R.id.appbarlayout);

        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new MainViewClickListener(this));
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The header is inflated with a null parent and attached through addHeaderView, so its
        // views are looked up on headerView rather than through the activity.
        View headerView = LayoutInflater.from(this).inflate(R.layout.nav_header_main, null);
        avatarView = (CircleImageView) headerView.findViewById(R.id.nav_header_avatar);
        avatarView.setOnClickListener(this);
        backgroundView = (ImageView) headerView.findViewById(R.id.nav_header_bg);
        backgroundView.setOnClickListener(this);
        nicknameView = (TextView) headerView.findViewById(R.id.nav_header_text);
        navigationView.addHeaderView(headerView);

        entrance1Card = (CardView) findViewById(R.id.main_entrance1);
        entrance2Card = (CardView) findViewById(R.id.main_entrance2);
        entrance3Card = (CardView) findViewById(R.id.main_entrance3);
        entrance4Card = (CardView) findViewById(R.id.main_entrance4);

        entrance1Card.setOnClickListener(this);
        entrance2Card.setOnClickListener(this);
        entrance3Card.setOnClickListener(this);
        entrance4Card.setOnClickListener(this);
        contentLayout = (RelativeLayout) findViewById(R.id.main_layout_content);
        appBarLayout = (AppBarLayout) findViewById(R.id.appbarlayout);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Scheduled only after every view field above is set.
        scheduleEntranceAnimations();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The header is refreshed on every resume, so a login or logout done on another screen
        // shows on return.
        onLoginSuccess();
        CloudService.loadSideImage(backgroundView);
        if (firstResume) {
            firstResume = false;
        } else {
            // Skipped on the first resume only; later resumes, e.g. coming back from a child
            // screen, call refreshContent.
            refreshContent();
        }
        // Posted on each resume, so every return to this screen schedules another update check.
        new Handler().postDelayed(new UpdateCheckRunnable(this), 1500);
    }

    /**
     * Delays in ms: card one at 300, card four at 400, card three at 500, card two at 600, view
     * refresh at 800 and grid measuring at 1166, so the cards appear in the order 1, 4, 3, 2.
     */
    private void scheduleEntranceAnimations() {
        new Handler().postDelayed(new RefreshViewsRunnable(this), 800);
        new Handler().postDelayed(new ShowFirstViewRunnable(this), 300);
        new Handler().postDelayed(new ShowSecondViewRunnable(this), 600);
        new Handler().postDelayed(new ShowThirdViewRunnable(this), 500);
        new Handler().postDelayed(new ShowFourthViewRunnable(this), 400);
        new Handler().postDelayed(new MeasureGridRunnable(this), 1166);

        // The welcome dialog is posted only while the "first_open_main" flag is unset; nothing in
        // this class sets it.
        if (!PrefsHelper.getBoolean(context, "first_open_main")) {
            new Handler().postDelayed(new WelcomeDialogRunnable(this), 1224);
        }
    }

    public void refreshContent() {
    }

    /**
     * Shows the logged-in user's avatar and nickname in the drawer header, or the guest's; run on
     * every resume and when a login succeeds.
     */
    void onLoginSuccess() {
        if (CloudService.isLoggedIn()) {
            // An empty or missing avatar URL falls back to the bundled default head; a guest gets
            // a different default image below.
            if (!TextUtils.isEmpty(AVUser.getCurrentUser().getString("avatar"))) {
                ImageLoader.getInstance().displayImage(avatarView, AVUser.getCurrentUser().getString("avatar"));
            } else {
                ImageLoader.getInstance().displayImage(avatarView, R.mipmap.default_head);
            }
            if (!TextUtils.isEmpty(AVUser.getCurrentUser().getString("nickname"))) {
                // A non-empty nickname gets a greeting appended; otherwise the same welcome text
                // as for a guest is shown.
                nicknameView.setText(AVUser.getCurrentUser().getString("nickname") + ", 新年快乐~");
            } else {
                nicknameView.setText("欢迎加入爱玩魔方~\nI want more fun!");
            }
        } else {
            ImageLoader.getInstance().displayImage(avatarView, R.mipmap.ic_default_head_2);
            nicknameView.setText("欢迎加入爱玩魔方~\nI want more fun!");
        }
    }

    @Override
    public void onToolbarDoubleClick() {
        ToastUtil.showCustomToast("爱玩魔方\nI want more fun!", R.color.blue);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerLoginReceiver();
        // Followees are loaded once per activity creation, not on each resume.
        CloudService.loadFollowees();
    }

    private void registerLoginReceiver() {
        // One receiver handles all three actions below and lives from onCreate to onDestroy, so it
        // also receives broadcasts while the screen is in the background.
        loginReceiver = new MainBroadcastReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.melratro.mofang.LoginSuccessful");
        intentFilter.addAction("com.melratro.mofang.UnreadMessageReceived");
        intentFilter.addAction("com.melratro.mofang.ChangeTheme");
        registerReceiver(loginReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(loginReceiver);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the three web-page items are consumed here; any other item's result comes from the
        // superclass.
        boolean handled = true;
        switch (id) {
            case R.id.actionGongshi:
                Navigator.openWebView(context, "高级公式", "http://algdb.net/");
                break;
            case R.id.actionWCA:
                Navigator.openWebView(context, "粗饼网", "http://cubingchina.com/results/person");
                break;
            case R.id.actionCompetition:
                Navigator.openWebView(context, "赛事直播", "http://m.cubecomps.com/");
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Homepage and messages need both the network and a login, and requireLogin's result
        // decides whether to navigate.
        if (id == R.id.nav_homepage) {
            if (DeviceUtils.isNetworkAvailable(context)) {
                if (UserProfile.requireLogin(context)) {
                    Navigator.openHomepage(context, CommunityHelper.getLoginUser().id);
                }
            } else {
                ToastUtil.showCustomToast("网络异常", R.color.red);
            }
        } else if (id == R.id.nav_nearby) {
            // Nearby needs the network but no login.
            if (DeviceUtils.isNetworkAvailable(context)) {
                Navigator.openNearbyList(context);
            } else {
                ToastUtil.showCustomToast("网络异常", R.color.red);
            }
        } else if (id == R.id.nav_message) {
            if (DeviceUtils.isNetworkAvailable(context)) {
                if (UserProfile.requireLogin(context)) {
                    Navigator.openMessages(context);
                }
            } else {
                ToastUtil.showCustomToast("网络异常", R.color.red);
            }
        } else if (id == R.id.nav_favorite) {
            // Favorites are not available yet: the toast always shows, and requireLogin is still
            // called with its result ignored.
            ToastUtil.showToast("暂未开通");
            UserProfile.requireLogin(context);
        } else if (id == R.id.nav_about) {
            Navigator.openAbout(context);
        } else if (id == R.id.nav_feedback) {
            Navigator.openFeedback(context);
        } else if (id == R.id.nav_setting) {
            Navigator.openSettings(context);
        }
        // Every branch, including an unmatched id, reports the item as handled.
        return true;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.main_entrance1:
                // The counter opens with no network check, unlike cards two and three.
                Navigator.openCounter(context);
                break;
            case R.id.main_entrance2:
                if (DeviceUtils.isNetworkAvailable(context)) {
                    Navigator.openCommunity(context);
                } else {
                    // Offline feedback for cards two and three is a 30 ms vibration, a hidden
                    // keyboard, a shake of the card and a red toast.
                    VibrateUtil.vibrate(context, 30);
                    KeyboardUtils.hideKeyboard(context, entrance2Card);
                    KeyboardUtils.shake(entrance2Card, null);
                    ToastUtil.showCustomToast("网络有点问题，请确认联网后再进入", R.color.red);
                }
                break;
            case R.id.main_entrance3:
                if (DeviceUtils.isNetworkAvailable(context)) {
                    Navigator.openStudy(context, entrance3Card);
                } else {
                    VibrateUtil.vibrate(context, 30);
                    KeyboardUtils.hideKeyboard(context, entrance3Card);
                    KeyboardUtils.shake(entrance3Card, null);
                    ToastUtil.showCustomToast("网络有点问题，请确认联网后再进入", R.color.red);
                }
                break;
            case R.id.main_entrance4:
                // Card four always gives the shake feedback with a blue-background toast instead
                // of navigating.
                VibrateUtil.vibrate(context, 30);
                KeyboardUtils.hideKeyboard(context, entrance4Card);
                KeyboardUtils.shake(entrance4Card, null);
                ToastUtil.showCustomToast("更多功能暂未开通，敬请期待", R.color.blue_bg);
                break;
            case R.id.nav_header_avatar:
                // The avatar leads to the user's own data only after requireLogin allows it.
                if (UserProfile.requireLogin(context)) {
                    Navigator.openMyData(context);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        // Only the first Back event is handled here; repeats from a held key and all other keys go
        // to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // An open drawer is closed first, and the exit timer is left untouched.
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START);
            } else if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtil.showCustomToast("请再按一次返回键退出", R.color.red);
                lastBackPressTime = System.currentTimeMillis();
            } else {
                ToastUtil.showCustomToast("客官慢走，欢迎再来~~", R.color.green);
                finish();
                // Overrides the exit transition so the screen slides out toward the bottom.
                overridePendingTransition(R.anim.no_animation, R.anim.slide_out_bottom);
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }
}
