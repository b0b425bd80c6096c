/*
 * Applies a category choice in StudyActivity. Reselecting the current filterType returns early. A
 * new choice sets refreshPending so StudyListCallback scrolls to the top, updates the menu label
 * and fetches with the list replaced.
 */
package com.melratro.mofang.activity;

import android.os.Bundle;

import com.melratro.mofang.callback.BundleResultCallback;

class StudyTypeListener implements BundleResultCallback
{
  final StudyActivity activity;
  StudyTypeListener(StudyActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onBundleResult(int index, Bundle bundle)
  {
    if (-1 != index)
    {
      if (activity.filterType == index)
      {
        return;
      }
      activity.refreshPending = true;
      activity.filterType = index;
      activity.setRightMenuText(activity.categoryNames[activity.filterType]);
      activity.fetchFeeds(false);
    }
  }
}
