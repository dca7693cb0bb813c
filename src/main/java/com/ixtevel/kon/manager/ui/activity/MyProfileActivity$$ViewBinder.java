/*
 * Connects MyProfileActivity's annotated fields to its layout views and routes clicks on the menu
 * text to its onClick. bind finds each required view by id, casts it into the matching field, and
 * wraps the menu click in a debouncing listener. unbind nulls the same six fields so the activity
 * stops referencing its views.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class MyProfileActivity$$ViewBinder<T extends com.ixtevel.kon.manager.ui.activity.MyProfileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // This one lookup of the menu view fills tvMenu and also receives the click listener, which is
    // why its description names both the field and the method.
    view = finder.findRequiredView(source, R.id.tv_menu, "field 'tvMenu' and method 'onClick'");
    target.tvMenu = finder.castView(view, R.id.tv_menu, "field 'tvMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_real_name, "field 'ivRealName'");
    target.ivRealName = finder.castView(view, R.id.iv_real_name, "field 'ivRealName'");
    view = finder.findRequiredView(source, R.id.et_real_name, "field 'etRealName'");
    target.etRealName = finder.castView(view, R.id.et_real_name, "field 'etRealName'");
    view = finder.findRequiredView(source, R.id.iv_nickname, "field 'ivNickname'");
    target.ivNickname = finder.castView(view, R.id.iv_nickname, "field 'ivNickname'");
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'etNickname'");
    target.etNickname = finder.castView(view, R.id.et_nickname, "field 'etNickname'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvMenu = null;
    target.ivRealName = null;
    target.etRealName = null;
    target.ivNickname = null;
    target.etNickname = null;
  }
}
