package com.melratro.mofang.activity;

import android.view.View;

class PhotoBackClickListener implements View.OnClickListener{

    final PhotoViewActivity host;

    PhotoBackClickListener(PhotoViewActivity photoViewActivity) {
        host = photoViewActivity;
    }

    @Override
    public void onClick(View v) {
        // Delegates to the activity's normal back handling.
        host.onBackPressed();
    }
}
