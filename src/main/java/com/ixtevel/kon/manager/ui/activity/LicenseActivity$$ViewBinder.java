/*
 * Finds the required license PhotoView in LicenseActivity's layout, failing with the field
 * description if it is absent, and stores it; unbind clears the field.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

import uk.co.senab.photoview.PhotoView;

public class LicenseActivity$$ViewBinder<T extends com.ixtevel.kon.manager.ui.activity.LicenseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_license, "field 'ivLicense'");
    target.ivLicense = finder.castView(view, R.id.iv_license, "field 'ivLicense'");
  }

  @Override public void unbind(T target) {
    target.ivLicense = null;
  }
}
