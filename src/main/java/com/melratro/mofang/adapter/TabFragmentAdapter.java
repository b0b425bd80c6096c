/*
 * Feeds a ViewPager from two parallel lists of fragments and tab titles, where position i gives
 * the i-th fragment and title. addFragment does not call notifyDataSetChanged, so a caller adding
 * pages after the pager is attached must notify it.
 */
package com.melratro.mofang.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabFragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<Fragment>();
    private final List<String> titles = new ArrayList<String>();

    public TabFragmentAdapter(FragmentManager manager) {
        super(manager);
    }

    /**
     * Appends to both lists together, keeping index i of each in step.
     */
    public void addFragment(Fragment fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

}
