/*
 * Binds DrawerAdapter.ViewHolder's five view fields by id from source, and unbind clears them.
 * There are no click bindings here, and findRequiredView throws when an id is absent.
 */
package com.ixtevel.kon.manager.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class DrawerAdapter$ViewHolder$$ViewBinder<T extends DrawerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_boot, "field 'rlBoot'");
    target.rlBoot = finder.castView(view, R.id.rl_boot, "field 'rlBoot'");
    view = finder.findRequiredView(source, R.id.drawer_icon, "field 'drawerIcon'");
    target.drawerIcon = finder.castView(view, R.id.drawer_icon, "field 'drawerIcon'");
    view = finder.findRequiredView(source, R.id.drawer_name, "field 'drawerName'");
    target.drawerName = finder.castView(view, R.id.drawer_name, "field 'drawerName'");
    view = finder.findRequiredView(source, R.id.ll_mark, "field 'llMark'");
    target.llMark = finder.castView(view, R.id.ll_mark, "field 'llMark'");
    view = finder.findRequiredView(source, R.id.line_long, "field 'lineLong'");
    // lineLong is declared as a plain View, so no castView is needed.
    target.lineLong = view;
  }

  @Override public void unbind(T target) {
    target.rlBoot = null;
    target.drawerIcon = null;
    target.drawerName = null;
    target.llMark = null;
    target.lineLong = null;
  }
}
