/*
 * Applies the same binding to ContactsGroupAdapter.ViewHolder. It fills four view fields by id and
 * routes the boot view's debounced clicks to the holder's click(). unbind clears the four fields
 * again.
 */
package com.ixtevel.kon.manager.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class ContactsGroupAdapter$ViewHolder$$ViewBinder<T extends ContactsGroupAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.group_icon, "field 'groupIcon'");
    target.groupIcon = finder.castView(view, R.id.group_icon, "field 'groupIcon'");
    view = finder.findRequiredView(source, R.id.group_name, "field 'groupName'");
    target.groupName = finder.castView(view, R.id.group_name, "field 'groupName'");
    view = finder.findRequiredView(source, R.id.contact_count, "field 'contactCount'");
    target.contactCount = finder.castView(view, R.id.contact_count, "field 'contactCount'");
    view = finder.findRequiredView(source, R.id.line_view, "field 'lineView'");
    // lineView is declared as a plain View, so it is assigned without a cast.
    target.lineView = view;
    // The boot view is looked up only to attach the click listener and is never stored.
    view = finder.findRequiredView(source, R.id.boot, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click();
        }
      });
  }

  @Override public void unbind(T target) {
    target.groupIcon = null;
    target.groupName = null;
    target.contactCount = null;
    target.lineView = null;
  }
}
