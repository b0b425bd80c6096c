/*
 * Maps a theme name stored in AppPreferences to a style resource and applies it to a context, and
 * builds color key names from the same stored name. The nine constants are the recognized names.
 * applyTheme compares them with equals, so matching is case-sensitive.
 */
package com.melratro.mofang.util;

import android.content.Context;

import com.melratro.mofang.R;
import com.melratro.mofang.cloud.AppPreferences;

/**
 * @filename ThemeHelper.java
 * @description 多主题的工具
 */
public class ThemeHelper {

    public static final String BLUE = "Blue";
    public static final String GREEN = "Green";
    public static final String RED = "Red";
    public static final String INDIGO = "Indigo";
    public static final String BLUE_GREY = "BlueGrey";
    public static final String BLACK = "Black";
    public static final String ORANGE = "Orange";
    public static final String PURPLE = "Purple";
    public static final String PINK = "Pink";

    /**
     * Context.setTheme takes effect only for views inflated afterwards, so this must run before
     * the context inflates its layout.
     */
    public static void applyCurrentTheme(Context context) {
        applyTheme(context, AppPreferences.getTheme(context));
    }

    public static String getPrimaryColorKey(Context context) {
        // Example: a stored "BlueGrey" gives "bluegrey_primary"; the name is only lowercased, and
        // no separator is inserted.
        return AppPreferences.getTheme(context).toLowerCase() + "_primary";
    }

    public static String getPrimaryLightColorKey(Context context) {
        return AppPreferences.getTheme(context).toLowerCase() + "_primary_light";
    }

    /**
     * theme must be non-null, because equals is called on it directly.
     */
    public static void applyTheme(Context context, String theme) {
        if (theme.equals(BLUE)) {
            context.setTheme(R.style.BlueTheme);
        } else if (theme.equals(GREEN)) {
            context.setTheme(R.style.GreenTheme);
        } else if (theme.equals(RED)) {
            context.setTheme(R.style.RedTheme);
        } else if (theme.equals(INDIGO)) {
            context.setTheme(R.style.IndigoTheme);
        } else if (theme.equals(BLUE_GREY)) {
            context.setTheme(R.style.BlueGreyTheme);
        } else if (theme.equals(BLACK)) {
            context.setTheme(R.style.BlackTheme);
        } else if (theme.equals(ORANGE)) {
            context.setTheme(R.style.OrangeTheme);
        } else if (theme.equals(PURPLE)) {
            context.setTheme(R.style.PurpleTheme);
        } else if (theme.equals(PINK)) {
            context.setTheme(R.style.PinkTheme);
        } else {
            // Unknown names, including other casings such as "blue", fall back to the same style
            // as GREEN.
            context.setTheme(R.style.GreenTheme);
        }
    }
}
