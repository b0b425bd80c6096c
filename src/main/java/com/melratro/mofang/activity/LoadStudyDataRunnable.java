package com.melratro.mofang.activity;

import com.melratro.mofang.util.KeyboardUtils;

class LoadStudyDataRunnable implements Runnable
{
  final StudyActivity activity;
  LoadStudyDataRunnable(StudyActivity activity)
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
