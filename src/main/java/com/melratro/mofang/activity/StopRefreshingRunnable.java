package com.melratro.mofang.activity;

class StopRefreshingRunnable implements Runnable
{
  final StudyActivity activity;
  StopRefreshingRunnable(StudyActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    // Only stops the spinner and leaves refreshing as it is.
    activity.refreshLayout.setRefreshing(false);
  }
}
