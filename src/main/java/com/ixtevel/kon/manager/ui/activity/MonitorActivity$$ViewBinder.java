/*
 * Binds MonitorActivity's layout views into its fields, and sends clicks on the search box, the
 * clear icon and the filter label to the activity's onClickView. bind must run after the content
 * view is set. unbind drops the same field references again.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.LoadingView;

public class MonitorActivity$$ViewBinder<T extends MonitorActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is missing from the layout.
        // castView then casts the view to the field's type.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.search, "field 'search' and method 'onClickView'");
        target.search = finder.castView(view, R.id.search, "field 'search'");
        // The debouncing listener lets one click through and ignores further clicks that arrive
        // before it resets, so a fast double tap calls onClickView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                final View view) {
                target.onClickView(view);
            }
        });
        // The clear icon and the filter label follow the same pattern. All three views share one
        // handler, which switches on the view id.
        view = finder.findRequiredView(source, R.id.search_clear, "field 'searchClear' and method 'onClickView'");
        target.searchClear = finder.castView(view, R.id.search_clear, "field 'searchClear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                final View view) {
                target.onClickView(view);
            }
        });
        view = finder.findRequiredView(source, R.id.filter, "field 'filter' and method 'onClickView'");
        target.filter = finder.castView(view, R.id.filter, "field 'filter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                final View view) {
                target.onClickView(view);
            }
        });
        view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
        target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
    }

    /**
     * Only the field references are cleared here. The click listeners stay attached to the views.
     */
    @Override public void unbind(final T target) {
        target.toolbar = null;
        target.recyclerView = null;
        target.search = null;
        target.searchClear = null;
        target.filter = null;
        target.loadingView = null;
    }
}
