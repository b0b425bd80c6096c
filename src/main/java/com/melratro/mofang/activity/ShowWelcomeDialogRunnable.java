/*
 * Shows the study section's welcome dialog for StudyActivity. WelcomeDialogListener receives the
 * button result and stores first_open_study on -2.
 */
package com.melratro.mofang.activity;

import com.melratro.mofang.dialog.DialogHelper;

class ShowWelcomeDialogRunnable implements Runnable
{
  final StudyActivity activity;

  ShowWelcomeDialogRunnable(StudyActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    DialogHelper.getInstance().showDialog(activity.context, "提示",
            "你好，这里是魔方教程板块，前期先放一些教程链接供大家阅读。 后期我们会加入更加多样的教程、公式、测评等等内容，敬请期待。",
            "", "知道了", new WelcomeDialogListener(this) );
  }
}
