/*
 * Generated binding code for RegisterActivity: bind looks up every annotated view in the source by
 * resource id, stores each one in its matching field of the target, and attaches click listeners
 * that forward to the target's onClick. unbind runs after bind is no longer needed and clears the
 * eleven view fields so the target no longer holds those views.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class RegisterActivity$$ViewBinder<T extends com.ixtevel.kon.manager.ui.activity.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id fails the whole bind, and the quoted
   * description names the field or method in that failure message; castView then casts the found
   * view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ic_mobile, "field 'icMobile'");
    target.icMobile = finder.castView(view, R.id.ic_mobile, "field 'icMobile'");
    view = finder.findRequiredView(source, R.id.mobile_number, "field 'mobileNumber'");
    target.mobileNumber = finder.castView(view, R.id.mobile_number, "field 'mobileNumber'");
    // This view both fills a field and gets a click listener, so the same view reference is reused
    // for setOnClickListener right after the cast.
    view = finder.findRequiredView(source, R.id.get_checkcode, "field 'getCheckcode' and method 'onClick'");
    target.getCheckcode = finder.castView(view, R.id.get_checkcode, "field 'getCheckcode'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession before passing one to
    // doClick, which calls onClick with the clicked view so the target can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ic_checkcode, "field 'icCheckcode'");
    target.icCheckcode = finder.castView(view, R.id.ic_checkcode, "field 'icCheckcode'");
    view = finder.findRequiredView(source, R.id.check_code, "field 'checkCode'");
    target.checkCode = finder.castView(view, R.id.check_code, "field 'checkCode'");
    view = finder.findRequiredView(source, R.id.ic_pwd, "field 'icPwd'");
    target.icPwd = finder.castView(view, R.id.ic_pwd, "field 'icPwd'");
    view = finder.findRequiredView(source, R.id.register, "field 'register' and method 'onClick'");
    target.register = finder.castView(view, R.id.register, "field 'register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_register, "field 'flRegister'");
    target.flRegister = finder.castView(view, R.id.fl_register, "field 'flRegister'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'password'");
    target.password = finder.castView(view, R.id.et_password, "field 'password'");
    view = finder.findRequiredView(source, R.id.iv_pwd, "field 'ivPwd' and method 'onClick'");
    target.ivPwd = finder.castView(view, R.id.iv_pwd, "field 'ivPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.root_layout, "field 'rootLayout'");
    // The back and agreement views are bound only for clicks and have no field, so no cast is done
    // and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.agreement, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are reset here; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.icMobile = null;
    target.mobileNumber = null;
    target.getCheckcode = null;
    target.icCheckcode = null;
    target.checkCode = null;
    target.icPwd = null;
    target.register = null;
    target.flRegister = null;
    target.password = null;
    target.ivPwd = null;
    target.rootLayout = null;
  }
}
