/*
 * Applies a cube-type choice to RecordGraphicActivity. Only a result other than -1 that differs
 * from the current typeIndex updates the label from AppConstants.CUBE_TYPE_NAMES and reloads, so
 * reselecting the same type costs no reload.
 */
package com.melratro.mofang.activity;

import android.os.Bundle;

import com.melratro.mofang.callback.BundleResultCallback;
import com.melratro.mofang.scramble.AppConstants;

class GraphicTypeListener implements BundleResultCallback
{
  final RecordGraphicActivity activity;
  GraphicTypeListener(RecordGraphicActivity activity)
  {
    this.activity = activity;
  }
  @Override
  public void onBundleResult(int index, Bundle bundle)
  {
    if (-1 != index && activity.typeIndex != index)
    {
      activity.typeIndex = index;
      activity.typeView.setText("【" + AppConstants.CUBE_TYPE_NAMES[index] + "】");
      activity.reloadData();
    }
  }
}
