/*
 * Ends StudyRefreshListener's 3000 ms busy window: it clears refreshing so pulls are accepted
 * again, and hides the spinner.
 */
package com.melratro.mofang.activity;

class StopRefreshRunnable implements Runnable
{
  final StudyRefreshListener owner;
  StopRefreshRunnable(StudyRefreshListener studyRefreshListener)
  {
    owner = studyRefreshListener;
  }

  @Override
  public void run()
  {
    owner.activity.refreshing = false;
    owner.activity.refreshLayout.setRefreshing(false);
  }
}
