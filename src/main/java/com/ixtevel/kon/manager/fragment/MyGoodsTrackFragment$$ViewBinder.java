/*
 * Binds MyGoodsTrackFragment's three view fields to the views with matching ids under source,
 * using ButterKnife's Finder. findRequiredView fails with the quoted field description if an id is
 * missing, and castView checks the expected widget type.
 */
package com.ixtevel.kon.manager.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.ScrollRecyclerView;

public class MyGoodsTrackFragment$$ViewBinder<T extends com.ixtevel.kon.manager.fragment.MyGoodsTrackFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = (ScrollRecyclerView) finder.castView(view, R.id.list_view, "field 'listView'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
        target.noData = (LoadingView) finder.castView(view, R.id.no_data, "field 'noData'");
    }

    /**
     * Nulls every bound field; MyGoodsTrackFragment.getList and its response callbacks test
     * refreshLayout for null to detect a torn-down view.
     */
    @Override
    public void unbind(T target) {
        target.listView = null;
        target.refreshLayout = null;
        target.noData = null;
    }
}
