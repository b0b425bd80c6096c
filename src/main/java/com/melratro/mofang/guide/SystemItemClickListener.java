/*
 * Shows the full text of a tapped system notification in a dialog. The clicked position is used
 * directly as an index into fragment.notifications, so that list must keep the adapter's row
 * order.
 */
package com.melratro.mofang.guide;

import android.view.View;
import android.widget.AdapterView;

import com.melratro.mofang.dialog.DialogHelper;

class SystemItemClickListener implements AdapterView.OnItemClickListener {
    final SystemMessageFragment fragment;

    SystemItemClickListener(SystemMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String msg = fragment.notifications.get(position).msg;
        DialogHelper.getInstance().showMessage(fragment.context, msg);
    }
}
