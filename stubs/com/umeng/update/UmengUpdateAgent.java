// Stand-in for the update service's class UmengUpdateAgent, written from the app's calls: there
// is never an update, so a check finds nothing and shows nothing.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    /**
     * Does nothing in this stub, where the real agent asks the update service for a newer version.
     */
    public static void update(Context context) {
    }
}
