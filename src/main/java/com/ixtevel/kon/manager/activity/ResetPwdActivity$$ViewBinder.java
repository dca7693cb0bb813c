/*
 * Finds each view of the password-reset screen in the source by id and casts it into the matching
 * field of a ResetPwdActivity target. Taps on three views go through debouncing listeners to the
 * target's onClick. unbind later sets the ten bound fields back to null. The register button and
 * agreement layout are bound as fields here, so the activity can relabel the button and hide the
 * agreement row on the layout it shares with sign-up.
 */
package com.ixtevel.kon.manager.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class ResetPwdActivity$$ViewBinder<T extends ResetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ic_mobile, "field 'icMobile'");
    target.icMobile = finder.castView(view, R.id.ic_mobile, "field 'icMobile'");
    view = finder.findRequiredView(source, R.id.mobile_number, "field 'mobileNumber'");
    target.mobileNumber = finder.castView(view, R.id.mobile_number, "field 'mobileNumber'");
    // get_checkcode is both a field and a click target; the activity enables and disables it from
    // its mobile-number text watcher.
    view = finder.findRequiredView(source, R.id.get_checkcode, "field 'getCheckcode' and method 'onClick'");
    target.getCheckcode = finder.castView(view, R.id.get_checkcode, "field 'getCheckcode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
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
    view = finder.findRequiredView(source, R.id.et_password, "field 'password'");
    target.password = finder.castView(view, R.id.et_password, "field 'password'");
    // register is bound as a field as well as a click target, because the activity changes the
    // button's text in initView.
    view = finder.findRequiredView(source, R.id.register, "field 'register' and method 'onClick'");
    target.register = finder.castView(view, R.id.register, "field 'register'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.agreement_layout, "field 'agreementLayout'");
    target.agreementLayout = finder.castView(view, R.id.agreement_layout, "field 'agreementLayout'");
    view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.root_layout, "field 'rootLayout'");
    // The back view is only a click target, and no agreement listener is set for this screen.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the ten fields are cleared; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.icMobile = null;
    target.mobileNumber = null;
    target.getCheckcode = null;
    target.icCheckcode = null;
    target.checkCode = null;
    target.icPwd = null;
    target.password = null;
    target.register = null;
    target.agreementLayout = null;
    target.rootLayout = null;
  }
}
