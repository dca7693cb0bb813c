/*
 * Connects LoginActivity's view fields and click handling to its layout through ButterKnife. bind
 * looks up each required view by id in source and casts it into the matching field of target. For
 * four ids it also attaches a DebouncingOnClickListener that forwards the click to target.onClick.
 * unbind clears the eight fields that bind set, so bind must run before target uses those views.
 */
package com.ixtevel.kon.manager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the given description if the id is missing from source, so every id
    // here must exist in the bound layout. The same view object is reused for the cast and for the
    // click listener.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ic_user, "field 'icUser'");
    target.icUser = finder.castView(view, R.id.ic_user, "field 'icUser'");
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
    target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
    view = finder.findRequiredView(source, R.id.ic_pwd, "field 'icPwd'");
    target.icPwd = finder.castView(view, R.id.ic_pwd, "field 'icPwd'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.save_password, "field 'savePassword'");
    target.savePassword = finder.castView(view, R.id.save_password, "field 'savePassword'");
    view = finder.findRequiredView(source, R.id.sign_in, "field 'signIn' and method 'onClick'");
    target.signIn = finder.castView(view, R.id.sign_in, "field 'signIn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.version_name, "field 'versionName'");
    target.versionName = finder.castView(view, R.id.version_name, "field 'versionName'");
    // forget_pwd and reg_user get a click listener but no field, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.forget_pwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reg_user, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the eight fields are nulled; the debouncing click listeners attached in bind remain on
   * the views.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.icUser = null;
    target.etUsername = null;
    target.icPwd = null;
    target.etPassword = null;
    target.savePassword = null;
    target.signIn = null;
    target.versionName = null;
  }
}
