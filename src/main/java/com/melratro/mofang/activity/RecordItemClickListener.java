/*
 * Shows the tapped record's note in a message dialog, or a fixed message when the note is empty.
 */
package com.melratro.mofang.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.melratro.mofang.model.SolveRecord;
import com.melratro.mofang.dialog.DialogHelper;

class RecordItemClickListener implements AdapterView.OnItemClickListener {

    final RecordActivity host;

    RecordItemClickListener(RecordActivity recordActivity) {
        host = recordActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List row 1 maps to records.get(0), so row 0 holds no record and every index is shifted
        // down by one.
        final SolveRecord record = host.records.get(position - 1);
        String notes = record.getNote();
        if (TextUtils.isEmpty(notes)) {
            DialogHelper.getInstance().showMessage(host.context, "本次记录没有打乱公式");
        } else {
            DialogHelper.getInstance().showMessage(host.context, notes);
        }
    }
}
