/*
 * Wires a SentHolder to its row layout. bind finds the five required views and stores them, cast
 * to the holder's field types. It attaches debouncing click listeners to enable and fail, and both
 * forward to the same onClick, which tells the two views apart by id. unbind nulls every field
 * that bind set.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ChatAdapter$SentHolder$$ViewBinder<T extends ChatAdapter.SentHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.summary, "field 'summary'");
    target.summary = finder.castView(view, R.id.summary, "field 'summary'");
    view = finder.findRequiredView(source, R.id.enable, "field 'enable' and method 'onClick'");
    target.enable = finder.castView(view, R.id.enable, "field 'enable'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // fail gets its own listener but the same handler; the id of the clicked view is what selects
    // the resend branch there.
    view = finder.findRequiredView(source, R.id.fail, "field 'fail' and method 'onClick'");
    target.fail = finder.castView(view, R.id.fail, "field 'fail'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.time = null;
    target.icon = null;
    target.summary = null;
    target.enable = null;
    target.fail = null;
  }
}
