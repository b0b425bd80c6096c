/*
 * Shows one image from the "image" extra, with pinch and pan zoom from PhotoViewAttacher. A tap,
 * as a plain click or as the attacher's view tap, goes to a PhotoBackClickListener holding this
 * activity. save shows a progress dialog and runs PhotoSaveRunnable a second later.
 */
package com.melratro.mofang.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.melratro.mofang.R;
import com.melratro.mofang.base.BaseActivity;
import com.melratro.mofang.dialog.ProgressDialogHelper;
import com.melratro.mofang.util.ImageLoader;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoViewActivity extends BaseActivity {

    ImageView imageView;
    private PhotoViewAttacher attacher;

    String imageUrl = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photoview;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra gives null when the extra is absent, replacing the empty default.
        imageUrl = getIntent().getStringExtra("image");
        imageView = (ImageView) findViewById(R.id.photoview_imageview);
        ImageLoader.getInstance().displayImage(imageView, imageUrl);
        attacher = new PhotoViewAttacher (imageView);
        // update() has the attacher recompute its state from the view as it stands at this point.
        attacher.update();
        imageView.setOnClickListener(new PhotoBackClickListener(this));
        // The attacher takes the image's touches, so a tap reaches the listener as a view tap.
        attacher.setOnViewTapListener(new PhotoBackClickListener(this));
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Takes a View so it fits a click-handler signature, and reuses onBackPressed so the exit
     * animation matches the back key.
     */
    public void close(final View view) {
        onBackPressed();
    }

    public void save(View view) {
        ProgressDialogHelper.getInstance().show(this, "请稍候……", resumed);
        // new Handler() uses the calling thread's looper, and the runnable runs on it after 1000
        // ms.
        new Handler().postDelayed(new PhotoSaveRunnable(this), 1000);
    }

    @Override
    public void onBackPressed() {
        finish();
        // Set right after finish so the screen slides out to the bottom instead of the default
        // transition.
        overridePendingTransition(R.anim.static_animation, R.anim.slide_out_bottom);
    }

    @Override
    public void onClick(View v) {

    }
}
