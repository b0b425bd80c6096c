/*
 * Makes both a normal click and a tap on the photo act like the back key: onViewTap forwards to
 * onClick, which calls the host's onBackPressed.
 */
package com.melratro.mofang.activity;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoBackClickListener implements View.OnClickListener, PhotoViewAttacher.OnViewTapListener{

    final PhotoViewActivity host;

    PhotoBackClickListener(PhotoViewActivity photoViewActivity) {
        host = photoViewActivity;
    }

    @Override
    public void onClick(View v) {
        host.onBackPressed();
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        onClick(view);
    }
}
