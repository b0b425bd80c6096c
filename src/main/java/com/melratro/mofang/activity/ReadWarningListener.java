/*
 * Records a "read warning" analytics event when the warning dialog in SendFeedActivity returns -2;
 * any other result is ignored.
 */
package com.melratro.mofang.activity;

import android.os.Bundle;

import com.avos.avoscloud.AVAnalytics;
import com.melratro.mofang.callback.BundleResultCallback;

class ReadWarningListener implements BundleResultCallback
{
  final SendFeedActivity activity;
  ReadWarningListener(SendFeedActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onBundleResult(int index, Bundle bundle)
  {
    if (-2 == index)
    {
      AVAnalytics.onEvent(activity.context, "read warning");
    }
  }
}
