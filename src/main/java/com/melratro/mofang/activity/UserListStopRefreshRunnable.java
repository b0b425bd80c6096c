/*
 * Ends UserListRefreshListener's 3000 ms window: it clears isLoading so the next pull reloads, and
 * hides the spinner.
 */
package com.melratro.mofang.activity;

class UserListStopRefreshRunnable implements Runnable
{
  final UserListRefreshListener owner;
  UserListStopRefreshRunnable(UserListRefreshListener listener)
  {
    owner = listener;
  }

  @Override
  public void run()
  {
    owner.activity.isLoading = false;
    owner.activity.refreshLayout.setRefreshing(false);
  }


}
