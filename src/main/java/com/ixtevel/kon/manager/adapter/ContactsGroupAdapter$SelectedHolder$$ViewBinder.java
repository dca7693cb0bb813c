/*
 * Connects a ContactsGroupAdapter.SelectedHolder to the views of its row. bind looks up each
 * required id in source, casts the view to the field's type, stores it in the holder, and wires
 * the boot view's clicks to the holder's onClick. unbind clears the same view fields so the holder
 * stops referencing the row. findRequiredView throws when an id is missing from the layout, and
 * the quoted description names the field or method in that error.
 */
package com.ixtevel.kon.manager.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class ContactsGroupAdapter$SelectedHolder$$ViewBinder<T extends ContactsGroupAdapter.SelectedHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_check, "field 'imageUnselected'");
    target.imageUnselected = finder.castView(view, R.id.iv_check, "field 'imageUnselected'");
    view = finder.findRequiredView(source, R.id.image_selected, "field 'imageSelected'");
    target.imageSelected = finder.castView(view, R.id.image_selected, "field 'imageSelected'");
    view = finder.findRequiredView(source, R.id.image_disable, "field 'imageDisable'");
    target.imageDisable = finder.castView(view, R.id.image_disable, "field 'imageDisable'");
    view = finder.findRequiredView(source, R.id.select, "field 'select'");
    target.select = finder.castView(view, R.id.select, "field 'select'");
    view = finder.findRequiredView(source, R.id.group_icon, "field 'groupIcon'");
    target.groupIcon = finder.castView(view, R.id.group_icon, "field 'groupIcon'");
    view = finder.findRequiredView(source, R.id.group_name, "field 'groupName'");
    target.groupName = finder.castView(view, R.id.group_name, "field 'groupName'");
    view = finder.findRequiredView(source, R.id.contact_count, "field 'contactCount'");
    target.contactCount = finder.castView(view, R.id.contact_count, "field 'contactCount'");
    view = finder.findRequiredView(source, R.id.line_view, "field 'lineView'");
    // lineView is declared as a plain View, so it is stored directly with no castView step.
    target.lineView = view;
    view = finder.findRequiredView(source, R.id.boot, "method 'onClick'");
    // No field keeps this view; only the listener refers to it, so unbind has nothing of it to
    // clear. DebouncingOnClickListener screens out rapid repeat clicks before doClick runs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
  }

  /**
   * Nulls exactly the fields that bind assigned; the order does not matter.
   */
  @Override public void unbind(T target) {
    target.imageUnselected = null;
    target.imageSelected = null;
    target.imageDisable = null;
    target.select = null;
    target.groupIcon = null;
    target.groupName = null;
    target.contactCount = null;
    target.lineView = null;
  }
}
