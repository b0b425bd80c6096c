/*
 * On a long press, asks for confirmation before deleting and hands DeleteRecordListener the raw
 * list position, unlike the position - 1 used on a tap.
 */
package com.melratro.mofang.activity;

import android.view.View;
import android.widget.AdapterView;

import com.melratro.mofang.dialog.DialogHelper;

class RecordItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final RecordActivity host;

    RecordItemLongClickListener(RecordActivity recordActivity) {
        host = recordActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        DialogHelper.getInstance().showConfirmDialog(host.context, "提示", "确定要删除这条成绩数据？",
                "取消", "确定", new DeleteRecordListener(this, position));
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}
