/*
 * A tutorial list screen that pages Study records from the cloud, newest createdAt first, ten per
 * page, with an optional category filter and pull-to-refresh. A background view is sized and
 * placed from intent extras, then expanded by a runnable 80 ms later. The first load is posted
 * 1024 ms after onCreate, and later resumes reload while keeping the current list length.
 * Scrolling to the bottom requests the next page through fetchFeeds(true), and all results go to
 * StudyListCallback together with the loadMore flag. The flags hasMore, fetchStarted and
 * refreshPending are shared with those callbacks and runnables.
 */
package com.melratro.mofang.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.melratro.mofang.R;
import com.melratro.mofang.adapter.StudyListAdapter;
import com.melratro.mofang.base.BaseActivity;
import com.melratro.mofang.dialog.ChoiceDialog;
import com.melratro.mofang.model.Study;
import com.melratro.mofang.util.CommonUtil;
import com.melratro.mofang.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 教程学习列表界面
 * ============================================================================
 */
public class StudyActivity extends BaseActivity implements ListView.OnScrollListener{

    View background;
    Toolbar toolbar;
    /**
     * Static, so the value is shared by every instance and survives this activity.
     */
    public static boolean skipWifiHint = true;
    ListView listView;
    SwipeRefreshLayout refreshLayout;
    int pageSize = 10;
    /**
     * Cleared at the start of each load-more, so further idle-at-bottom scrolls do not request
     * another page while one is pending.
     */
    boolean hasMore = true;
    private boolean fetchStarted = false;
    boolean refreshing = false;
    List<Study> feedList = new ArrayList<Study>();
    StudyListAdapter adapter;
    private boolean resumedBefore = false;
    /**
     * Index into categoryNames. 0 applies no filter, 1–5 match that exact type, and 6 or above
     * matches every type >= 6 ("其它").
     */
    int filterType = 0;
    private View footerView;
    private ChoiceDialog rightMenuDialog;
    final String[] categoryNames = new String[]{"全部", "二阶", "三阶", "四阶", "高阶", "异形", "其它"};
    /**
     * When set, the next non-load-more fetch shows the spinner and asks only for the first page.
     */
    boolean refreshPending = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_study;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setTitle("魔方学院");
        setToolbar(toolbar);
        setToolbarClickListener(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar!=null){
           actionBar.setDisplayHomeAsUpEnabled(true);
        }
        initSwipeBack();
        background = findViewById(R.id.background);
        // Width and position come from the intent; absent extras give a 0×0 view at (0,0).
        int width = getIntent().getIntExtra("width",0);
        float x = getIntent().getFloatExtra("x",0.0f);
        float y = getIntent().getFloatExtra("y",0.0f);
        background.setX(x);
        background.setY(y);
        background.setLayoutParams(new RelativeLayout.LayoutParams(width,width));
        // The background expands after 80 ms.
        new Handler().postDelayed(new ExpandBackgroundRunnable(this),80);
        listView = (ListView) findViewById(R.id.listview);
        adapter = new StudyListAdapter(context, feedList);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.red_bg, R.color.green_bg, R.color.blue_bg, R.color.yellow_bg);
        refreshLayout.setOnRefreshListener(new StudyRefreshListener(this));
        // The welcome dialog is scheduled only while the first_open_study preference is false or
        // unset.
        if (!PrefsHelper.getBoolean(context, "first_open_study")) {
            new Handler().postDelayed(new ShowWelcomeDialogRunnable(this), 1024);
        }
    }

    /**
     * 获取网络数据
     * @param loadMore
     */
    void fetchFeeds(boolean loadMore) {
        fetchStarted = true;
        AVQuery<Study> query = AVObject.getQuery(Study.class);
        query.addDescendingOrder("createdAt");
        if (loadMore) {
            hasMore = false;

            query.setLimit(pageSize);
            // The skip count equals the number of rows already loaded; with 20 loaded the query
            // returns items 21–30.
            query.setSkip(feedList.size());
        } else {
            hasMore = true;

            if (refreshPending) {
                query.setLimit(pageSize);
                startRefresh();
            } else if (feedList != null && feedList.size() > pageSize) {
                query.setLimit(feedList.size());
            } else {
                query.setLimit(pageSize);
            }
        }
        if (filterType != 0) {
            if (filterType >= 6) {
                query.whereGreaterThanOrEqualTo("type", 6);
            } else {
                query.whereEqualTo("type", filterType);
            }

        }

        query.findInBackground(new StudyListCallback(this, loadMore));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        applyTheme(this,"Orange");
        super.onCreate(savedInstanceState);
        // Both the first load and the Wi-Fi hint wait 1024 ms; onResume skips its first call so it
        // does not duplicate this load.
        new Handler().postDelayed(new ReloadStudyRunnable(this), 1024);
        new Handler().postDelayed(new WifiHintRunnable(this), 1024);
    }

    /**
     * 开始刷新
     */
    public void startRefresh() {
        refreshLayout.setRefreshing(true);
        // The spinner is scheduled to stop after 1024 ms, independent of when the query finishes.
        new Handler().postDelayed(new StopRefreshingRunnable(this), 1024);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume only sets the flag; every later one reloads.
        if (resumedBefore) {
            fetchFeeds(false);
        } else {
            resumedBefore = true;
        }
    }
    @Override
    public void onClick(View v) {

    }
    /**
     * 右上角区分
     * @param view
     */
    public void rightMenu(View view) {
        // The dialog opens with the current filterType selected, and the choice goes to
        // StudyTypeListener.
        rightMenuDialog = new ChoiceDialog(context, CommonUtil.toList(categoryNames), "请选择教程分类", filterType, new StudyTypeListener(this));
    }

    @Override
    public void onToolbarDoubleClick() {
        if (listView!=null){
            listView.setSelection(0);
        }
    }

    /**
     * 滚动到底触发加载
     * @param view
     * @param scrollState
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (hasMore) {
            // A page is requested only when scrolling stops with the last row visible, e.g.
            // position 9 of a 10-row list.
            if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                fetchFeeds(true);
            }
        } else {
            // With no more pages, reaching the bottom only clears fetchStarted.
            if (fetchStarted && scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                fetchStarted = false;
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
