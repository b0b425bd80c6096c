/*
 * Finishes an image upload for SendFeedActivity, and the progress dialog is dismissed in both
 * outcomes. A failure only shows a toast. Success makes imageFile the sole attachment, deletes the
 * compressed copy and previews the picked path.
 */
package com.melratro.mofang.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.melratro.mofang.R;
import com.melratro.mofang.dialog.ProgressDialogHelper;
import com.melratro.mofang.util.ImageLoader;
import com.melratro.mofang.util.Logger;
import com.melratro.mofang.util.ToastUtil;

import java.io.File;

class ImageUploadCallback extends SaveCallback
{
  final SendFeedActivity activity;
  final String path;
  ImageUploadCallback(SendFeedActivity activity, String path)
  {
    this.activity = activity;
    this.path =path;
  }
  @Override
  public void done(AVException ex)
  {
    ProgressDialogHelper.getInstance().dismiss();
    if (ex != null)
    {
      ToastUtil.showCustomToast("图片上传失败", R.color.red);
    }
    else
    {
      Logger.logError("image upload successful");
      // Clearing first keeps at most one image in imageFiles and replaces any earlier upload.
      activity.imageFiles.clear();
      activity.imageFiles.add(activity.imageFile);
      try
      {
        activity.compressedFile.delete();
      }
      catch (Exception error)
      {
        error.printStackTrace();
      }
      ImageLoader.getInstance().display(activity.imageView, new File(path));
    }
  }
}
