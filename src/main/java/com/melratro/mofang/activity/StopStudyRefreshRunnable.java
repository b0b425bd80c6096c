/*
 * Posted by StudyListCallback 500 ms after a page loads; it clears refreshing and hides the
 * spinner.
 */
package com.melratro.mofang.activity;

class StopStudyRefreshRunnable implements Runnable
{
  final StudyListCallback owner;
  StopStudyRefreshRunnable(StudyListCallback callback)
  {
    owner = callback;
  }

  @Override
  public void run()
  {
    owner.activity.refreshing = false;
    owner.activity.refreshLayout.setRefreshing(false);
  }
}
