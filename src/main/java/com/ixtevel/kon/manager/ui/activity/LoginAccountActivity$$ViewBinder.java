/*
 * Wires the login account screen's views to its fields and click handler. bind looks up each
 * required view by id in the source and casts it into the matching field of the target. It also
 * attaches debounced listeners that forward clicks on the sign-in, login-type, register and
 * forgot-password views to the target's onClick. unbind clears the same view fields; the click
 * listeners set on those views are left in place.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class LoginAccountActivity$$ViewBinder<T extends LoginAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with the given description if the id is missing from the source,
    // so a layout lacking any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_username, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.user_icon, "field 'userIcon'");
    target.userIcon = finder.castView(view, R.id.user_icon, "field 'userIcon'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.save_password, "field 'savePassword'");
    target.savePassword = finder.castView(view, R.id.save_password, "field 'savePassword'");
    // The sign-in view is both stored and clickable, so its description names the field and the
    // method; the three views bound after the scroll area only get listeners and are never kept in
    // fields.
    view = finder.findRequiredView(source, R.id.sign_in, "field 'signIn' and method 'onClick'");
    target.signIn = finder.castView(view, R.id.sign_in, "field 'signIn'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, then hands the view
    // to the shared onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_sign, "field 'flSign'");
    target.flSign = finder.castView(view, R.id.fl_sign, "field 'flSign'");
    view = finder.findRequiredView(source, R.id.rl_ic, "field 'rlIc'");
    target.rlIc = finder.castView(view, R.id.rl_ic, "field 'rlIc'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
    target.rlBottom = finder.castView(view, R.id.rl_bottom, "field 'rlBottom'");
    view = finder.findRequiredView(source, R.id.login_type, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reg_user, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_pwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each of the nine fields that bind assigned, so the target stops referencing the views
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvUserName = null;
    target.userIcon = null;
    target.etPassword = null;
    target.savePassword = null;
    target.signIn = null;
    target.flSign = null;
    target.rlIc = null;
    target.scrollView = null;
    target.rlBottom = null;
  }
}
