/*
 * Binds the four views of the enterprise friends screen (toolbar, list, loading view and refresh
 * layout) by resource id into the activity's fields, and nulls them all again on unbind.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

// Generated code from Butter Knife. Do not modify!
public class EnterpriseFriendsActivity$$ViewBinder<T extends com.ixtevel.kon.manager.ui.activity.EnterpriseFriendsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required, so a layout without one of these ids fails here instead of
   * leaving a null field, and castView checks the view against the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.lv_enterprises, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.lv_enterprises, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
  }

  /**
   * Nulls every field set in bind, so the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.recyclerView = null;
    target.loadingView = null;
    target.refreshLayout = null;
  }
}
