/*
 * Connects a group-member cell to GroupContactAdapter.ViewHolder: the icon, the delete button, the
 * name, and the view with id tv_enterprise_type, which goes into the field mobile. Clicks on the
 * root view are sent to the holder's onClick through ButterKnife's DebouncingOnClickListener,
 * which drops a second click that arrives straight after the first. unbind nulls the four view
 * fields but leaves the root's click listener in place.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class GroupContactAdapter$ViewHolder$$ViewBinder<T extends GroupContactAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_icon, "field 'userIcon'");
    target.userIcon = finder.castView(view, R.id.user_icon, "field 'userIcon'");
    view = finder.findRequiredView(source, R.id.delete_user, "field 'deleteUser'");
    target.deleteUser = finder.castView(view, R.id.delete_user, "field 'deleteUser'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.tv_enterprise_type, "field 'mobile'");
    target.mobile = finder.castView(view, R.id.tv_enterprise_type, "field 'mobile'");
    // The root view is looked up only to attach the click listener and is not stored in any field.
    view = finder.findRequiredView(source, R.id.root, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.userIcon = null;
    target.deleteUser = null;
    target.name = null;
    target.mobile = null;
  }
}
