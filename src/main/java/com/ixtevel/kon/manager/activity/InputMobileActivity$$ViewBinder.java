/*
 * Connects InputMobileActivity's layout to its fields for ButterKnife. bind looks up each of the
 * four views by id, casts it to the field's type and stores it on the target. It also gives the
 * right toolbar text a debounced click handler that calls the target's no-argument onClick, and
 * unbind clears the same four fields.
 */
package com.ixtevel.kon.manager.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class InputMobileActivity$$ViewBinder<T extends InputMobileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // a layout missing any of these views stops binding at that view.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ic_mobile, "field 'icMobile'");
    target.icMobile = finder.castView(view, R.id.ic_mobile, "field 'icMobile'");
    view = finder.findRequiredView(source, R.id.tv_enterprise_type, "field 'mobile'");
    target.mobile = finder.castView(view, R.id.tv_enterprise_type, "field 'mobile'");
    view = finder.findRequiredView(source, R.id.tv_r_button, "field 'userName' and method 'onClick'");
    target.userName = finder.castView(view, R.id.tv_r_button, "field 'userName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.icMobile = null;
    target.mobile = null;
    target.userName = null;
  }
}
