/*
 * Reacts to action code 23 only, by hiding the keyboard from the activity's background view and
 * setting the status bar to orange. Other codes are ignored.
 */
package com.melratro.mofang.activity;

import com.melratro.mofang.R;
import com.melratro.mofang.callback.ActionCallback;
import com.melratro.mofang.util.KeyboardUtils;

class StudyLoadListener implements ActionCallback
{
  final ExpandBackgroundRunnable owner;

  StudyLoadListener(ExpandBackgroundRunnable expandBackgroundRunnable)
  {
    owner = expandBackgroundRunnable;
  }

  @Override
  public void onAction(int code)
  {
    if (code == 23)
    {
      KeyboardUtils.hideKeyboard(owner.activity.background);
      owner.activity.setStatusBarColor(R.color.orange);
    }
  }
}
