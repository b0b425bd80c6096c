/*
 * Pivots each page on the edge it shares with its neighbour and rotates it 90 degrees per page of
 * offset, so at position -0.5 a page turns -45 degrees about its right edge.
 */
package com.melratro.mofang.view.viewpagercompat;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Turns the pages like the faces of a cube, each about its edge next to the other page.
 */
public class CubePageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(position < 0 ? page.getWidth() : 0);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setRotationY(90 * position);
    }
}
