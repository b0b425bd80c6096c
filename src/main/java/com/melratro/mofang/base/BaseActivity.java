/*
 * Base screen for the app's activities. onCreate applies the stored theme unless applyTheme
 * already ran, then inflates the subclass layout and calls initViews and then initData. The
 * toolbar helpers attach a DoubleClickListener, which reads and writes lastClickTime and calls
 * onToolbarDoubleClick. onResume and onPause report to both analytics SDKs and flip resumed. The
 * location methods drive the LocationClient owned by MyApplication.
 */
package com.melratro.mofang.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.melratro.mofang.R;
import com.melratro.mofang.callback.LocationListener;
import com.melratro.mofang.util.LogUtil;
import com.melratro.mofang.util.ThemeHelper;
import com.melratro.mofang.view.SwipeBackLayout;
import com.umeng.analytics.MobclickAgent;

/**
 * Base Activity.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set only by initSwipeBack, so it stays null in activities that never call it.
     */
    protected SwipeBackLayout swipeBackLayout;

    /**
     * True from the end of onResume until onPause, so other code can tell whether this activity is
     * in the foreground.
     */
    public boolean resumed = false;
    /**
     * Assigned to this at the start of onCreate; setToolbarColor dereferences it, so calling that
     * before onCreate throws a NullPointerException.
     */
    public Context context;
    /**
     * Only showLoading writes this private flag, and it only sets it to true.
     */
    private boolean loading = false;

    /**
     * Setting themeApplied makes a later onCreate on this instance skip applyCurrentTheme. Call
     * this before onCreate for the skip to apply.
     */
    public void applyTheme(Context context, String theme) {
        ThemeHelper.applyTheme(context, theme);
        themeApplied = true;
    }

    /**
     * Copied from MyApplication on every initBaiduLocation and stopBaiduLocation call, so all
     * activities use one client.
     */
    private LocationClient locationClient;


    private boolean themeApplied = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        context = this;
        // The theme is applied before super.onCreate and setContentView so the window and inflated
        // views use it.
        if (!themeApplied) {
            ThemeHelper.applyCurrentTheme(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // initViews runs after setContentView so findViewById can find the inflated views, and
        // initData runs after the views exist.
        initViews();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    public void setToolbarTitle(String title) {
        // Acts only when the layout has a view with id toolbar; the title is set before
        // setSupportActionBar so the action bar shows it.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(title);
            setSupportActionBar(toolbar);
            setToolbarClickListener(toolbar);
        }
    }

    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        setToolbarClickListener(toolbar);
    }

    public void showLoading() {
        loading = true;
    }

    public void setToolbarColor(int color) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            // The argument is a color resource id resolved through getResources, not an ARGB
            // value.
            toolbar.setBackgroundColor(context.getResources().getColor(color));
        }
    }

    public void setRightMenuText(String title) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            // rightMenu is looked up inside the toolbar, and the text is skipped if the layout has
            // no such view; the listener is attached either way.
            TextView rightMenu = (TextView) toolbar.findViewById(R.id.rightMenu);
            if (rightMenu != null) {
                rightMenu.setText(title);
            }
            setToolbarClickListener(toolbar);
        }

    }

    /**
     * Package-private so DoubleClickListener can update it; it starts at 0, so the first toolbar
     * click is always far more than 500 ms after it.
     */
    long lastClickTime;

    public void setToolbarClickListener(Toolbar toolbar) {
        if (toolbar != null) {
            toolbar.setOnClickListener(new DoubleClickListener(this));
        }
    }

    /**
     * Empty hook that subclasses override to react to a toolbar double tap.
     */
    public void onToolbarDoubleClick() {

    }

    public void initSwipeBack() {
        try {
            // The layout is inflated with no parent and attached afterwards; any exception is
            // printed and swallowed, leaving swipeBackLayout null or unattached.
            swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(this).inflate(R.layout.swipebacklayout_base,
                    null);
            if (swipeBackLayout != null) {
                swipeBackLayout.attachToActivity(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setStatusBarColor(int color) {
    }

    @Override
    protected void onResume() {
        // Analytics are told about the resume before the framework call, and resumed is set only
        // after super.onResume returns.
        AVAnalytics.onResume(context);
        MobclickAgent.onResume(this);
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        AVAnalytics.onPause(context);
        MobclickAgent.onPause(this);
        super.onPause();
        resumed = false;
    }

    /*
 * Called when an item in the options menu is selected.
 * The Home/Up button is pressed, just go back.
 * (non-Javadoc)
 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
 */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The Up button finishes the activity and then overrides the exit animation, matching
            // onBackPressed.
            this.finish();

            overridePendingTransition(R.anim.static_animation, R.anim.base_slide_right_out);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.static_animation, R.anim.base_slide_right_out);
    }

    public void initBaiduLocation() {
        try {
            // Takes the client that MyApplication created in its onCreate; it is null if that
            // setup did not run.
            locationClient = ((MyApplication) getApplication()).locationClient;


            if (locationClient == null) {
                Log.e("TTT", "error initBaiduLocation: mLocationClient == null");
            } else {
                locationClient.registerLocationListener(new LocationListener());
                LocationClientOption option = new LocationClientOption();
                // Battery-saving mode with address lookup and a 30 * 60 * 1000 = 1,800,000 ms scan
                // span, one location request every 30 minutes.
                option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
                option.setCoorType("bd09ll");
                option.setScanSpan(30 * 60 * 1000);
                option.setIsNeedAddress(true);
                locationClient.setLocOption(option);
                locationClient.start();
            }
        } catch (Exception e) {
            // Exceptions such as a failed cast of getApplication are logged and swallowed, so
            // callers get no signal that location did not start.
            LogUtil.logWarning("location client init failed");
            e.printStackTrace();
        }
    }

    public void stopBaiduLocation() {
        try {
            // Reads the shared client again rather than trusting the field, so it works even if
            // initBaiduLocation never ran on this instance.
            locationClient = ((MyApplication) getApplication()).locationClient;

            if (locationClient == null) {
                Log.e("TTT", "error initBaiduLocation: mLocationClient == null");
            } else {

                locationClient.stop();
            }
        } catch (Exception e) {
            LogUtil.logWarning("location client init failed");
            e.printStackTrace();
        }
    }

}
