/*
 * Serves a fixed list of fragments as ViewPager pages: page i is fragments.get(i), and the page
 * count is the list's size.
 */
package com.valnevio.news.ui.recruit;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 一组固定的 Fragment 作为 ViewPager 的页面
 */
public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    /**
     * The caller's list is kept as given and read on every call.
     */
    private List<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
