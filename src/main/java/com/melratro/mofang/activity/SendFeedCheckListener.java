/*
 * Saves the send-feed warning checkbox into AppPreferences on each change, so the stored
 * preference follows the box's current state.
 */
package com.melratro.mofang.activity;

import android.widget.CompoundButton;

import com.melratro.mofang.cloud.AppPreferences;

class SendFeedCheckListener implements CompoundButton.OnCheckedChangeListener
{
  final SendFeedActivity activity;
  SendFeedCheckListener(SendFeedActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
  {
    AppPreferences.setSendFeedWarning(activity.context, isChecked);
  }
}
