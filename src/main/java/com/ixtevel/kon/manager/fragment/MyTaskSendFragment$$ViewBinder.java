/*
 * Connects MyTaskSendFragment's three view fields to views in its inflated layout, and later
 * releases them. bind looks up each id as a required view and casts it to that field's widget
 * type. unbind nulls the same three fields, and the fragment's network callbacks check
 * refreshLayout for null before touching any view.
 */
package com.ixtevel.kon.manager.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.RefreshLayout;
import com.ixtevel.kon.manager.widget.ScrollRecyclerView;

public class MyTaskSendFragment$$ViewBinder<T extends com.ixtevel.kon.manager.fragment.MyTaskSendFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the target field, so ButterKnife's error for a missing or wrongly
        // typed view points at that field.
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = (ScrollRecyclerView) finder.castView(view, R.id.list_view, "field 'listView'");
        view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = (RefreshLayout) finder.castView(view, R.id.swipe_refresh_layout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
        target.noData = (LoadingView) finder.castView(view, R.id.no_data, "field 'noData'");
    }

    @Override
    public void unbind(T target) {
        // After this runs, the fragment can tell that its views are gone until the next bind.
        target.listView = null;
        target.refreshLayout = null;
        target.noData = null;
    }
}
