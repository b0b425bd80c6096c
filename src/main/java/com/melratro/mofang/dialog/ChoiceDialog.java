/*
 * Builds and shows an AlertDialog inside the constructor, and the caller keeps no handle to it. A
 * tap records the index in picked and dismisses the dialog. The dismiss listener is the single
 * exit: it stores the mode when a mode row exists, then calls the callback, so each close reports
 * once.
 */
package com.melratro.mofang.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.melratro.mofang.callback.BundleResultCallback;
import com.melratro.mofang.util.PrefsHelper;

import java.util.List;

/**
 * Shows a single-choice list at once and reports the picked index, or -1 when it closes without
 * a pick. With withMode it also offers practice (1) or speed test (2), written to "mode_key"
 * before the result.
 */
public class ChoiceDialog {

    public ChoiceDialog(Context context, List<String> items, String title, int checked, BundleResultCallback cb) {
        this(context, items, title, checked, cb, false);
    }

    public ChoiceDialog(final Context context, List<String> items, String title, int checked,
                        final BundleResultCallback cb, boolean withMode) {
        // One-element array so the listener can write to it; -1 stays when the dialog is closed by
        // back or an outside touch.
        final int[] picked = {-1};
        final RadioGroup modes = withMode ? new RadioGroup(context) : null;
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title)
                .setSingleChoiceItems(items.toArray(new String[items.size()]), checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        picked[0] = which;
                        dialog.dismiss();
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (modes != null) {
                            // If no button is checked, the group returns -1, and that is what gets
                            // stored.
                            PrefsHelper.putInt(context, "mode_key", modes.getCheckedRadioButtonId());
                        }
                        cb.onBundleResult(picked[0], null);
                    }
                });
        if (modes != null) {
            // The button ids are the mode values.
            modes.setOrientation(RadioGroup.HORIZONTAL);
            modes.setPadding(48, 0, 48, 0);
            String[] names = {"练习模式", "测速模式"};
            for (int mode = 1; mode <= 2; mode++) {
                RadioButton button = new RadioButton(context);
                button.setId(mode);
                button.setText(names[mode - 1]);
                modes.addView(button);
            }
            // Restores the saved mode, defaulting to practice (1).
            modes.check(PrefsHelper.getInt(context, "mode_key", 1));
            builder.setView(modes);
        }
        builder.show();
    }
}
