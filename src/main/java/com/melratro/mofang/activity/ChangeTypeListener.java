/*
 * Applies a record-type choice to RecordActivity. A result other than -1 stores the index, shows
 * its level name in brackets and reloads the records.
 */
package com.melratro.mofang.activity;

import android.os.Bundle;

import com.melratro.mofang.callback.BundleResultCallback;

class ChangeTypeListener implements BundleResultCallback
{
  final RecordActivity activity;
  ChangeTypeListener(RecordActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onBundleResult(int index, Bundle bundle)
  {
    if (-1 != index)
    {
      activity.typeIndex = index;
      activity.typeView.setText("【" + RecordActivity.levelNames[activity.typeIndex] + "】");
      activity.reloadRecords();
    }
  }
}
