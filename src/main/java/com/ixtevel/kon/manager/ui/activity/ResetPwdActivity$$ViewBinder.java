/*
 * Binds the reset-password screen's views to the activity by resource id, and unbinds them again.
 * bind() finds each view in source, casts it, and stores it in the matching package-private field
 * of target. Four of those views (back, get-code, password toggle, submit) get debouncing click
 * listeners that all forward to the single target.onClick, which branches on the view id. unbind()
 * nulls every field that bind() assigned, so bind() must run before the activity touches any of
 * them.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

/**
 * T is bounded by ResetPwdActivity so the binder can write the activity's package-private fields
 * directly from the same package.
 */
public class ResetPwdActivity$$ViewBinder<T extends ResetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup, so each listener is attached right after its
    // own lookup, before the variable is reassigned.
    View view;
    // The description string names the field or method that needs the view, and appears in the
    // error raised when the id is missing from source.
    view = finder.findRequiredView(source, R.id.ic_mobile, "field 'icMobile'");
    target.icMobile = finder.castView(view, R.id.ic_mobile, "field 'icMobile'");
    view = finder.findRequiredView(source, R.id.mobile_number, "field 'mobileNumber'");
    target.mobileNumber = finder.castView(view, R.id.mobile_number, "field 'mobileNumber'");
    view = finder.findRequiredView(source, R.id.get_checkcode, "field 'getCheckcode' and method 'onClick'");
    target.getCheckcode = finder.castView(view, R.id.get_checkcode, "field 'getCheckcode'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ic_checkcode, "field 'icCheckcode'");
    target.icCheckcode = finder.castView(view, R.id.ic_checkcode, "field 'icCheckcode'");
    view = finder.findRequiredView(source, R.id.check_code, "field 'checkCode'");
    target.checkCode = finder.castView(view, R.id.check_code, "field 'checkCode'");
    view = finder.findRequiredView(source, R.id.ic_pwd, "field 'icPwd'");
    target.icPwd = finder.castView(view, R.id.ic_pwd, "field 'icPwd'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'password'");
    target.password = finder.castView(view, R.id.et_password, "field 'password'");
    view = finder.findRequiredView(source, R.id.iv_pwd, "field 'ivPwd' and method 'onClick'");
    target.ivPwd = finder.castView(view, R.id.iv_pwd, "field 'ivPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register, "field 'register' and method 'onClick'");
    target.register = finder.castView(view, R.id.register, "field 'register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_register, "field 'flRegister'");
    target.flRegister = finder.castView(view, R.id.fl_register, "field 'flRegister'");
    view = finder.findRequiredView(source, R.id.agreement_layout, "field 'agreementLayout'");
    target.agreementLayout = finder.castView(view, R.id.agreement_layout, "field 'agreementLayout'");
    view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.root_layout, "field 'rootLayout'");
    view = finder.findRequiredView(source, R.id.iv_mark, "field 'ivMark'");
    target.ivMark = finder.castView(view, R.id.iv_mark, "field 'ivMark'");
    // The back arrow is looked up only to receive a click listener; it has no field, so unbind()
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Releasing the thirteen view references lets the views be collected once the activity is done
    // with them; the click listeners stay attached to the views.
    target.icMobile = null;
    target.mobileNumber = null;
    target.getCheckcode = null;
    target.icCheckcode = null;
    target.checkCode = null;
    target.icPwd = null;
    target.password = null;
    target.ivPwd = null;
    target.register = null;
    target.flRegister = null;
    target.agreementLayout = null;
    target.rootLayout = null;
    target.ivMark = null;
  }
}
