/*
 * Connects the four view fields of SelectEnterpriseActivity to views in its inflated layout, then
 * clears them again in unbind. bind looks up each id in source and casts the view found to the
 * field's type. A missing view stops binding with an error. unbind nulls the same four fields so
 * the activity no longer holds the views.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.LoadingView;

public class SelectEnterpriseActivity$$ViewBinder<T extends SelectEnterpriseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when this id is absent from the layout.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.lv_enterprise, "field 'lvEnterprise'");
    target.lvEnterprise = finder.castView(view, R.id.lv_enterprise, "field 'lvEnterprise'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.toolbar = null;
    target.lvEnterprise = null;
    target.noData = null;
  }
}
