// Stands in for TNoodle's Plugins. The app's copy read its puzzle list through the Context;
// lib-scrambles (org.worldcubeassociation.tnoodle) has its list built in, so only the Context is kept.
package com.melratro.mofang.view.tnoodle.net.gnehzr.tnoodle.utils;

import android.content.Context;

public class Plugins {
    private static Context context;

    public static void setContext(Context c) {
        context = c;
    }
}
