/*
 * Runs the launch screen. It subscribes the device to the "public" push channel with the main
 * screen as target, then sends a first-time user to the guide and marks the app as opened. On
 * later launches it checks a logged-in cloud session against the community login, refreshes it and
 * saves its installation, then posts a start task 300 ms later. A tap on the loading layout skips
 * straight to the main screen.
 */
package com.melratro.mofang.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.PushService;
import com.hanks.htextview.HTextView;
import com.melratro.mofang.R;
import com.melratro.mofang.base.BaseActivity;
import com.melratro.mofang.cloud.CloudService;
import com.melratro.mofang.launcher.Navigator;
import com.melratro.mofang.util.PrefsHelper;
import com.umeng.comm.core.utils.CommonUtils;

public class LoadingActivity extends BaseActivity {
    HTextView htextView;
    TextView appNameView;
    /**
     * Cycled by switchPhrase, in this order.
     */
    String[] phrases = {"What do you want?", "I want more fun!"};
    /**
     * Starting at 2, past the last index, makes the first switchPhrase call wrap to 0, so the
     * first phrase animated is phrases[0].
     */
    private int phraseIndex = 2;
    /**
     * Starts true and is cleared by a tap on the loading layout and by Back.
     */
    boolean showingLoading = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loading;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        initBaiduLocation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushService.subscribe(this, "public", MainActivity.class);
        PushService.setDefaultPushCallback(this, MainActivity.class);

        boolean hadOpenedApp = PrefsHelper.getBoolean(context, "hadOpenedApp");
        if (!hadOpenedApp) {
            // Written before leaving for the guide, so every later launch takes the else branch.
            PrefsHelper.putBoolean(context, "hadOpenedApp", true);
            Navigator.openGuideAndFinish(context);
        } else {
            if (CloudService.isLoggedIn()) {
                // A cloud session without a community login is dropped, so the app never keeps one
                // login without the other. This comes first: a refresh still under way would make
                // the dropped user current again.
                if (!CommonUtils.isLogin(context)) {
                    AVUser.logOut();
                }
                CloudService.refreshCurrentUser();
                CloudService.saveInstallation();
            }
            new Handler().postDelayed(new LoadingStartTask(this), 300);
        }

        // These lookups run on both branches, including the first-launch one that has already
        // asked to open the guide.
        htextView = (HTextView) findViewById(R.id.htext);
        appNameView = (TextView) findViewById(R.id.appName);

        findViewById(R.id.loading_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.loading_layout) {
            showingLoading = false;
            appNameView.setVisibility(View.GONE);
            htextView.setVisibility(View.GONE);
            Navigator.openMainAndFinish(context);
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving stops the loading steps, so they do not open the main screen afterwards.
        showingLoading = false;
        super.onBackPressed();
    }

    /**
     * With two phrases and phraseIndex starting at 2, successive calls show index 0, 1, 0, 1 and
     * so on, since any index at or past the last one wraps to 0.
     */
    final void switchPhrase() {
        if (phraseIndex >= phrases.length - 1) {
            phraseIndex = 0;
        } else {
            phraseIndex++;
        }
        htextView.animateText(phrases[phraseIndex]);
    }
}
