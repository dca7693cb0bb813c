/*
 * Binds the toolbar, the enterprise list view and the loading view of
 * SelectSingleEnterpriseActivity by id into its fields when bind runs, and sets them back to null
 * in unbind. ButterKnife's findRequiredView fails with the field name in its message if the layout
 * lacks an id.
 */
package com.ixtevel.kon.manager.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.LoadingView;

public class SelectSingleEnterpriseActivity$$ViewBinder<T extends SelectSingleEnterpriseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.lv_enterprise, "field 'lvEnterprise'");
    target.lvEnterprise = finder.castView(view, R.id.lv_enterprise, "field 'lvEnterprise'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
  }

  /**
   * Clears the bound fields so the views are not held after unbinding.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.lvEnterprise = null;
    target.loadingView = null;
  }
}
