/*
 * Shows message notices as two swipeable tabs, comment replies and system notices. Each tab is a
 * fragment held by a TabFragmentAdapter and tied to a TabLayout through the ViewPager.
 */
package com.melratro.mofang.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.melratro.mofang.R;
import com.melratro.mofang.adapter.TabFragmentAdapter;
import com.melratro.mofang.base.BaseActivity;
import com.melratro.mofang.guide.CommentMessageFragment;
import com.melratro.mofang.guide.SystemMessageFragment;

public class MessageActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        setToolbarTitle("消息通知");
        initSwipeBack();
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        if (viewPager != null) {
            setupViewPager(viewPager);
        }
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // The TabLayout reads its tab titles from the adapter set in setupViewPager just above.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setupViewPager(ViewPager viewPager) {
        // Tabs appear in the order the fragments are added, titled by the second argument: comment
        // replies first, system notices second.
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager());
        adapter.addFragment(new CommentMessageFragment(), "评论回复");
        adapter.addFragment(new SystemMessageFragment(), "系统通知");
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
    }
}
