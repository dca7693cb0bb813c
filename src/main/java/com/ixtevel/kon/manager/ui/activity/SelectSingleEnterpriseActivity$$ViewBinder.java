/*
 * Connects the enterprise picker's views to the activity's fields. bind looks up the toolbar, the
 * list view and the loading view by resource ID and casts each one. unbind sets those three fields
 * back to null.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class SelectSingleEnterpriseActivity$$ViewBinder<T extends com.ixtevel.kon.manager.ui.activity.SelectSingleEnterpriseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field, so a missing layout ID can be traced to that field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.lv_enterprise, "field 'lvEnterprise'");
    target.lvEnterprise = finder.castView(view, R.id.lv_enterprise, "field 'lvEnterprise'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
  }

  @Override
  public void unbind(T target) {
    // After this call the activity must not use any of these views.
    target.toolbar = null;
    target.lvEnterprise = null;
    target.loadingView = null;
  }
}
