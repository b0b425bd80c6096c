// Stand-in for the cloud SDK's class AVPush, written from the app's calls.
package com.avos.avoscloud;

import android.content.Intent;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * The only device is this one: when the query takes in this installation and it subscribed to the
 * channel, the data comes as a broadcast of its "action", with the channel and the data (JSON)
 * under the extras "com.avos.avoscloud.Channel" and "com.avos.avoscloud.Data".
 */
public class AVPush {
    private String channel;
    private Map<String, Object> data;
    private AVQuery<AVInstallation> query = AVInstallation.getQuery();

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }

    public void setQuery(AVQuery<AVInstallation> query) {
        this.query = query;
    }

    /** Every device here is an Android one. */
    public void setPushToAndroid(boolean pushToAndroid) {
    }

    public void sendInBackground(final SendCallback callback) {
        AVInstallation me = AVInstallation.getCurrentInstallation();
        List<String> channels = me.getList("channels");
        // The installation query is matched against the local store, while the SDK hands the query
        // to its push server.
        if (query.find().contains(me) && channels != null && channels.contains(channel)) {
            Intent intent = new Intent((String) data.get("action")).setPackage(AVOSCloud.context.getPackageName());
            intent.putExtra("com.avos.avoscloud.Channel", channel);
            intent.putExtra("com.avos.avoscloud.Data", new JSONObject(data).toString());
            AVOSCloud.context.sendBroadcast(intent);
        }
        AVObject.post(() -> callback.done(null));
    }
}
