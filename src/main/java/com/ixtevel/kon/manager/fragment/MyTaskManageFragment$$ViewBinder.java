/*
 * Connects the fragment's layout to its fields and its click handler. bind looks up three views by
 * id and casts them into the target's fields, then sends clicks on two more views to the target's
 * oncClick. unbind clears those three fields so the fragment keeps no views after its layout is
 * gone.
 */
package com.ixtevel.kon.manager.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.RefreshLayout;
import com.ixtevel.kon.manager.widget.ScrollRecyclerView;

public class MyTaskManageFragment$$ViewBinder<T extends MyTaskManageFragment>
    implements
        ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is absent from the layout,
        // so every id bound here must exist in the inflated view.
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = (ScrollRecyclerView) finder.castView(view, R.id.list_view, "field 'listView'");
        view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'refreshLayout'");
        target.refreshLayout =
            (RefreshLayout) finder.castView(view, R.id.swipe_refresh_layout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
        target.noData = (LoadingView) finder.castView(view, R.id.no_data, "field 'noData'");
        view = finder.findRequiredView(source, R.id.no_data_layout, "method 'oncClick'");
        // ButterKnife's debouncing listener drops a click that follows another too closely, so a
        // quick double tap calls oncClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                View p0) {
                target.oncClick(p0);
            }
        });
        // Both ids reach the same oncClick, which tells them apart by the clicked view's id.
        view = finder.findRequiredView(source, R.id.no_data_create, "method 'oncClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                View p0) {
                target.oncClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.listView = null;
        target.refreshLayout = null;
        target.noData = null;
    }
}
