/*
 * Shows a paged, pull-to-refresh list of community feeds of one kind, chosen by the "type"
 * argument: followed, recommended or real-time. Creating the view reads the type, wires the list
 * and an adapter that reports delete requests to FeedDeleteActionListener, and requests the first
 * page. A pull repeats that request, and settling on the last row fetches nextPageUrl. The
 * first-page listeners replace feeds and then call collectIds, so feedIds tracks the current list,
 * and each onResume asks the SDK to reload those feeds by id. Helper classes read and write feeds,
 * adapter, nextPageUrl, refreshing and endToastShown directly.
 */
package com.melratro.mofang.guide;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.melratro.mofang.R;
import com.melratro.mofang.adapter.FeedListAdapter;
import com.melratro.mofang.base.BaseFragment;
import com.melratro.mofang.cloud.CommunityHelper;
import com.melratro.mofang.util.CommonUtil;
import com.melratro.mofang.util.Logger;
import com.melratro.mofang.util.ToastUtil;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.nets.responses.FeedsResponse;

import java.util.ArrayList;
import java.util.List;

public class FeedListFragment extends BaseFragment implements AbsListView.OnScrollListener {

    /**
     * Values of the "type" argument, read in onCreateView and switched on in fetchFeeds.
     */
    public static final int TYPE_MY_FOLLOWED = 0;
    public static final int TYPE_RECOMMENDED = 1;
    public static final int TYPE_REAL_TIME = 2;

    private ListView listView;
    FeedListAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    private View emptyView;

    boolean refreshing = false;
    //是否已经显示过没有更多数据了~的提示
    public boolean endToastShown = false;

    List<FeedItem> feeds = new ArrayList<>();

    /**
     * Ids of the feeds currently listed, rebuilt by collectIds; it stays empty until a first page
     * with results arrives, so fetchByIds does nothing before then.
     */
    private List<String> feedIds = new ArrayList<>();

    String nextPageUrl = "";

    private int feedType = TYPE_MY_FOLLOWED;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment_message_list, container, false);
        // Bundle.getInt returns 0 when "type" is absent, which selects followed feeds.
        feedType = getArguments().getInt("type");
        initViews(view);
        fetchFeeds();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        fetchByIds();
    }

    private void initViews(View view) {
        listView = (ListView) view.findViewById(R.id.listview);
        adapter = new FeedListAdapter(context, feeds, new FeedDeleteActionListener(this));
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.red_bg, R.color.green_bg, R.color.blue_bg, R.color.yellow_bg);
        refreshLayout.setOnRefreshListener(new FeedRefreshListener(this));
    }

    // fetches the first page for the selected feed type
    final void fetchFeeds() {
        // Cleared so the end-of-data toast can appear once more after a refresh; a type outside 0
        // to 2 matches no case and sends no request.
        endToastShown = false;
        switch (feedType) {
            case TYPE_MY_FOLLOWED:
                CommunityHelper.getSdk().fetchMyFollowedFeeds(new MyFollowedFeedListener(this));
                break;
            case TYPE_RECOMMENDED:
                CommunityHelper.getSdk().fetchRecommendedFeeds(new RecommendedFeedListener(this));
                break;
            case TYPE_REAL_TIME:
                CommunityHelper.getSdk().fetchRealTimeFeed(new FeedLoadListener(this));
                break;
        }
    }

    //下拉加载 更多
    private void loadMore() {
        // The cursor is empty either because the last response had no items or because no first
        // page has come back yet.
        if (TextUtils.isEmpty(nextPageUrl)) {
            
            Logger.logError("getMoreDataList nextPageUrl is empty");
            // The toast shows once until fetchFeeds clears the flag, so repeated scrolls to the
            // bottom stay quiet.
            if (!endToastShown) {
                endToastShown = true;
                ToastUtil.showCustomToast("已经没有更多数据了~", R.color.blue);
            }
            return;
        }

        CommunityHelper.getSdk().fetchNextPageData(nextPageUrl, FeedsResponse.class, new NextPageListener(this));
    }

    public void fetchByIds() {
        // No request is made while no ids have been collected.
        if (!CommonUtil.isEmptyList(feedIds)) {
            //根据feedIds 刷新每个feed
            CommunityHelper.getSdk().fetchFeedsWithIds(feedIds, new RefreshListener(this));
        }
    }

    /**
     * Rebuilds feedIds in the same order as feeds, keeping any duplicates; for example, feeds with
     * ids a, b, c give [a, b, c].
     */
    public void collectIds() {
        if (feedIds == null) {
            feedIds = new ArrayList<>();
        }
        feedIds.clear();
        for (FeedItem feed : feeds) {
            feedIds.add(feed.id);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            int lastVisibiItem = view.getLastVisiblePosition();
            // Runs only once scrolling has stopped with the last row visible, which is position
            // getCount() - 1.
            if (lastVisibiItem == view.getCount() - 1) {
                //加载更多功能的代码
                loadMore();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
