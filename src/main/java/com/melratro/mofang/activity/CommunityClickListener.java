/*
 * Opens the send-feed screen on click, but only when UserProfile.requireLogin returns true;
 * otherwise the click does nothing here.
 */
package com.melratro.mofang.activity;

import android.view.View;

import com.melratro.mofang.cloud.UserProfile;
import com.melratro.mofang.launcher.Navigator;

class CommunityClickListener implements View.OnClickListener
{
  final CommunityActivity activity;
  CommunityClickListener(CommunityActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    if (UserProfile.requireLogin(activity.context))
    {
      Navigator.openSendFeed(activity.context);
    }
  }
}
