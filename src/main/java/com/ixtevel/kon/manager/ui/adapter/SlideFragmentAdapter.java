/*
 * Feeds a FragmentPagerAdapter from a caller-supplied list of fragments: the page count is the
 * list size and page n is element n.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class SlideFragmentAdapter extends FragmentPagerAdapter {

    List<Fragment> slideAdsFragments;

    public SlideFragmentAdapter(FragmentManager fm, List<Fragment> slideAdsFragments) {
        super(fm);
        this.slideAdsFragments = slideAdsFragments;
    }

    @Override
    public int getCount() {
        return slideAdsFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for a page only when its FragmentManager has no fragment for
        // that position yet.
        return slideAdsFragments.get(position);
    }
}
