/*
 * Shows a short Snackbar with the given message; Snackbar.make uses v to find the parent layout it
 * attaches to.
 */
package com.melratro.mofang.util;

import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * @filename SnackbarHelper.java
 * @description 控制 snackbar 显示
 */
public class SnackbarHelper {

    public static Snackbar snackbar;

    public static void showSnackbar(View v, String msg) {
        Snackbar.make(v, msg, Snackbar.LENGTH_SHORT).show();
    }

}
