/*
 * Final step of registration, run after the account sign-up returns. A failure shows a toast
 * chosen by the server's error code. A success logs the new account into the community, signs it
 * into the Umeng server, broadcasts a login-success action and closes RegisterActivity.
 */
package com.melratro.mofang.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SignUpCallback;
import com.melratro.mofang.R;
import com.melratro.mofang.cloud.BroadcastManager;
import com.melratro.mofang.cloud.CommunityHelper;
import com.melratro.mofang.dialog.ProgressDialogHelper;
import com.melratro.mofang.util.ToastUtil;
import com.umeng.comm.core.beans.CommUser;

class SignUpDoneCallback extends SignUpCallback
{
  final VerifyUserNameListener owner;
  SignUpDoneCallback(VerifyUserNameListener verifyUserNameListener)
  {
    owner = verifyUserNameListener;
  }

  @Override
  public void done(AVException e)
  {
    ProgressDialogHelper.getInstance().dismiss();
    if (e != null)
    {
      Log.e("TTT mofang", "注册失败");
      // The server code is taken from the message parsed as JSON. A null parse result shows no
      // toast at all; a plain-text message (a network timeout) has no code.
      JSONObject error;
      try
      {
        error = JSON.parseObject(e.getMessage());
      }
      catch (JSONException notJson)
      {
        error = new JSONObject();
      }
      if (error != null)
      {
        switch (error.getIntValue("code"))
        {
          // The username set in VerifyUserNameListener is the phone number, so a taken username is
          // reported as an already-registered phone.
          case AVException.USERNAME_TAKEN:
            ToastUtil.showCustomToast("注册失败:\r\n该手机号已被注册", R.color.red);
            break;
          default:
            ToastUtil.showCustomToast("注册失败", R.color.red);
            break;
        }

      }
    }
    else
    {
      Log.e("TTT mofang", "注册成功");
      ToastUtil.showCustomToast("注册成功!", R.color.green);
      // owner.owner.activity reaches RegisterActivity through VerifyUserNameListener and
      // NicknameCheckCallback.
      CommunityHelper.loginWithAvUser(owner.owner.activity.context, AVUser.getCurrentUser());
      CommUser user = new CommUser();
      user.name = AVUser.getCurrentUser().getString("nickname");
      user.id = AVUser.getCurrentUser().getObjectId();
      // VerifyUserNameListener stores gender 1 as false and 2 as true, so choice 2 becomes FEMALE
      // here and choice 1 becomes MALE.
      user.gender = AVUser.getCurrentUser().getBoolean("gender")? CommUser.Gender.FEMALE: CommUser.Gender.MALE;
      CommunityHelper.getSdk().loginToUmengServer(owner.owner.activity.context, user, new UmengLoginListener(this));
      // The broadcast and finish run right away, while the Umeng login result arrives later in
      // UmengLoginListener.
      BroadcastManager.getInstance().sendBroadcast("com.melratro.mofang.LoginSuccessful");
      owner.owner.activity.finish();
    }
  }
}
