/*
 * Builds a single-choice list from the fixed THEMES array with the saved theme checked. A tap
 * writes the chosen name to AppPreferences, broadcasts the change so listeners can restyle, and
 * closes the dialog. The array order is both the display order and the index mapping used on tap.
 */
package com.melratro.mofang.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.melratro.mofang.cloud.AppPreferences;
import com.melratro.mofang.cloud.BroadcastManager;
import com.melratro.mofang.util.ThemeHelper;

import java.util.Arrays;

/**
 * Lists the themes; the pick is saved and announced with ACTION_CHANGE_THEME.
 */
public class ThemeDialog extends DialogFragment {
    private static final String[] THEMES = {ThemeHelper.BLUE, ThemeHelper.GREEN, ThemeHelper.RED,
            ThemeHelper.INDIGO, ThemeHelper.BLUE_GREY, ThemeHelper.BLACK, ThemeHelper.ORANGE,
            ThemeHelper.PURPLE, ThemeHelper.PINK};

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A saved theme that is not in THEMES gives -1, which leaves no item checked.
        int current = Arrays.asList(THEMES).indexOf(AppPreferences.getTheme(getActivity()));
        return new AlertDialog.Builder(getActivity()).setTitle("选择主题")
                .setSingleChoiceItems(THEMES, current, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row, an index into the same THEMES array the list
                        // was built from.
                        AppPreferences.setTheme(getActivity(), THEMES[which]);
                        BroadcastManager.getInstance().sendBroadcast(BroadcastManager.ACTION_CHANGE_THEME);
                        dismiss();
                    }
                }).create();
    }
}
