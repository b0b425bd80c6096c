// Stand-in for the hosted community SDK's class TimeUtils, written from the app's calls.
package com.umeng.comm.core.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtils {
    /** The community's time text ("yyyy-MM-dd HH:mm:ss") as a time ago; older than a day: the date. */
    public static String format(String time) {
        try {
            long ago = System.currentTimeMillis()
                    - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).getTime();
            if (ago < 60000L) return "刚刚";
            if (ago < 3600000L) return ago / 60000L + "分钟前";
            if (ago < 86400000L) return ago / 3600000L + "小时前";
            return time.substring(0, 10);
        } catch (ParseException e) {
            return time;
        }
    }
}
