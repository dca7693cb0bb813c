/*
 * Connects a ContactsHolder to the views of its contact item layout. bind looks up each required
 * view by id and stores it, cast to the field's type, in the holder's matching field. It also puts
 * debounced click listeners on three ids that all call the holder's single onClick, which tells
 * the views apart by id. unbind sets the seven view fields back to null and leaves the listeners
 * on the views. The description strings name the field or method that needs each id and appear in
 * the failure when an id is missing.
 */
package com.ixtevel.kon.manager.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class ContactsAdapter$ContactsHolder$$ViewBinder<T extends ContactsAdapter.ContactsHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.default_icon, "field 'defaultIcon'");
    target.defaultIcon = finder.castView(view, R.id.default_icon, "field 'defaultIcon'");
    view = finder.findRequiredView(source, R.id.user_icon, "field 'userIcon'");
    target.userIcon = finder.castView(view, R.id.user_icon, "field 'userIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'allName'");
    target.allName = finder.castView(view, R.id.tv_name, "field 'allName'");
    view = finder.findRequiredView(source, R.id.phone_number, "field 'phoneNumber'");
    target.phoneNumber = finder.castView(view, R.id.phone_number, "field 'phoneNumber'");
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
    view = finder.findRequiredView(source, R.id.line_bottom_long, "field 'lineBottomLong'");
    // lineBottomLong and viewBottom are declared as plain View, so the found view is stored
    // without castView.
    target.lineBottomLong = view;
    view = finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.viewBottom = view;
    view = finder.findRequiredView(source, R.id.boot, "method 'onClick'");
    // DebouncingOnClickListener drops a click that comes right after another one, so a fast double
    // tap calls onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_front_swipe, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.defaultIcon = null;
    target.userIcon = null;
    target.allName = null;
    target.phoneNumber = null;
    target.swipe = null;
    target.lineBottomLong = null;
    target.viewBottom = null;
  }
}
