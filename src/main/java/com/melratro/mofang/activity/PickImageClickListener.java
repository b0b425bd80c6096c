/*
 * Opens the image selector from SendFeedActivity on click, passing two true flags and a count of 1
 * to Navigator.openImageSelector.
 */
package com.melratro.mofang.activity;

import android.view.View;

import com.melratro.mofang.launcher.Navigator;

class PickImageClickListener implements View.OnClickListener
{
  final SendFeedActivity activity;
  PickImageClickListener(SendFeedActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    Navigator.openImageSelector(activity.context, true, true, 1);
  }
}
