package com.melratro.mofang.activity;

import com.melratro.mofang.util.DeviceUtils;
import com.melratro.mofang.util.SnackbarHelper;

class WifiHintRunnable implements Runnable
{
  final StudyActivity activity;
  WifiHintRunnable(StudyActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    // skipWifiHint suppresses the hint once and is consumed. Later runs warn whenever not on Wi-Fi.
    if (StudyActivity.skipWifiHint)
    {
      StudyActivity.skipWifiHint = false;
    }
    else
    {
      if (!DeviceUtils.isWifi(activity.context))
      {
        SnackbarHelper.showSnackbar(activity.toolbar, "建议您在WIFI环境下使用");
      }
    }
  }
}
