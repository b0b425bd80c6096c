/*
 * Lists the users that a given community user follows (type 1) or the fans of that user (type 2).
 * The user comes from the parcelable "user" extra, and types 3 and 4 set a title only. The list
 * type is read before super.onCreate to pick the theme and again in initViews. initData builds the
 * list and calls loadUsers, whose SDK listener receives this activity. Stopping a scroll at the
 * last row pages on through nextPageUrl, and each next page is parsed as a FansResponse.
 */
package com.melratro.mofang.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.melratro.mofang.R;
import com.melratro.mofang.adapter.UserListAdapter;
import com.melratro.mofang.base.BaseActivity;
import com.melratro.mofang.cloud.CommunityHelper;
import com.melratro.mofang.util.Logger;
import com.melratro.mofang.util.ToastUtil;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.nets.responses.FansResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人 关注  粉丝
 * ============================================================================
 */
public class UMUserListActivity extends BaseActivity implements ListView.OnScrollListener {

    private ListView listView;
    private View footerView;
    UserListAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    boolean isLoading = false;
    List<CommUser> userList = new ArrayList<CommUser>();
    private CommUser user;
    private List<String> userIds = new ArrayList<String>();
    /**
     * An empty string means there is no further page; loadMore sends a request only when this
     * holds a URL.
     */
    String nextPageUrl = "";
    /**
     * 1 = followed, 2 = fans, 3 = recommended users, 4 = users who liked; the default is 1 when
     * the extra is missing.
     */
    private int listType = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_umuserlist;
    }

    @Override
    protected void initViews() {
        user = getIntent().getParcelableExtra("user");
        listType = getIntent().getIntExtra("type", 1);
        // A missing user closes the screen with a toast.
        if (user == null) {
            ToastUtil.showCustomToast("抱歉，出现异常", R.color.red);
            finish();
        }
    }

    @Override
    protected void initData() {
        // finish() in initViews does not stop this setup, which reads the user.
        if (user == null) {
            return;
        }
        setTitleByType();
        initSwipeBack();
        listView = (ListView) findViewById(R.id.listview);
        adapter = new UserListAdapter(context, userList);
        listView.setEmptyView(findViewById(R.id.emptyview));
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.red_bg, R.color.green_bg, R.color.blue_bg, R.color.yellow_bg);
        refreshLayout.setOnRefreshListener(new UserListRefreshListener(this));
        loadUsers();
    }

    /**
     * 根据用户选项设置标题名称
     */
    private void setTitleByType() {
        switch (listType) {
            case 1:
                setToolbarTitle(user.name + "的关注");

                break;
            case 2:
                setToolbarTitle(user.name + "的粉丝");

                break;

            case 3:
                setToolbarTitle("推荐用户");

                break;

            case 4:
                setToolbarTitle("点赞的用户");

                break;
            default:
                break;
        }
    }

    /**
     * 请求数据
     */
    final void loadUsers() {
        // Only types 1 and 2 send a request; types 3 and 4 leave the list empty.
        switch (listType) {
            case 1:
                CommunityHelper.getSdk().fetchFollowedUser(user.id, new FollowedUsersListener(this));
                break;
            case 2:
                CommunityHelper.getSdk().fetchFans(user.id, new FansListListener(this));

                break;
            default:
                break;
        }
    }

    private void refreshOnResume() {

    }

    private void loadMore() {
        // TextUtils.isEmpty covers both null and "".
        if (TextUtils.isEmpty(nextPageUrl)) {
            Logger.logError("getDataMore nextPageUrl is empty");
            ToastUtil.showCustomToast("已经没有更多数据了~", R.color.blue);
        } else {
            // Both the followed and the fans lists page through the FansResponse type.
            CommunityHelper.getSdk().fetchNextPageData(nextPageUrl, FansResponse.class, new NextPageFansListener(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the theme is chosen first: 1 is Green, 2 is Blue, and any
        // other value keeps the default.
        listType = getIntent().getIntExtra("type", 1);
        switch (listType){
            case 1:
                applyTheme(this,"Green");
                break;
            case 2:
                applyTheme(this,"Blue");

                break;
            default:
                break;
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshOnResume();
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

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Every idle stop at the last row calls loadMore. With no URL left, this shows the "no
        // more data" toast each time.
        if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
            loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
