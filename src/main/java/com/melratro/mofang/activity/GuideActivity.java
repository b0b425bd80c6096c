/*
 * Shows a four-page guide in a ViewPager with a cube page transition. It holds three GuideFragment
 * pages built with indexes 0 to 2 and a final GuideEndFragment. The back key must be pressed twice
 * within two seconds to close the screen; the first press only shows a toast and records the time.
 */
package com.melratro.mofang.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.melratro.mofang.R;
import com.melratro.mofang.adapter.TabFragmentAdapter;
import com.melratro.mofang.base.BaseActivity;
import com.melratro.mofang.guide.GuideEndFragment;
import com.melratro.mofang.guide.GuideFragment;
import com.melratro.mofang.util.ToastUtil;
import com.melratro.mofang.view.viewpagercompat.CubePageTransformer;

public class GuideActivity extends BaseActivity {

    ViewPager viewPager;
    /**
     * Starts at 0, so the first back press is always more than two seconds after it and only shows
     * the toast.
     */
    private long lastBackTime;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // ViewPager raises any limit below 1 to 1, so neighbouring pages are still kept.
        viewPager.setOffscreenPageLimit(0);

        // The true argument draws pages in reverse order, which the transformer's overlapping cube
        // effect relies on.
        viewPager.setPageTransformer(true, new CubePageTransformer());

        TabFragmentAdapter tabFragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager());
        tabFragmentAdapter.addFragment(new GuideFragment(0), "");
        tabFragmentAdapter.addFragment(new GuideFragment(1), "");
        tabFragmentAdapter.addFragment(new GuideFragment(2), "");
        tabFragmentAdapter.addFragment(new GuideEndFragment(), "");

        viewPager.setAdapter(tabFragmentAdapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it is in effect when the layout is inflated.
        applyTheme(this, "Black");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A repeat count of 0 means a held key's auto-repeats do not count as extra presses.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            // For example, a press at 10 000 ms with lastBackTime 0 only toasts and records 10
            // 000. A second press at 11 500 ms is 1 500 ms later, which is not over 2 000, so the
            // screen closes.
            if ((System.currentTimeMillis() - lastBackTime) > 2 * 1000) {
                ToastUtil.showCustomToast("请再按一次返回键退出", R.color.red);
                lastBackTime = System.currentTimeMillis();
            } else {
                ToastUtil.showCustomToast("客官慢走，欢迎再来~~", R.color.green);
                finish();
                // Replaces the default exit transition with a slide out to the bottom.
                overridePendingTransition(R.anim.no_animation, R.anim.slide_out_bottom);
            }

            // Returning true consumes the back press, so the default back handling does not also
            // finish the screen.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
