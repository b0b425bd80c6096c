/*
 * Receives the community server's reply to posting a feed from SendFeedActivity and routes it
 * through handleResponse.
 */
package com.melratro.mofang.activity;

import android.util.Log;

import com.melratro.mofang.R;
import com.melratro.mofang.util.ToastUtil;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.FeedItemResponse;
import com.umeng.comm.core.nets.uitls.NetworkUtils;

class PostFeedListener extends Listeners.SimpleFetchListener<FeedItemResponse>
{
  final SendFeedActivity activity;
  PostFeedListener(SendFeedActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onComplete(FeedItemResponse response)
  {
    handleResponse(response);
  }


  public void handleResponse(FeedItemResponse response) {
    // A true result from NetworkUtils.handleResponseComm is treated as failure: the error code is
    // toasted and the submit button is re-enabled for another try. Otherwise the screen closes
    // with a right slide-out.
    if (NetworkUtils.handleResponseComm(response)) {
      Log.e("", "post feed error . code = " + response.errCode);
      ToastUtil.showCustomToast("动态发布失败" + response.errCode, R.color.red);
      activity.submitButton.setEnabled(true);
    } else {
      ToastUtil.showCustomToast("动态发布成功", R.color.green);
      Log.e("TAG", " @@@ my posted Feed = " + response.result);
      activity.finish();
      activity.overridePendingTransition(R.anim.no_animation,R.anim.slide_out_right);
    }
  }

}
