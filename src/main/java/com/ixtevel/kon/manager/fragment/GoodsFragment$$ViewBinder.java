/*
 * Binds GoodsFragment's three views. bind finds each required view by id in the inflated source
 * and casts it into the fragment field of the same name. unbind sets those fields back to null,
 * and GoodsFragment's network callbacks check listView for null to detect this.
 */
package com.ixtevel.kon.manager.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class GoodsFragment$$ViewBinder<T extends com.ixtevel.kon.manager.fragment.GoodsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // The quoted field name only labels the failure raised when this id is missing from the
        // layout.
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
        target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    }

    @Override
    public void unbind(T target) {
        target.listView = null;
        target.refreshLayout = null;
        target.noData = null;
    }
}
