/*
 * Binds the five views of GoodsSelectActivity to its fields by resource id and clears them again.
 * bind looks each id up in the source through the finder, which requires the view to be present,
 * then casts it to the field's declared type. unbind sets every field back to null.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class GoodsSelectActivity$$ViewBinder<T extends com.ixtevel.kon.manager.ui.activity.GoodsSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.search_view, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
  }

  /**
   * After this call every bound field is null, so the target must not touch these views again
   * until the next bind.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.searchView = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.loadingView = null;
  }
}
