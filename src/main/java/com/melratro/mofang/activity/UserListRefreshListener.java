/*
 * Pull-to-refresh for UMUserListActivity. isLoading acts as a busy flag, so pulls are ignored
 * until UserListStopRefreshRunnable clears it 3000 ms after the load starts.
 */
package com.melratro.mofang.activity;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class UserListRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
  final UMUserListActivity activity;
  UserListRefreshListener(UMUserListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onRefresh()
  {
    if (!activity.isLoading)
    {
      activity.isLoading = true;
      activity.loadUsers();
      new Handler().postDelayed(new UserListStopRefreshRunnable(this), 3000);
    }
  }

}
