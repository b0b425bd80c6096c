/*
 * Third step of registration, run after the community SDK checks the nickname. An errCode of 0
 * builds a new account and signs it up, handing off to SignUpDoneCallback. A null response or a
 * non-zero code dismisses the progress dialog and puts an error on the nickname field.
 */
package com.melratro.mofang.activity;

import com.avos.avoscloud.AVUser;
import com.melratro.mofang.dialog.ProgressDialogHelper;
import com.melratro.mofang.util.KeyboardUtils;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.SimpleResponse;

class VerifyUserNameListener extends Listeners.SimpleFetchListener<SimpleResponse>
{
  final NicknameCheckCallback owner;

  VerifyUserNameListener(NicknameCheckCallback checkCallback)
  {
    owner = checkCallback;
  }

  @Override
  public void onComplete(SimpleResponse response)
  {
    handleResponse(response);
  }

  public void handleResponse(SimpleResponse resp)
  {
    if (resp != null && resp.errCode == 0)
    {
      AVUser user = new AVUser();
      // The username is sentPhone, the number the SMS code went to, not the current contents of
      // the phone field.
      user.setUsername(owner.activity.sentPhone);
      user.setPassword(owner.activity.passwordInput.getText().toString());
      user.put("nickname", owner.activity.nicknameInput.getText().toString());
      // gender 1 stores false and 2 stores true; any other value leaves the field unset.
      if (owner.activity.gender == 1)
      {
        user.put("gender", false);
      }
      else if (owner.activity.gender == 2)
      {
        user.put("gender", true);
      }
      user.setFetchWhenSave(true);
      user.signUpInBackground(new SignUpDoneCallback(this));
    }
    else
    {
      ProgressDialogHelper.getInstance().dismiss();
      owner.activity.nicknameInput.requestFocus();
      KeyboardUtils.showKeyboard(owner.activity.context, owner.activity.nicknameInput);
      owner.activity.nicknameInput.setError("该昵称不可用");
    }
  }
}
