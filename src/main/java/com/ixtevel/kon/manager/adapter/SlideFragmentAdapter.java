/*
 * Serves a fixed list of fragments to a ViewPager in list order. The page count is the list size,
 * and each page is the exact fragment instance found at that index in the list passed in.
 */
package com.ixtevel.kon.manager.adapter;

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
        return slideAdsFragments.get(position);
    }
}
