package com.ixtevel.kon.manager.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 版本说明“标准版”页
 */
public class VersionStandardFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return VersionUltimateFragment.createVersionView(inflater, container, 1, false);
    }
}
