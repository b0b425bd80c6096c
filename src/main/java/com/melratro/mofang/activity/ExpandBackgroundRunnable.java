/*
 * Posted task that calls KeyboardUtils.expandToScreen on StudyActivity's background with the value
 * 330.
 */
package com.melratro.mofang.activity;

import com.melratro.mofang.util.KeyboardUtils;

class ExpandBackgroundRunnable implements Runnable
{
  final StudyActivity activity;
  ExpandBackgroundRunnable(StudyActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    // StudyLoadListener receives the animation's action codes.
    KeyboardUtils.expandToScreen(activity.background, 330, new StudyLoadListener(this));
  }
}
