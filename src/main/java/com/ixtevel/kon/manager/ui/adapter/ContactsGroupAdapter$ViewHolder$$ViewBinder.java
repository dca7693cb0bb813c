/*
 * Wires a group row holder to its layout: five views are found by id and stored on the holder, and
 * three clickable views (the row root, the swipe front panel and the delete icon) all forward to
 * the holder's single click method, which tells them apart by view id. Unbind clears the stored
 * views but leaves the click listeners in place.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daimajia.swipe.SwipeLayout;
import com.ixtevel.kon.manager.R;

public class ContactsGroupAdapter$ViewHolder$$ViewBinder<T extends ContactsGroupAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.group_icon, "field 'groupIcon'");
    target.groupIcon = finder.<ImageView>castView(view, R.id.group_icon, "field 'groupIcon'");
    view = finder.findRequiredView(source, R.id.group_name, "field 'groupName'");
    target.groupName = finder.<TextView>castView(view, R.id.group_name, "field 'groupName'");
    view = finder.findRequiredView(source, R.id.contact_count, "field 'contactCount'");
    target.contactCount = finder.<TextView>castView(view, R.id.contact_count, "field 'contactCount'");
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = finder.<SwipeLayout>castView(view, R.id.swipe, "field 'swipe'");
    view = finder.findRequiredView(source, R.id.line_view, "field 'lineView'");
    // lineView is kept as a plain View, so no cast is needed.
    target.lineView = view;
    view = finder.findRequiredView(source, R.id.root, "method 'click'");
    // The debouncing listener drops repeated taps that arrive in quick succession, so one tap
    // cannot open the editor or the delete dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_front_swipe, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delete, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.groupIcon = null;
    target.groupName = null;
    target.contactCount = null;
    target.swipe = null;
    target.lineView = null;
  }
}
