/*
 * Full-screen pager over photos passed in the intent under "data" as a list of string maps. It
 * opens at the "position" extra and uses a cube page transition. parseIntent checks the list
 * before initViews builds anything, and a missing or empty list ends the activity with a toast.
 * Page changes go to a PhotoPageChangeListener holding this activity.
 */
package com.melratro.mofang.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.melratro.mofang.R;
import com.melratro.mofang.adapter.PhotoPagerAdapter;
import com.melratro.mofang.util.ToastUtil;
import com.melratro.mofang.view.viewpagercompat.CubePageTransformer;

import java.util.HashMap;
import java.util.List;

public class PhotoActivity extends AppCompatActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private PhotoPagerAdapter pagerAdapter;
    TextView indicatorView;

    List<HashMap<String, String>> photos = null;
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportPostponeEnterTransition();
        setContentView(R.layout.activity_photo);

        parseIntent();
    }

    protected void parseIntent() {
        photos = (List<HashMap<String, String>>) getIntent().getSerializableExtra("data");
        // Position defaults to 0 when the extra is absent.
        position = getIntent().getIntExtra("position", 0);
        Log.e("TTTT", "POSITION = " + position);
        if (photos == null || photos.size() <= 0) {
            ToastUtil.showToast("参数有误");
            finish();
        } else {
            initViews();
        }
    }
    public void initViews() {

        indicatorView = (TextView) findViewById(R.id.photo_indicator);
        // The indicator is one-based, so position 0 with three photos reads "1/3".
        indicatorView.setText(position + 1 + "/" + photos.size());

        viewPager = (ViewPager) findViewById(R.id.photo_viewpager);

        pagerAdapter = new PhotoPagerAdapter(this, photos);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPageTransformer(true, new CubePageTransformer());
        viewPager.addOnPageChangeListener(new PhotoPageChangeListener(this));

        // A position at or past the end of the list is not applied, so the pager stays on its
        // first page.
        if (position < photos.size()) {
            viewPager.setCurrentItem(position);
        }

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onBackPressed() {
        // Calling this right after finish sets the exit animation: this screen slides out to the
        // bottom, with no_animation for the screen being revealed.
        finish();
        overridePendingTransition(R.anim.no_animation, R.anim.slide_out_bottom);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
