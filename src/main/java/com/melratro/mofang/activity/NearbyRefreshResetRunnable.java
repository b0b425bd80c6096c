/*
 * Fallback posted 3000 ms after a refresh starts; it clears the refreshing flag and the spinner
 * even if no page has arrived.
 */
package com.melratro.mofang.activity;

class NearbyRefreshResetRunnable implements Runnable{

    final NearbyRefreshListener host;

    NearbyRefreshResetRunnable(NearbyRefreshListener nearbyRefreshListener) {
        host = nearbyRefreshListener;
    }

    @Override
    public void run() {
        host.host.refreshing = false;
        host.host.refreshLayout.setRefreshing(false);
    }
}
