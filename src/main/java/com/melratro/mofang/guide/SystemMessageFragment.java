/*
 * Shows system notifications in a pull-to-refresh list that loads further pages when scrolled to
 * the bottom. Creating the view wires the list, adapter, refresh layout and click handler, then
 * requests page one through NotificationFetchListener. A pull repeats that request via
 * SystemRefreshListener, and settling on the last row requests nextPageUrl through
 * NotificationPageListener. These helpers read and write the package-visible notifications,
 * nextPageUrl, adapter, refreshLayout and refreshing directly. Resuming clears the stored
 * unread-message count.
 */
package com.melratro.mofang.guide;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.melratro.mofang.R;
import com.melratro.mofang.adapter.NotificationAdapter;
import com.melratro.mofang.base.BaseFragment;
import com.melratro.mofang.cloud.AppPreferences;
import com.melratro.mofang.cloud.CommunityHelper;
import com.melratro.mofang.util.Logger;
import com.melratro.mofang.util.ToastUtil;
import com.umeng.comm.core.beans.Notification;
import com.umeng.comm.core.nets.responses.NotificationResponse;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageFragment extends BaseFragment implements AbsListView.OnScrollListener {
    private ListView listView;
    NotificationAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    private View emptyView;
    private FloatingActionButton fab;

    /**
     * Set by SystemRefreshListener and cleared 3000 ms later by SystemRefreshResetRunnable, so
     * pulls inside that window are ignored.
     */
    boolean refreshing = false;

    /**
     * Passed to the adapter at construction; the fetch listeners clear and append to this same
     * list instance.
     */
    List<Notification> notifications = new ArrayList<>();

    private boolean loading = false;

    /**
     * Paging cursor from the latest successful response; empty means no further page, and it also
     * starts empty before any response.
     */
    String nextPageUrl = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_system_message_list, container, false);
        // Must run before the fetch and the delayed runnable, because both use adapter and
        // refreshLayout.
        initViews(view);
        fetchNotifications();
        // After 512 ms the spinner shows for 1024 ms as a cue; this timing is not tied to the
        // request's completion.
        new Handler().postDelayed(new SystemRefreshStartRunnable(this), 512);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppPreferences.clearUnreadMessageCount(context);
    }

    private void initViews(View view) {
        listView = (ListView) view.findViewById(R.id.listview);
        adapter = new NotificationAdapter(context, notifications);
        listView.setEmptyView(view.findViewById(R.id.emptyview));
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.red_bg, R.color.green_bg, R.color.blue_bg, R.color.yellow_bg);
        refreshLayout.setOnRefreshListener(new SystemRefreshListener(this));

        listView.setOnItemClickListener(new SystemItemClickListener(this));
    }

    final void fetchNotifications() {
        CommunityHelper.getSdk().fetchNotifications(new NotificationFetchListener(this));
    }

    //下拉加载 更多
    private void loadMore() {
        // With an empty cursor no request is sent, and the end-of-data toast appears on every
        // settle at the bottom.
        if (TextUtils.isEmpty(nextPageUrl)) {
            
            Logger.logError("getMoreDataList nextPageUrl is empty");
            ToastUtil.showCustomToast("已经没有更多数据了~", R.color.blue);
            return;
        }

        CommunityHelper.getSdk().fetchNextPageData(nextPageUrl, NotificationResponse.class, new NotificationPageListener(this));
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            int lastVisibiItem = view.getLastVisiblePosition();
            // Runs only once scrolling has stopped with the last row visible; for example, with 15
            // rows the last visible position must be 14.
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
