/*
 * Looks up the driver row views of DriverSelectAdapter.ViewHolder in the source, assigns them to
 * the holder's fields, and nulls those fields in unbind. Each id is required, so a missing one, or
 * an image or text view of the wrong type, makes bind fail with the quoted field name.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class DriverSelectAdapter$ViewHolder$$ViewBinder<T extends DriverSelectAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_driver, "field 'ivDriver'");
    target.ivDriver = finder.castView(view, R.id.iv_driver, "field 'ivDriver'");
    view = finder.findRequiredView(source, R.id.iv_verify, "field 'ivVerify'");
    target.ivVerify = finder.castView(view, R.id.iv_verify, "field 'ivVerify'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.view_short, "field 'viewShort'");
    // viewShort and viewLong are declared as View, so they take the found view with no cast.
    target.viewShort = view;
    view = finder.findRequiredView(source, R.id.view_long, "field 'viewLong'");
    target.viewLong = view;
  }

  @Override
  public void unbind(T target) {
    target.ivDriver = null;
    target.ivVerify = null;
    target.tvName = null;
    target.tvMobile = null;
    target.viewShort = null;
    target.viewLong = null;
  }
}
