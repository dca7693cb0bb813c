/*
 * Connects ModifyPwdActivity's annotated fields to the views in its layout and routes clicks on
 * the menu text to its onClick. bind looks up each view by id through the finder, casts it into
 * the matching field, and wraps the menu click in a debouncing listener. unbind clears the same
 * six fields so the activity stops holding its views.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class ModifyPwdActivity$$ViewBinder<T extends com.ixtevel.kon.manager.ui.activity.ModifyPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // This one lookup of the menu view fills tvMenu and also receives the click listener below, so
    // its description names both the field and the method.
    view = finder.findRequiredView(source, R.id.tv_menu, "field 'tvMenu' and method 'onClick'");
    target.tvMenu = finder.castView(view, R.id.tv_menu, "field 'tvMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_old, "field 'ivOld'");
    target.ivOld = finder.castView(view, R.id.iv_old, "field 'ivOld'");
    view = finder.findRequiredView(source, R.id.et_old, "field 'etOld'");
    target.etOld = finder.castView(view, R.id.et_old, "field 'etOld'");
    view = finder.findRequiredView(source, R.id.iv_new, "field 'ivNew'");
    target.ivNew = finder.castView(view, R.id.iv_new, "field 'ivNew'");
    view = finder.findRequiredView(source, R.id.et_new, "field 'etNew'");
    target.etNew = finder.castView(view, R.id.et_new, "field 'etNew'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvMenu = null;
    target.ivOld = null;
    target.etOld = null;
    target.ivNew = null;
    target.etNew = null;
  }
}
