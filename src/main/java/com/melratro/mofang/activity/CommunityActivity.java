/*
 * Hosts a tabbed feed screen: three FeedListFragment pages in a ViewPager with a cube page
 * transition, linked to a fixed-mode TabLayout, plus a floating action button and a toolbar menu.
 * onCreate applies the Red theme before the base activity runs its setup. initData wires the
 * toolbar, swipe-back, button, pager and tabs in that order, then posts
 * ShowCommunityViewsRunnable. The community menu item only shows a toast, and every other item
 * goes to the base class.
 */
package com.melratro.mofang.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.melratro.mofang.R;
import com.melratro.mofang.adapter.TabFragmentAdapter;
import com.melratro.mofang.base.BaseActivity;
import com.melratro.mofang.guide.FeedListFragment;
import com.melratro.mofang.util.ToastUtil;
import com.melratro.mofang.view.viewpagercompat.CubePageTransformer;

public class CommunityActivity extends BaseActivity {
    public static boolean firstRun = true;
    FloatingActionButton fab;
    private TabLayout tabLayout;
    private Toolbar toolbar;
    ViewPager viewPager;

    protected int getLayoutId() {
        return R.layout.activity_community;
    }

    protected void initViews() {
    }

    /**
     * Each page is the same fragment class, told apart by its int argument type: 0 for the first
     * tab, 1 for the second and 2 for the third. These match the order of the addFragment calls,
     * which also fixes the tab titles' order.
     */
    private void setupViewPager(ViewPager viewPager) {
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager());
        FeedListFragment concernedFragment = new FeedListFragment();
        Bundle concernedBundle = new Bundle();
        concernedBundle.putInt("type", 0);
        concernedFragment.setArguments(concernedBundle);
        FeedListFragment recommandFragment = new FeedListFragment();
        Bundle recommandBundle = new Bundle();
        recommandBundle.putInt("type", 1);
        recommandFragment.setArguments(recommandBundle);
        FeedListFragment latestFragment = new FeedListFragment();
        Bundle latestBundle = new Bundle();
        latestBundle.putInt("type", 2);
        latestFragment.setArguments(latestBundle);
        adapter.addFragment(concernedFragment, "关注");
        adapter.addFragment(recommandFragment, "推荐");
        adapter.addFragment(latestFragment, "最新");
        viewPager.setAdapter(adapter);
    }

    protected void initData() {
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.toolbar.setTitle("");
        setSupportActionBar(this.toolbar);
        setToolbarClickListener(this.toolbar);
        ActionBar ab = getSupportActionBar();
        // getSupportActionBar can return null, so the up arrow is enabled only when an action bar
        // exists.
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
        initSwipeBack();
        this.fab = (FloatingActionButton) findViewById(R.id.fab);
        this.fab.setOnClickListener(new CommunityClickListener(this));
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        if (this.viewPager != null) {
            // With three pages and a limit of 3, every page is kept alive on either side of the
            // current one, so switching tabs does not rebuild the fragments.
            this.viewPager.setOffscreenPageLimit(3);
            // The first argument, true, asks the pager to draw its pages in reverse order while
            // the transformer is applied.
            this.viewPager.setPageTransformer(true, new CubePageTransformer());
            setupViewPager(this.viewPager);
        }
        this.tabLayout = (TabLayout) findViewById(R.id.tabs);
        this.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The tabs are built from the pager's adapter, so this call must follow setupViewPager.
        this.tabLayout.setupWithViewPager(this.viewPager);
        // The fade-in runs 500 ms after setup.
        new Handler().postDelayed(new ShowCommunityViewsRunnable(this), 500);
    }

    public void onClick(View v) {
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.community, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Returning true marks the item as handled; any other item, such as the home-as-up
            // arrow, falls through to the base class.
            case R.id.actionCommunityMenu:
                ToastUtil.showCustomToast("不要着急，很快就会上线新功能哦~", R.color.green);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate, so it runs ahead of the base activity's
        // setup.
        applyTheme(this, "Red");
        super.onCreate(savedInstanceState);
    }

    protected void onResume() {
        super.onResume();
    }

    public void onToolbarDoubleClick() {
    }
}
