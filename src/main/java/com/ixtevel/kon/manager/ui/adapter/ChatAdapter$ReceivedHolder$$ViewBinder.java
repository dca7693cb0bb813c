/*
 * Wires a ReceivedHolder to its row layout. bind looks up the required time, icon, summary and
 * enable views and stores each one, cast, in the holder's fields. Clicks on enable go through a
 * debouncing listener to the holder's onClick. unbind nulls the four fields again, so the fields
 * are only usable between bind and unbind.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ChatAdapter$ReceivedHolder$$ViewBinder<T extends ChatAdapter.ReceivedHolder> implements ButterKnife.ViewBinder<T> {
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
    // The debouncing listener drops rapid repeat taps, so one tap produces one onClick call.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.time = null;
    target.icon = null;
    target.summary = null;
    target.enable = null;
  }
}
