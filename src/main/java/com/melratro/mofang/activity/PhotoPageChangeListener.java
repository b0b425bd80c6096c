/*
 * Keeps the page indicator in step with the pager by rewriting it on each page selection; the
 * scroll callbacks are left empty.
 */
package com.melratro.mofang.activity;

import android.support.v4.view.ViewPager;

class PhotoPageChangeListener implements ViewPager.OnPageChangeListener{

    final PhotoActivity host;

    PhotoPageChangeListener(PhotoActivity photoActivity) {
        host = photoActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Position is zero-based, so selecting the third of five photos shows 3/5.
        host.indicatorView.setText((position + 1) + "/" + host.photos.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
