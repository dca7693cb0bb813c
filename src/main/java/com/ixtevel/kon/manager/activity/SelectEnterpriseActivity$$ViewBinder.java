/*
 * Binds the four view fields of SelectEnterpriseActivity for ButterKnife. bind looks up each
 * required view id in the source and casts it to the field's type. unbind sets the same four
 * fields back to null.
 */
package com.ixtevel.kon.manager.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.LoadingView;

public class SelectEnterpriseActivity$$ViewBinder<T extends SelectEnterpriseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // layout, so the layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.lv_enterprise, "field 'lvEnterprise'");
    target.lvEnterprise = finder.castView(view, R.id.lv_enterprise, "field 'lvEnterprise'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind, so the activity holds no view references after unbinding.
    target.title = null;
    target.toolbar = null;
    target.lvEnterprise = null;
    target.noData = null;
  }
}
