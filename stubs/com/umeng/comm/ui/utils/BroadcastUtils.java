// Stand-in for the hosted community SDK's class BroadcastUtils, written from the app's calls.
package com.umeng.comm.ui.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.umeng.comm.core.beans.FeedItem;

public class BroadcastUtils {
    /** Hears a feed update: the intent carries the feed as extra "feed". */
    public static class DefalutReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            onReceiveUpdateFeed(intent);
        }

        public void onReceiveUpdateFeed(Intent intent) {
        }

        protected FeedItem getFeed(Intent intent) {
            return intent.getParcelableExtra("feed");
        }
    }
}
