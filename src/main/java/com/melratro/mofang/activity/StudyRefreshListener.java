package com.melratro.mofang.activity;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class StudyRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{

  final StudyActivity activity;

  StudyRefreshListener(StudyActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onRefresh()
  {
    // refreshing is a busy flag set here and cleared 3000 ms later. Pulls within that window are
    // ignored.
    if (!activity.refreshing)
    {
      activity.refreshing = true;
      activity.fetchFeeds(false);
      new Handler().postDelayed(new StopRefreshRunnable(this), 3000);
    }
  }
}
