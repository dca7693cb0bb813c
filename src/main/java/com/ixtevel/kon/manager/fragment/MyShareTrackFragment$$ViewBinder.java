/*
 * Fills the four view fields of MyShareTrackFragment from its inflated layout and clears them
 * again. The fragment calls bind through ButterKnife.bind after inflating, and unbind from
 * onDestroyView.
 */
package com.ixtevel.kon.manager.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.RefreshLayout;
import com.ixtevel.kon.manager.widget.ScrollRecyclerView;

public class MyShareTrackFragment$$ViewBinder<T extends MyShareTrackFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required id must be present and castable to the field's type. The quoted field name
   * labels the error raised when a lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = (ScrollRecyclerView) finder.castView(view, R.id.list_view, "field 'listView'");
    view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = (RefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = (LoadingView) finder.castView(view, R.id.no_data, "field 'noData'");
    view = (View) finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = (RelativeLayout) finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
  }

  /**
   * Leaves all four fields null, which is what the fragment's late callbacks test refreshLayout
   * for.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.refreshLayout = null;
    target.noData = null;
    target.bottomLayout = null;
  }
}
