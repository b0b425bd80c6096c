// Stand-in for the cloud SDK's class PushService, written from the app's calls.
package com.avos.avoscloud;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PushService {
    /** Adds the channel to this installation's "channels" and saves it. */
    public static void subscribe(Context context, String channel, Class<? extends Activity> cls) {
        // cls is ignored here, unlike the SDK, which opens that activity when a push on this
        // channel is tapped.
        AVInstallation installation = AVInstallation.getCurrentInstallation();
        List<String> channels = installation.getList("channels");
        if (channels == null) {
            installation.put("channels", channels = new ArrayList<>());
        }
        if (!channels.contains(channel)) {
            channels.add(channel);
        }
        installation.save();
    }

    /** AVPush hands a push over as a broadcast and shows no notification, so no activity opens. */
    public static void setDefaultPushCallback(Context context, Class<? extends Activity> cls) {
    }
}
