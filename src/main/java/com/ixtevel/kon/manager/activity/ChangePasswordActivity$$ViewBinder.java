/*
 * Connects ChangePasswordActivity to its layout: bind looks up the submit text view, the toolbar
 * and the two password fields by id, casts each into the matching target field and sends taps on
 * the submit view to target.onClick(), while unbind sets the same four fields back to null.
 */
package com.ixtevel.kon.manager.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class ChangePasswordActivity$$ViewBinder<T extends com.ixtevel.kon.manager.activity.ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is not in the layout, so binding
    // stops at the first missing view.
    view = finder.findRequiredView(source, R.id.tv_r_button, "field 'tvButton' and method 'onClick'");
    target.tvButton = finder.castView(view, R.id.tv_r_button, "field 'tvButton'");
    // The debouncing listener ignores a tap that follows too closely on an earlier one, so a fast
    // double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.old_password, "field 'oldPassword'");
    target.oldPassword = finder.castView(view, R.id.old_password, "field 'oldPassword'");
    view = finder.findRequiredView(source, R.id.new_password, "field 'newPassword'");
    target.newPassword = finder.castView(view, R.id.new_password, "field 'newPassword'");
  }

  @Override public void unbind(T target) {
    target.tvButton = null;
    target.toolbar = null;
    target.oldPassword = null;
    target.newPassword = null;
  }
}
