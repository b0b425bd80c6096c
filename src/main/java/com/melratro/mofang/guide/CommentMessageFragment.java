/*
 * Shows the comments the current user has received in a pull-to-refresh list that loads further
 * pages when scrolled to the bottom. Creating the view wires the list, adapter, refresh layout and
 * click handler, then requests page one through CommentFetchListener. A pull repeats that request
 * via CommentRefreshListener, and settling on the last row requests nextPageUrl through
 * CommentPageListener. Those helpers read and write the package-visible fields comments,
 * nextPageUrl, adapter, refreshLayout and refreshing directly, so this state is shared with them.
 * Resuming clears the stored unread-message count.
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
import com.melratro.mofang.adapter.CommentAdapter;
import com.melratro.mofang.base.BaseFragment;
import com.melratro.mofang.cloud.AppPreferences;
import com.melratro.mofang.cloud.CommunityHelper;
import com.melratro.mofang.util.Logger;
import com.melratro.mofang.util.ToastUtil;
import com.umeng.comm.core.beans.Comment;
import com.umeng.comm.core.nets.responses.FeedCommentResponse;

import java.util.ArrayList;
import java.util.List;

public class CommentMessageFragment extends BaseFragment implements AbsListView.OnScrollListener {
    private ListView listView;
    CommentAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    private View emptyView;
    private FloatingActionButton fab;

    /**
     * Set by CommentRefreshListener and cleared 3000 ms later by CommentRefreshResetRunnable, so
     * pulls inside that window are ignored.
     */
    boolean refreshing = false;

    /**
     * Passed to the adapter at construction; the fetch listeners clear and append to this same
     * list instance.
     */
    List<Comment> comments = new ArrayList<>();

    private boolean loading = false;

    /**
     * Paging cursor set from each successful response; empty means no further page, and it also
     * starts empty before the first response.
     */
    String nextPageUrl = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment_message_list, container, false);
        // initViews has to run before the fetch, because the response listeners and the delayed
        // runnable use adapter and refreshLayout.
        initViews(view);
        fetchComments();
        // After 512 ms the spinner is shown for 2048 ms as a cue; this timing is not tied to when
        // the request actually finishes.
        new Handler().postDelayed(new CommentRefreshStartRunnable(this), 512);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppPreferences.clearUnreadMessageCount(context);
    }

    private void initViews(View view) {
        listView = (ListView) view.findViewById(R.id.listview);
        adapter = new CommentAdapter(context, comments);
        listView.setEmptyView(view.findViewById(R.id.emptyview));
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.red_bg, R.color.green_bg, R.color.blue_bg, R.color.yellow_bg);
        refreshLayout.setOnRefreshListener(new CommentRefreshListener(this));

        listView.setOnItemClickListener(new CommentItemClickListener(this));
    }

    final void fetchComments() {
        CommunityHelper.getSdk().fetchReceivedComments(0, new CommentFetchListener(this));
    }

    //下拉加载 更多
    private void loadMore() {
        // The cursor is empty either because the last response had no items or because no response
        // has arrived yet; both cases skip the request.
        if (TextUtils.isEmpty(nextPageUrl)) {
            
            Logger.logError("getMoreDataList nextPageUrl is empty");
            ToastUtil.showCustomToast("已经没有更多数据了~", R.color.blue);
            return;
        }

        CommunityHelper.getSdk().fetchNextPageData(nextPageUrl, FeedCommentResponse.class, new CommentPageListener(this));
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            int lastVisibiItem = view.getLastVisiblePosition();
            // Runs only once scrolling has stopped with the last row visible; for example, with 20
            // rows the last visible position must be 19.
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
