/*
 * Connects a StaffAdapter.ViewHolder to the views of one employee row. bind finds each view by id
 * through the Finder and casts it into the holder field of the same name. For the photo, invite,
 * edit and delete views it also attaches a click listener that forwards to the holder's single
 * onClick method. unbind releases the stored view fields again.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daimajia.swipe.SwipeLayout;
import com.ixtevel.kon.manager.R;

public class StaffAdapter$ViewHolder$$ViewBinder<T extends StaffAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the source layout, and the quoted
    // description names the field or method in the error, so a missing view never becomes a silent
    // null field.
    view = (View) finder.findRequiredView(source, R.id.iv_employee, "field 'ivEmployee' and method 'onClick'");
    target.ivEmployee = finder.castView(view, R.id.iv_employee, "field 'ivEmployee'");
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a quick double tap on the photo reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.tv_role, "field 'tvRole'");
    target.tvRole = finder.castView(view, R.id.tv_role, "field 'tvRole'");
    view = (View) finder.findRequiredView(source, R.id.tv_status_wait_accept, "field 'tvStatusWaitAccept'");
    target.tvStatusWaitAccept = finder.castView(view, R.id.tv_status_wait_accept, "field 'tvStatusWaitAccept'");
    view = (View) finder.findRequiredView(source, R.id.ll_status_accepted, "field 'llStatusAccept'");
    target.llStatusAccept = finder.castView(view, R.id.ll_status_accepted, "field 'llStatusAccept'");
    view = (View) finder.findRequiredView(source, R.id.iv_invite, "field 'ivInvite' and method 'onClick'");
    target.ivInvite = finder.castView(view, R.id.iv_invite, "field 'ivInvite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
    // iv_edit and iv_delete are looked up only to attach listeners, and the holder has no field
    // for them, which is why unbind does not mention them.
    view = (View) finder.findRequiredView(source, R.id.iv_edit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_delete, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the seven fields are cleared here. The listeners stay on the views and keep their
    // reference to target until the views themselves are discarded.
    target.ivEmployee = null;
    target.tvName = null;
    target.tvRole = null;
    target.tvStatusWaitAccept = null;
    target.llStatusAccept = null;
    target.ivInvite = null;
    target.swipe = null;
  }
}
