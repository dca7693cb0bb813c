/*
 * Binds the drawer row holder: it finds the row container, icon, title, mark layout and divider by
 * id, casts each to its field type and stores it, failing if any id is missing or of the wrong
 * type. Unbind sets all five fields back to null.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class DrawerAdapter$ViewHolder$$ViewBinder<T extends DrawerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_boot, "field 'rlBoot'");
    target.rlBoot = finder.<RelativeLayout>castView(view, R.id.rl_boot, "field 'rlBoot'");
    view = finder.findRequiredView(source, R.id.drawer_icon, "field 'drawerIcon'");
    target.drawerIcon = finder.<ImageView>castView(view, R.id.drawer_icon, "field 'drawerIcon'");
    view = finder.findRequiredView(source, R.id.drawer_name, "field 'drawerName'");
    target.drawerName = finder.<TextView>castView(view, R.id.drawer_name, "field 'drawerName'");
    view = finder.findRequiredView(source, R.id.ll_mark, "field 'llMark'");
    target.llMark = finder.<LinearLayout>castView(view, R.id.ll_mark, "field 'llMark'");
    view = finder.findRequiredView(source, R.id.line_long, "field 'lineLong'");
    // The long divider is stored as a plain View, so no cast is done.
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
