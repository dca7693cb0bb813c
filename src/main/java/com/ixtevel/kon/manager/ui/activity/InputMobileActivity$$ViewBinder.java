/*
 * Looks up the five views InputMobileActivity needs in its inflated layout and stores each one in
 * the matching package-visible field. It also wires the menu text and the contact icon to the
 * activity's onClick. unbind clears the same fields. bind must run after the layout is set,
 * because every lookup is required.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class InputMobileActivity$$ViewBinder<T extends com.ixtevel.kon.manager.ui.activity.InputMobileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the description string when the id is absent, so each view
    // listed here must exist in activity_input_mobile.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_menu, "field 'tvMenu' and method 'onClick'");
    target.tvMenu = finder.castView(view, R.id.tv_menu, "field 'tvMenu'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap on save does not submit
    // twice. Both listeners route to the one onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_phone, "field 'ivPhone'");
    target.ivPhone = finder.castView(view, R.id.iv_phone, "field 'ivPhone'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.et_phone, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'userIcon' and method 'onClick'");
    target.userIcon = finder.castView(view, R.id.iv_icon, "field 'userIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Drops the activity's references to the bound views; the click listeners set in bind are not
   * removed here.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvMenu = null;
    target.ivPhone = null;
    target.etMobile = null;
    target.userIcon = null;
  }
}
