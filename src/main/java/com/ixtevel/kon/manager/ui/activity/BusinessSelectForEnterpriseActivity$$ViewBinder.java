/*
 * Connects the activity's five view fields to their views by id through the ButterKnife Finder. It
 * also attaches debounced click listeners to the toolbar and the search view, which call the
 * activity's two click handlers. unbind clears the fields again.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.RefreshLayout;
import com.ixtevel.kon.manager.widget.ScrollRecyclerView;
import com.ixtevel.kon.manager.widget.SearchView;

@SuppressWarnings("ALL")
public class BusinessSelectForEnterpriseActivity$$ViewBinder<T extends BusinessSelectForEnterpriseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted description
    // names the field and method in that failure message.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onClick'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The debouncing listener ignores repeated taps that arrive before the previous click has been
    // dispatched, so onClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.search_view, "field 'searchView' and method 'onViewClicked'");
    target.searchView = finder.castView(view, R.id.search_view, "field 'searchView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is dropped here because onViewClicked takes no argument.
        target.onViewClicked();
      }
    });
  }

  /**
   * Nulling the fields releases the activity's view references, but the click listeners set in
   * bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.listView = null;
    target.refreshLayout = null;
    target.noData = null;
    target.searchView = null;
  }
}
