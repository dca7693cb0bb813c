/*
 * Connects SendTaskActivity's annotated fields to views in its layout and routes clicks on the
 * submit and contact-picker views to its onClick. bind looks up each required id, casts the view
 * to the field's type and assigns it. unbind sets those same fields back to null. Both click
 * listeners are debouncing wrappers that forward the clicked view to target.onClick, which then
 * switches on the view id.
 */
package com.ixtevel.kon.manager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class SendTaskActivity$$ViewBinder<T extends com.ixtevel.kon.manager.activity.SendTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout; the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.mobile_image, "field 'mobileImage'");
    target.mobileImage = finder.castView(view, R.id.mobile_image, "field 'mobileImage'");
    // The field named mobile is bound to the view with id tv_enterprise_type, matching its @Bind
    // annotation.
    view = finder.findRequiredView(source, R.id.tv_enterprise_type, "field 'mobile'");
    target.mobile = finder.castView(view, R.id.tv_enterprise_type, "field 'mobile'");
    view = finder.findRequiredView(source, R.id.user_icon, "field 'userIcon'");
    target.userIcon = finder.castView(view, R.id.user_icon, "field 'userIcon'");
    view = finder.findRequiredView(source, R.id.submit_layout, "field 'submitLayout' and method 'onClick'");
    target.submitLayout = finder.castView(view, R.id.submit_layout, "field 'submitLayout'");
    // DebouncingOnClickListener ignores a click that arrives right after another one, which keeps
    // a double tap from submitting twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.memo, "field 'memoText'");
    target.memoText = finder.castView(view, R.id.memo, "field 'memoText'");
    view = finder.findRequiredView(source, R.id.switch_remain, "field 'switchRemain'");
    target.switchRemain = finder.castView(view, R.id.switch_remain, "field 'switchRemain'");
    view = finder.findRequiredView(source, R.id.rl_option, "field 'rlOption'");
    target.rlOption = finder.castView(view, R.id.rl_option, "field 'rlOption'");
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'");
    target.tvNotice = finder.castView(view, R.id.tv_notice, "field 'tvNotice'");
    // select_contact has no field and is looked up only to attach the click forwarder.
    view = finder.findRequiredView(source, R.id.select_contact, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.mobileImage = null;
    target.mobile = null;
    target.userIcon = null;
    target.submitLayout = null;
    target.memoText = null;
    target.switchRemain = null;
    target.rlOption = null;
    target.tvNotice = null;
  }
}
