/*
 * Finds each view of the registration screen in the source by id and casts it into the matching
 * field of a RegisterActivity target. It also attaches debouncing click listeners that send taps
 * on four views to the target's onClick. bind must run before the activity touches its view
 * fields, and unbind later sets the eight fields back to null. The quoted descriptions name the
 * field or method each lookup serves, so a missing required view can be reported by name.
 */
package com.ixtevel.kon.manager.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ic_mobile, "field 'icMobile'");
    target.icMobile = finder.castView(view, R.id.ic_mobile, "field 'icMobile'");
    view = finder.findRequiredView(source, R.id.mobile_number, "field 'mobileNumber'");
    target.mobileNumber = finder.castView(view, R.id.mobile_number, "field 'mobileNumber'");
    // get_checkcode is both a field and a click target, so the same view is cast into getCheckcode
    // and then given a listener. The activity enables and disables this button from its
    // mobile-number text watcher.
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
    view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.root_layout, "field 'rootLayout'");
    // The back, register and agreement views are click targets only, with no field on the target,
    // so unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.register, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.agreement, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the eight fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.icMobile = null;
    target.mobileNumber = null;
    target.getCheckcode = null;
    target.icCheckcode = null;
    target.checkCode = null;
    target.icPwd = null;
    target.password = null;
    target.rootLayout = null;
  }
}
