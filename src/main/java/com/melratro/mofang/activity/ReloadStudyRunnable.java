package com.melratro.mofang.activity;

class ReloadStudyRunnable implements Runnable
{
  final StudyActivity activity;
  ReloadStudyRunnable(StudyActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    // Fetches with loadMore false, replacing the list, then shows the spinner.
    activity.fetchFeeds(false);
    activity.startRefresh();
  }
}
