/*
 * Clears every stored record of the current type in RecordActivity after a -2 result. It then
 * empties the in-memory list, refreshes the adapter and header, and toasts the outcome.
 */
package com.melratro.mofang.activity;

import android.os.Bundle;

import com.melratro.mofang.R;
import com.melratro.mofang.callback.BundleResultCallback;
import com.melratro.mofang.util.LogUtil;
import com.melratro.mofang.util.ToastUtil;

import java.util.ArrayList;

class ClearRecordsListener implements BundleResultCallback
{
  final RecordActivity activity;

  ClearRecordsListener(RecordActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onBundleResult(int result, Bundle bundle)
  {
    if (-2 == result)
    {
      if (activity.recordLoader != null)
      {
        activity.recordLoader.deleteByType(activity.typeIndex);
        // records may still be null if nothing was loaded, so a fresh empty list is made and the
        // adapter receives a non-null list.
        if (activity.records == null)
        {
          activity.records = new ArrayList<>();
        }
        activity.records.clear();
        activity.recordAdapter.updateData(activity.records);
        activity.refreshHeader();
        ToastUtil.showCustomToast("清除成功", R.color.green);
      }
      else
      {
        // With no recordLoader nothing is deleted; only a red toast and a warning log follow.
        ToastUtil.showCustomToast("操作失败", R.color.red);
        LogUtil.logWarning("clear faied");
      }
    }
  }

}
