/*
 * Binds the add-contact screen's toolbar, number field, invite button and phone icon to the
 * activity's fields. Clicks on the invite button and the tv_mobile view are routed to the
 * activity's onClick through debouncing listeners. unbind clears only the four stored fields.
 * findRequiredView fails if any of these ids is missing from the layout.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

// Generated code from Butter Knife. Do not modify!
public class ContactContactActivity$$ViewBinder<T extends com.ixtevel.kon.manager.ui.activity.ContactContactActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.et_mobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.btn_invite, "field 'btnInvite' and method 'onClick'");
    target.btnInvite = finder.castView(view, R.id.btn_invite, "field 'btnInvite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_mobile, "field 'ivMobile'");
    target.ivMobile = finder.castView(view, R.id.iv_mobile, "field 'ivMobile'");
    // tv_mobile has no field on the activity; only its click listener is bound, which is why
    // unbind does not touch it.
    view = finder.findRequiredView(source, R.id.tv_mobile, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.etMobile = null;
    target.btnInvite = null;
    target.ivMobile = null;
  }
}
