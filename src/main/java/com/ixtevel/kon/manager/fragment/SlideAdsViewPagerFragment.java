/*
 * Shows a list of ad pages as a swipeable pager with a dot indicator. The page list travels as a
 * Serializable in the arguments Bundle from newInstance to onCreate. The first onCreateView
 * inflates the layout, and initValues then builds one SlideAdsFragment per page, gives them to a
 * FragmentPagerAdapter on the child fragment manager, and keeps the indicator in step with the
 * selected page. The inflated view and the fragment list are kept when the view is destroyed, so
 * this setup runs only once per fragment instance.
 */
package com.ixtevel.kon.manager.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.ConfigApp;
import com.ixtevel.kon.manager.widget.SplitePageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：大广告一级Page fragment
 */
public class SlideAdsViewPagerFragment extends Fragment {

    /**
     * Survives onDestroyView, so a later onCreateView returns this same hierarchy instead of
     * inflating again and re-running initValues.
     */
    private View view;

    @Bind(R.id.view_ager)
    ViewPager viewAger;

    @Bind(R.id.splite_view)
    SplitePageView spliteView;

    /**
     * Must be set in onCreate before onCreateView, because initValues and getCount both call
     * size() on it.
     */
    private List<ConfigApp.User.BigAds.Content.Page> pages;

    /**
     * Filled once in initValues in page order, so adapter position n holds the fragment built from
     * pages.get(n).
     */
    private List<SlideAdsFragment> slideAdsFragments = new ArrayList<>();

    public SlideAdsViewPagerFragment() {
    }

    public static SlideAdsViewPagerFragment newInstance(List<ConfigApp.User.BigAds.Content.Page> pages) {
        SlideAdsViewPagerFragment fragment = new SlideAdsViewPagerFragment();
        Bundle args = new Bundle();
        // The cast requires the passed List to be Serializable, as ArrayList is; any other List
        // type throws ClassCastException here.
        args.putSerializable("page_info", (Serializable) pages);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the list stored under the same key by newInstance, so the fragment must be
        // created through newInstance or getArguments() returns null.
        pages = (List<ConfigApp.User.BigAds.Content.Page>) getArguments().getSerializable("page_info");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // Only the first call inflates, binds and runs initValues. Later calls skip this block and
        // reuse the kept view.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_slide_ads_viewpager, container, false);
            ButterKnife.bind(this, view);

            initValues();
        }
        // Binds again on every call, because onDestroyView unbinds the fields while the kept view
        // still holds the same child views.
        ButterKnife.bind(this, view);
        return view;
    }

    private void initValues() {
        // The indicator is sized to the page count before the adapter is set. For example, three
        // pages give three points, with positions 0 to 2.
        spliteView.initPoint(getActivity(), pages.size());
        for (ConfigApp.User.BigAds.Content.Page pageInfo : pages) {
            slideAdsFragments.add(SlideAdsFragment.newInstance(pageInfo));
        }
        // The child fragment manager is used because the page fragments are nested inside this
        // fragment.
        viewAger.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        viewAger.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Moves the indicator point to the page that became selected, using the same
                // zero-based position as the adapter.
                spliteView.setPointPosision(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields only. The view stays referenced in view, and onCreateView binds
        // it again.
        ButterKnife.unbind(this);
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Uses the page list size, which equals the size of slideAdsFragments because
            // initValues adds exactly one fragment per page.
            return pages.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment built ahead of time in initValues. The adapter calls this only
            // when no fragment is already attached for the position.
            return slideAdsFragments.get(position);
        }
    }

}
