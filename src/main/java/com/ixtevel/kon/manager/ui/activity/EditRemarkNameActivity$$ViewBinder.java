/*
 * Looks up the remark-name screen's views by id, assigns them to the activity's fields and
 * attaches the save click handler. bind fills four fields and wires tv_menu to the activity's
 * onClick through a debouncing listener, which drops a second click that comes too quickly. unbind
 * clears the fields but leaves the listener on the view.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.view.View;

import com.ixtevel.kon.manager.R;

public class EditRemarkNameActivity$$ViewBinder<T extends com.ixtevel.kon.manager.ui.activity.EditRemarkNameActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // This lookup also serves the click binding, so the same view gets both the field and the
    // listener.
    view = finder.findRequiredView(source, R.id.tv_menu, "field 'tvMenu' and method 'onClick'");
    target.tvMenu = finder.castView(view, R.id.tv_menu, "field 'tvMenu'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Calls the activity's no-argument onClick, which sends the save request.
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_name, "field 'ivName'");
    target.ivName = finder.castView(view, R.id.iv_name, "field 'ivName'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvMenu = null;
    target.ivName = null;
    target.etName = null;
  }
}
