package com.melratro.mofang.activity;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class NearbyRefreshListener implements SwipeRefreshLayout.OnRefreshListener{

    final NearbyListActivity host;

    NearbyRefreshListener(NearbyListActivity nearbyListActivity) {
        host = nearbyListActivity;
    }

    @Override
    public void onRefresh() {
        // refreshing is a busy flag, so a pull while it is true is ignored.
        if (!host.refreshing) {
            host.refreshing = true;
            host.loadUsers(false);
            // The flag and spinner reset after 3000 ms, whatever the query returns.
            new Handler().postDelayed(new NearbyRefreshResetRunnable(this), 3000);
        }
    }
}
