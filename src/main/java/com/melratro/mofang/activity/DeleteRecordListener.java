/*
 * Deletes one long-clicked record after a -2 result. It removes the record from storage by its
 * start time, then from the in-memory list, and refreshes the adapter and header.
 */
package com.melratro.mofang.activity;

import android.os.Bundle;

import com.melratro.mofang.R;
import com.melratro.mofang.callback.BundleResultCallback;
import com.melratro.mofang.util.ToastUtil;

class DeleteRecordListener implements BundleResultCallback {
    final RecordItemLongClickListener owner;
    final int position;

    DeleteRecordListener(RecordItemLongClickListener itemLongClickListener, int pos) {
        owner = itemLongClickListener;
        position = pos;
    }

    @Override
    public void onBundleResult(int result, Bundle bundle) {
        if (-2 == result) {
            if (owner.host.recordLoader != null) {
                // position is one ahead of the records index, so a long click at position 1
                // deletes records.get(0). Storage is matched on the start time, which is read
                // before the list entry is removed.
                owner.host.recordLoader.deleteByCreateTime(owner.host.records.get(position - 1).getStartTime());
                owner.host.records.remove(position - 1);
                owner.host.recordAdapter.updateData(owner.host.records);
                owner.host.refreshHeader();
                ToastUtil.showCustomToast("删除成功", R.color.green);
            } else {
                ToastUtil.showCustomToast("操作失败", R.color.red);
            }
        }
    }
}
