package com.ixtevel.kon.manager.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.ui.adapter.BaseFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页第二个标签“业务”：管理和数据两页
 */
public class HomeBusinessFragment extends Fragment {

    public static final String TAG = "/56kon/android-manager/business";

    public static HomeBusinessFragment newInstance() {
        return new HomeBusinessFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_business, container, false);
        TabLayout tab = (TabLayout) view.findViewById(R.id.tab_business);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.business_pager);

        // 页的顺序与标签的顺序一致
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(BusinessManageFragment.newInstance());
        fragments.add(BusinessDataFragment.newInstance());
        tab.addTab(tab.newTab().setText("管理"));
        tab.addTab(tab.newTab().setText("数据"));
        viewPager.setAdapter(new BaseFragmentAdapter(getChildFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab));
        tab.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        return view;
    }
}
