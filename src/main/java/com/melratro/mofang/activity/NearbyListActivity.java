/*
 * Lists other users near the location stored in AppPreferences, nearest first, with
 * pull-to-refresh and paging on scroll. The users list is shared by the adapter, the query offset
 * and the callback. loadUsers builds the query, and NearbyQueryCallback receives the results
 * together with whether the call was a load-more. onResume reloads, and stopping at the bottom
 * asks for the next page.
 */
package com.melratro.mofang.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.avos.avoscloud.AVGeoPoint;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.melratro.mofang.R;
import com.melratro.mofang.adapter.FriendsListAdapter;
import com.melratro.mofang.base.BaseActivity;
import com.melratro.mofang.cloud.AppPreferences;
import com.melratro.mofang.cloud.CloudService;

import java.util.ArrayList;
import java.util.List;

public class NearbyListActivity extends BaseActivity implements AbsListView.OnScrollListener {

    FriendsListAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    private View emptyView;
    private ListView listView;
    private AVUser currentUser;

    /**
     * Page size for a load-more, and also the smallest limit a refresh asks for.
     */
    int pageSize = 20;
    /**
     * Cleared when a load-more starts and set again by each refresh in loadUsers.
     */
    boolean loadMoreEnabled = true;
    private boolean loadingUsers = false;
    boolean refreshing = false;

    /**
     * The adapter is built over this same list, and its size is the skip offset for the next page.
     */
    List<AVUser> users = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nearbylist;
    }

    @Override
    protected void initViews() {
        currentUser = AVUser.getCurrentUser();
        showLoading();
    }

    @Override
    protected void initData() {
        setToolbarTitle("附近");
        initSwipeBack();

        listView = (ListView) findViewById(R.id.listview);
        adapter = new FriendsListAdapter(context, users);
        listView.setEmptyView(findViewById(R.id.emptyview));
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.red_bg, R.color.green_bg, R.color.blue_bg, R.color.yellow_bg);
        refreshLayout.setOnRefreshListener(new NearbyRefreshListener(this));
        listView.setOnItemClickListener(new NearbyItemClickListener(this));
    }

    /**
     * Matches "_User" rows that have an "umId" and showNearby set to true, ordered by distance,
     * and excludes the current user when logged in. A load-more asks for pageSize rows after those
     * already held. A refresh starts from the top and asks for the held count when that exceeds a
     * page, so paging depth is kept. For example, 45 held gives a limit of 45, and 12 or 20 held
     * gives 20.
     */
    void loadUsers(final boolean isLoadMore) {
        loadingUsers = true;
        AVGeoPoint location = AppPreferences.getLocation(context);
        AVQuery<AVUser> query = new AVQuery<>("_User");
        query.whereNear("location", location);
        query.whereExists("umId");
        query.whereEqualTo("showNearby", true);
        if (CloudService.isLoggedIn()) {
            query.whereNotEqualTo("objectId", AVUser.getCurrentUser().getObjectId());
        }
        if (isLoadMore) {
            // Turning this off stops later idle-at-bottom scroll events from firing a second
            // load-more for the same page.
            loadMoreEnabled = false;
            query.setLimit(pageSize);
            query.setSkip(users.size());
        } else {
            loadMoreEnabled = true;
            if (users != null && users.size() > pageSize) {
                query.setLimit(users.size());
            } else {
                query.setLimit(pageSize);
            }
        }
        query.findInBackground(new NearbyQueryCallback(this, isLoadMore));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadUsers(false);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onToolbarDoubleClick() {
        if (listView != null) {
            listView.setSelection(0);
        }
    }

    /**
     * A load-more fires only when scrolling stops with the last row visible while loadMoreEnabled
     * is set. When it is off and a load is marked in progress, the same bottom-and-idle condition
     * clears loadingUsers instead.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //滚动到底端
        if (loadMoreEnabled) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                    loadUsers(true);
                }
            }
        } else {
            if (loadingUsers) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                        loadingUsers = false;
                    }
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
