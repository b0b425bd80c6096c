/*
 * Lists the timeline feeds of the user passed in the intent under "user", fetched with the ORIGIN
 * feed type, with pull-to-refresh and paging on scroll. initViews reads the user and finishes when
 * it is missing. initData then wires the adapter, empty view and refresh listener, and calls
 * loadFeeds. Results arrive through listener objects built with this activity, which can reach the
 * package-visible feeds and nextPageUrl fields and the public noMoreData flag. collectFeedIds
 * copies the ids of the loaded feeds into feedIds, and refreshFeedsByIds sends those ids to fetch
 * the same feeds again.
 */
package com.melratro.mofang.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.melratro.mofang.R;
import com.melratro.mofang.adapter.FeedListAdapter;
import com.melratro.mofang.base.BaseActivity;
import com.melratro.mofang.cloud.CommunityHelper;
import com.melratro.mofang.util.CommonUtil;
import com.melratro.mofang.util.Logger;
import com.melratro.mofang.util.ToastUtil;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.nets.responses.FeedsResponse;

import java.util.ArrayList;
import java.util.List;

public class FeedListActivity extends BaseActivity implements AbsListView.OnScrollListener {

    private ListView listView;

    FeedListAdapter feedAdapter;
    SwipeRefreshLayout refreshLayout;
    boolean isLoading = false;
    /**
     * This same list instance is given to the adapter, so changes to it are what the list
     * displays.
     */
    List<FeedItem> feeds = new ArrayList<>();
    private List<String> feedIds = new ArrayList<>();
    /**
     * Link to the next page of feeds. Empty means there is nothing more to fetch.
     */
    String nextPageUrl = "";
    private View emptyView;
    private CommUser user;
    /**
     * Set once the end-of-list toast has been shown, so later scrolls stay silent. loadFeeds
     * clears it, so the toast can appear again after a reload.
     */
    public boolean noMoreData = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedlist;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate, because an Android theme has to be set
        // before views are inflated to take effect.
        applyTheme(this, "Red");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        user = getIntent().getParcelableExtra("user");

        if (user == null) {
            ToastUtil.showCustomToast("抱歉，出现异常", R.color.red);
            finish();
            return;
        }
    }

    @Override
    protected void initData() {
        // finish() in initViews does not stop this setup, which reads the user.
        if (user == null) {
            return;
        }

        setToolbarTitle(user.name + "的动态");

        initSwipeBack();


        listView = (ListView) findViewById(R.id.listview);

        feedAdapter = new FeedListAdapter(context, feeds, new FeedItemDeleteActionListener(this));
        // The list shows this view in place of rows while the adapter has no items.
        listView.setEmptyView(findViewById(R.id.emptyview));
        listView.setAdapter(feedAdapter);
        listView.setOnScrollListener(this);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.red_bg, R.color.green_bg, R.color.blue_bg, R.color.yellow_bg);
        refreshLayout.setOnRefreshListener(new FeedListRefreshListener(this));


        loadFeeds();
    }

    final void loadFeeds() {
        // Starting from the first page again, so the end-of-list notice is re-armed.
        noMoreData = false;
        CommunityHelper.getSdk().fetchUserTimeLine(user.id, FeedItem.FEED_TYPE.ORIGIN, new FeedListFirstPageListener(this));
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // This list has no header, so with 10 feeds the next page is requested once position 9
            // is the last visible row and scrolling has stopped.
            if (view.getLastVisiblePosition() == view.getCount() - 1) {
                loadMoreFeeds();
            }
        }
    }

    private void loadMoreFeeds() {

        if (TextUtils.isEmpty(nextPageUrl)) {

            // tell the user only once that the list has ended
            if (!noMoreData) {
                noMoreData = true;
                Logger.logError("getMoreDataList nextPageUrl is empty");
                ToastUtil.showCustomToast("已经没有更多数据了~", R.color.blue);
            }

        } else {
            CommunityHelper.getSdk().fetchNextPageData(nextPageUrl, FeedsResponse.class, new FeedListNextPageListener(this));
        }
    }

    /**
     * Does nothing until collectFeedIds has gathered at least one id.
     */
    public void refreshFeedsByIds() {
        if (!CommonUtil.isEmptyList(feedIds)) {
            CommunityHelper.getSdk().fetchFeedsWithIds(feedIds, new FeedListRefreshResultListener(this));
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Rebuilds feedIds from scratch in the order of the loaded feeds, so removed feeds drop out
     * and no id is listed twice through repeated calls.
     */
    public void collectFeedIds() {
        if (feedIds == null) {
            feedIds = new ArrayList<String>();
        }

        feedIds.clear();

        for (FeedItem feedItem : feeds) {
            feedIds.add(feedItem.id);
        }
    }
}
