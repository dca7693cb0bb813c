/*
 * Binds the complete-user-info screen's four views to the activity's fields, casting each found
 * view to its field's type. Clicks on the avatar, the complete button and the skip text all go to
 * the activity's single onClick, each through a Butter Knife debouncing listener. bind fails
 * through findRequiredView if any of the ids is missing from the layout. unbind nulls the same
 * four fields.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

// Generated code from Butter Knife. Do not modify!
public class CompleteUserInfoActivity$$ViewBinder<T extends com.ixtevel.kon.manager.ui.activity.CompleteUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_usericon, "field 'ivUsericon' and method 'onClick'");
    target.ivUsericon = finder.castView(view, R.id.iv_usericon, "field 'ivUsericon'");
    // Every debounced click is passed on unchanged to target.onClick, which tells the three views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'etNickname'");
    target.etNickname = finder.castView(view, R.id.et_nickname, "field 'etNickname'");
    view = finder.findRequiredView(source, R.id.bt_complete, "field 'btComplete' and method 'onClick'");
    target.btComplete = finder.castView(view, R.id.bt_complete, "field 'btComplete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The view with id tv_skip is stored in the field named tvStep.
    view = finder.findRequiredView(source, R.id.tv_skip, "field 'tvStep' and method 'onClick'");
    target.tvStep = finder.castView(view, R.id.tv_skip, "field 'tvStep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivUsericon = null;
    target.etNickname = null;
    target.btComplete = null;
    target.tvStep = null;
  }
}
