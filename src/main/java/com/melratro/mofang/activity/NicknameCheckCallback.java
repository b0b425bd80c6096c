/*
 * Handles the lookup of users already using the entered nickname during registration. A match
 * stops the flow with an error on the nickname field. Otherwise the name goes to the community
 * SDK's check through VerifyUserNameListener.
 */
package com.melratro.mofang.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.melratro.mofang.R;
import com.melratro.mofang.cloud.CommunityHelper;
import com.melratro.mofang.dialog.ProgressDialogHelper;
import com.melratro.mofang.util.KeyboardUtils;

import java.util.List;

class NicknameCheckCallback extends FindCallback<AVUser>
{
  final RegisterActivity activity;

  NicknameCheckCallback(RegisterActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void done(List<AVUser> list, AVException e)
  {
    if (e == null && list != null && list.size() > 0)
    {
      ProgressDialogHelper.getInstance().dismiss();
      activity.nicknameInput.requestFocus();
      KeyboardUtils.showKeyboard(activity.context, activity.nicknameInput);
      activity.nicknameInput.setError(activity.getString(R.string.error_invalid_nickname_is_used));
    }
    else
    {
      // The progress dialog stays up here until VerifyUserNameListener or SignUpDoneCallback
      // dismisses it. A failed lookup (e set) also lands in this branch.
      CommunityHelper.getSdk().verifyUserNameValid(activity.nicknameInput.getText().toString(), new VerifyUserNameListener(this));
    }
  }
}
