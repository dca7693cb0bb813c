/*
 * Wires LoginAccountActivity's layout to its fields and click handler for ButterKnife. bind
 * resolves eight views into fields, each through findRequiredView and then castView. It attaches a
 * debounced listener to four views, the sign-in button plus three views with no field, and each
 * listener forwards the clicked view to the target's onClick(View). unbind clears only the eight
 * fields.
 */
package com.ixtevel.kon.manager.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.CircleImageView;

public class LoginAccountActivity$$ViewBinder<T extends LoginAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_username, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.user_icon, "field 'userIcon'");
    target.userIcon = finder.castView(view, R.id.user_icon, "field 'userIcon'");
    view = finder.findRequiredView(source, R.id.ic_pwd, "field 'icPwd'");
    target.icPwd = finder.castView(view, R.id.ic_pwd, "field 'icPwd'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.save_password, "field 'savePassword'");
    target.savePassword = finder.castView(view, R.id.save_password, "field 'savePassword'");
    // The sign-in view is both stored as signIn and given a click listener, so its description
    // names the field and the method for the error raised when it is missing.
    view = finder.findRequiredView(source, R.id.sign_in, "field 'signIn' and method 'onClick'");
    target.signIn = finder.castView(view, R.id.sign_in, "field 'signIn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Passing the clicked view lets onClick switch on its id; all four listeners call this
        // same method.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sign_layout, "field 'signLayout'");
    target.signLayout = finder.castView(view, R.id.sign_layout, "field 'signLayout'");
    view = finder.findRequiredView(source, R.id.version_name, "field 'versionName'");
    target.versionName = finder.castView(view, R.id.version_name, "field 'versionName'");
    // login_type, reg_user and forget_pwd are looked up only to attach a listener, so they get no
    // field and have nothing to clear in unbind.
    view = finder.findRequiredView(source, R.id.login_type, "method 'onClick'");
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
    view = finder.findRequiredView(source, R.id.forget_pwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the same eight fields that bind set, so the activity holds no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.tvUserName = null;
    target.userIcon = null;
    target.icPwd = null;
    target.etPassword = null;
    target.savePassword = null;
    target.signIn = null;
    target.signLayout = null;
    target.versionName = null;
  }
}
