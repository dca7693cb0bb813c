/*
 * Wires AddEmployeeActivity's annotated fields and click handlers to the views of its content
 * layout, and clears those fields again on unbind. bind looks up each id in the source, casts the
 * view to the field's type and assigns it. Three ids also get debounced click listeners: the menu
 * text goes to the no-argument onClick, and the role row and the arrow go to onClick(View). unbind
 * nulls only the eight fields, so the listeners stay attached to the views.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class AddEmployeeActivity$$ViewBinder<T extends AddEmployeeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with its quoted description if the id is absent from the source,
   * so every one of these ids must exist in the layout before bind runs.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_menu, "field 'tvMenu' and method 'onClick'");
    target.tvMenu = finder.castView(view, R.id.tv_menu, "field 'tvMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'userIcon'");
    target.userIcon = finder.castView(view, R.id.iv_icon, "field 'userIcon'");
    view = finder.findRequiredView(source, R.id.iv_phone, "field 'ivPhone'");
    target.ivPhone = finder.castView(view, R.id.iv_phone, "field 'ivPhone'");
    view = finder.findRequiredView(source, R.id.iv_role, "field 'ivRole'");
    target.ivRole = finder.castView(view, R.id.iv_role, "field 'ivRole'");
    view = finder.findRequiredView(source, R.id.tv_role, "field 'tvRole'");
    target.tvRole = finder.castView(view, R.id.tv_role, "field 'tvRole'");
    view = finder.findRequiredView(source, R.id.ll_phone, "field 'llPhone'");
    target.llPhone = finder.castView(view, R.id.ll_phone, "field 'llPhone'");
    // The role row and the arrow have only a listener and no field, which is why unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_role, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_arrow, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvMenu = null;
    target.etPhone = null;
    target.userIcon = null;
    target.ivPhone = null;
    target.ivRole = null;
    target.tvRole = null;
    target.llPhone = null;
  }
}
