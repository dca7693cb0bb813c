/*
 * Connects the login screen's layout views to the LoginActivity fields and click handler. bind
 * looks up each required view by id in the given source, casts it to the field's type and stores
 * it on the target. Four views (back icon, sign-in button, forgot-password link and register link)
 * get a click listener that forwards to the target's single onClick. unbind later clears the
 * stored fields, so it should only run after bind.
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

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails on a missing id and uses the description text in its error, so every id
   * listed must exist in the bound layout. The one view local is reused for each lookup in turn.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick. onClick then
    // switches on the view id to choose the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_sign, "field 'flSign'");
    target.flSign = finder.castView(view, R.id.fl_sign, "field 'flSign'");
    view = finder.findRequiredView(source, R.id.rl_ic, "field 'rlIc'");
    target.rlIc = finder.castView(view, R.id.rl_ic, "field 'rlIc'");
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
    target.rlBottom = finder.castView(view, R.id.rl_bottom, "field 'rlBottom'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    // forget_pwd and reg_user are looked up only to attach the click listener and are stored in no
    // field.
    view = finder.findRequiredView(source, R.id.forget_pwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reg_user, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the eleven fields set in bind are nulled. Listeners already attached to the views are
   * left in place.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.icUser = null;
    target.etUsername = null;
    target.icPwd = null;
    target.etPassword = null;
    target.savePassword = null;
    target.signIn = null;
    target.flSign = null;
    target.rlIc = null;
    target.rlBottom = null;
    target.scrollView = null;
  }
}
