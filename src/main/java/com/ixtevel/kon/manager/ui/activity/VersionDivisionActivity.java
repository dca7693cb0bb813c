/*
 * Shows three version pages in a tabbed ViewPager and colors the app bar and tabs to match the
 * page in view. initView loads the tab titles and attaches the pager adapter and tab listener. It
 * then uses the "enterprise_type" intent extra to pick the starting page, its colors, the tab that
 * gets a badge, and the logo. onTabSelected repeats the same position-to-color mapping on later
 * tab changes, and MyPagerAdapter builds each page fragment once and keeps it in a field.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.ui.fragment.VersionPersonalFragment;
import com.ixtevel.kon.manager.ui.fragment.VersionStandardFragment;
import com.ixtevel.kon.manager.ui.fragment.VersionUltimateFragment;
import com.ixtevel.kon.manager.utils.GlideUtil;
import com.ixtevel.kon.manager.utils.PrefJsonUtil;
import com.ixtevel.kon.manager.widget.TabView;

public class VersionDivisionActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tab)
    TabLayout tab;
    @Bind(R.id.app_bar)
    AppBarLayout appBar;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.iv_logo)
    ImageView ivLogo;

    /**
     * Must be loaded before the adapter is attached, because getCount and getPageTitle read it;
     * its length sets the page count.
     */
    private String[] titles;
    /**
     * Read from the intent in initView, with 0 as the default; it also decides the ultimate page's
     * buy option.
     */
    private int type;
    private VersionPersonalFragment personalFragment;
    private VersionStandardFragment standardFragment;
    private VersionUltimateFragment ultimateFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_division);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Context context = getApplicationContext();
        setToolbar(toolbar, "");
        titles = getResources().getStringArray(R.array.version_name);
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        tab.setupWithViewPager(viewPager);
        tab.addOnTabSelectedListener(this);

        type = getIntent().getIntExtra("enterprise_type", 0);
        TabView tabView = new TabView(this);
        tabView.setBadgeMargin(0, 12, 26, 0);
        tabView.setText("1");
        Profile profile = PrefJsonUtil.getProfile(context);
        // Types 1 and 2 open page 2, type 5 opens page 1, and any other value, including the
        // default 0, opens page 0. Each branch sets the colors that onTabSelected uses for that
        // position.
        switch (type) {
            case 1:
            case 2:
                viewPager.setCurrentItem(2);
                appBar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.bg_version_ultimate));
                tab.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.bg_version_ultimate));
                // tab.getChildAt(0) is taken as the strip holding one view per tab, so child 2 is
                // the third tab and receives the badge with text "1".
                tabView.setTargetView(((ViewGroup) tab.getChildAt(0)).getChildAt(2));

                // Without a saved profile, an empty logo path is passed to GlideUtil.loadLogo.
                GlideUtil.loadLogo(context, this, profile == null ? "" : profile.getEnterprise_logo(), ivLogo, 10);
                break;
            case 5:
                viewPager.setCurrentItem(1);
                appBar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.main_blue));
                tab.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.main_blue));
                tabView.setTargetView(((ViewGroup) tab.getChildAt(0)).getChildAt(1));

                GlideUtil.loadLogo(context, this, profile == null ? "" : profile.getEnterprise_logo(), ivLogo, 10);
                break;
            default:
                // The colors are also set directly here, since page 0 is already current and may
                // not produce a tab selection event.
                viewPager.setCurrentItem(0);
                appBar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.bg_version_personal));
                tab.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.bg_version_personal));
                tabView.setTargetView(((ViewGroup) tab.getChildAt(0)).getChildAt(0));

                // This branch shows the bundled logo and does not use the profile's logo.
                ivLogo.setImageResource(R.drawable.versiondistinction_logo);
                break;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Positions follow the order of the pager pages; any other position leaves the current
        // colors unchanged.
        switch (tab.getPosition()) {
            case 0:
                appBar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.bg_version_personal));
                this.tab.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.bg_version_personal));
                break;
            case 1:
                appBar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.main_blue));
                this.tab.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.main_blue));
                break;
            case 2:
                appBar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.bg_version_ultimate));
                this.tab.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.bg_version_ultimate));
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Fragments are kept in the activity's fields, so each page object is built at most once per
     * activity instance even if getItem runs again.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions outside 0 to 2 return null, so the titles array must not hold more than
            // three entries.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    if (personalFragment == null)
                        personalFragment = new VersionPersonalFragment();
                    fragment = personalFragment;
                    break;
                case 1:
                    if (standardFragment == null)
                        standardFragment = new VersionStandardFragment();
                    fragment = standardFragment;
                    break;
                case 2:
                    if (ultimateFragment == null) {
                        ultimateFragment = new VersionUltimateFragment();
                        // showBuy is applied only when the ultimate fragment is first built: type
                        // 1 passes false, and any other type, such as 2, passes true.
                        ultimateFragment.showBuy(type != 1);
                    }
                    fragment = ultimateFragment;
                    break;
            }
            return fragment;
        }
    }
}
