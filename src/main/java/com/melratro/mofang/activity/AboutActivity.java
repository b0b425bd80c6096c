/*
 * Shows the about screen: it sets the toolbar title and swipe-back, fills the version label, and
 * posts ShowAboutLogoRunnable with this activity. Clicks on the logo and on the thanks view both
 * go to onClick, which picks a snackbar message by view id.
 */
package com.melratro.mofang.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melratro.mofang.R;
import com.melratro.mofang.base.BaseActivity;
import com.melratro.mofang.util.DeviceUtils;
import com.melratro.mofang.util.KeyboardUtils;
import com.melratro.mofang.util.SnackbarHelper;

public class AboutActivity extends BaseActivity {
    ImageView logoImage;
    private TextView versionText;

    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    protected void initViews() {
    }

    protected void initData() {
        setToolbarTitle("关于我们");
        initSwipeBack();
        this.logoImage = (ImageView) findViewById(R.id.about_image);
        this.logoImage.setOnClickListener(this);
        // The Handler has no explicit looper, so it uses the current thread's looper; the runnable
        // receives this activity and runs 500 ms later on that thread.
        new Handler().postDelayed(new ShowAboutLogoRunnable(this), 500);
        this.versionText = (TextView) findViewById(R.id.about_version);
        // The label is the version name prefixed with V, so a version name of 1.2 shows as V1.2.
        this.versionText.setText("V" + DeviceUtils.getVersionName(this.context));
        findViewById(R.id.about_thanks).setOnClickListener(this);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.about_image:
                KeyboardUtils.highlight(this.context, this.logoImage);
                SnackbarHelper.showSnackbar(v, "感谢您的使用~\n我们会努力把这个APP做得更好!");
                return;
            case R.id.about_thanks:
                SnackbarHelper.showSnackbar(v, "感谢广大魔友的支持\n感谢开源社区的帮助");
                return;
            default:
                return;
        }
    }
}
