/*
 * Saves the image currently shown to storage, keyed by the host's imageUrl. It then dismisses the
 * progress dialog, toasts success and closes the activity with a slide-out animation.
 */
package com.melratro.mofang.activity;

import com.melratro.mofang.R;
import com.melratro.mofang.dialog.ProgressDialogHelper;
import com.melratro.mofang.util.CommonUtil;
import com.melratro.mofang.util.ToastUtil;

class PhotoSaveRunnable implements Runnable{

    final PhotoViewActivity host;

    PhotoSaveRunnable(PhotoViewActivity photoViewActivity) {
        host = photoViewActivity;
    }

    @Override
    public void run() {
        CommonUtil.saveBitmap(host, host.imageUrl, CommonUtil.getViewBitmap(host.imageView));
        ProgressDialogHelper.getInstance().dismiss();
        ToastUtil.showCustomToast("图片已成功保存", R.color.green_bg);
        host.finish();
        // overridePendingTransition must come right after finish() for the exit animation to apply
        // to this close.
        host.overridePendingTransition(R.anim.static_animation, R.anim.slide_out_bottom);
    }
}
