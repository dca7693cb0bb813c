/*
 * Binds BusinessSelectActivity's toolbar, list view, no-data text and tips layout by id into the
 * target's fields. Each is a required view whose description string appears in the failure message
 * if its id is missing, and unbind sets all four back to null so the activity no longer holds the
 * views.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class BusinessSelectActivity$$ViewBinder<T extends com.ixtevel.kon.manager.ui.activity.BusinessSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.address_list, "field 'addressList'");
    target.addressList = finder.castView(view, R.id.address_list, "field 'addressList'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.tips_layout, "field 'tipsLayout'");
    target.tipsLayout = finder.castView(view, R.id.tips_layout, "field 'tipsLayout'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.addressList = null;
    target.noData = null;
    target.tipsLayout = null;
  }
}
