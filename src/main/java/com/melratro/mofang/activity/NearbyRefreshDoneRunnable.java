/*
 * Posted 500 ms after a refresh page arrives; it ends the refresh by clearing the refreshing flag
 * and hiding the spinner.
 */
package com.melratro.mofang.activity;

class NearbyRefreshDoneRunnable implements Runnable{

    final NearbyQueryCallback host;

    NearbyRefreshDoneRunnable(NearbyQueryCallback nearbyQueryCallback) {
        host = nearbyQueryCallback;
    }

    @Override
    public void run() {
        host.host.refreshing = false;
        host.host.refreshLayout.setRefreshing(false);
    }
}
