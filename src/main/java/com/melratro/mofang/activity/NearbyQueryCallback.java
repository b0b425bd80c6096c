package com.melratro.mofang.activity;

import android.os.Handler;
import android.util.Log;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.melratro.mofang.R;
import com.melratro.mofang.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

class NearbyQueryCallback extends FindCallback<AVUser> {

    final NearbyListActivity host;
    final boolean loadMore;

    NearbyQueryCallback(NearbyListActivity nearbyListActivity, boolean isLoadMore) {
        host = nearbyListActivity;
        loadMore = isLoadMore;
    }

    @Override
    public void done(List<AVUser> list, AVException e) {
        if (e == null) {
            // A null or empty page changes nothing; an empty refresh clears the list. Neither the
            // flags nor the spinner are touched then.
            if (list != null && list.size() > 0) {
                if (host.users == null) {
                    host.users = new ArrayList<>();
                } else {
                    // When loadMore is true the new page is appended; when it is false the old
                    // entries are cleared first.
                    if (!loadMore) {
                        host.users.clear();
                    }
                }
                host.users.addAll(list);
                host.adapter.updateData(host.users);
                // A short page ends paging: with a pageSize of 20, 12 results set loadMoreEnabled
                // to false.
                if (list.size() < host.pageSize) {
                    host.loadMoreEnabled = false;
                } else {
                    host.loadMoreEnabled = true;
                }

                if (host.refreshing) {
                    new Handler().postDelayed(new NearbyRefreshDoneRunnable(this), 500);
                }
            } else {
                // 没有任何查询结果！ A refresh with no result empties the list.
                Log.e("TTTT", "getDataRefresh no result");
                if (!loadMore) {
                    host.users.clear();
                    host.adapter.updateData(host.users);
                }
            }
        } else {
            Log.e("TTTT", "getDataRefresh  fail");
            // A failed page may be asked for again.
            host.loadMoreEnabled = true;
            ToastUtil.showCustomToast("网络出现异常~",R.color.red);
        }
    }
}
