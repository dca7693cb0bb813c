/*
 * Binds one event-group row's views to the holder's fields by resource id, and sends taps on the
 * description area to the holder's onClick. Every lookup is a required one, so the row layout must
 * contain all six ids. unbind clears the five view fields after the row is done.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class TaskEventNodesAdapter$ViewHolder$$ViewBinder<T extends TaskEventNodesAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_event_name, "field 'tvEventName'");
    target.tvEventName = finder.castView(view, R.id.tv_event_name, "field 'tvEventName'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");
    view = finder.findRequiredView(source, R.id.tv_current, "field 'tvCurrent'");
    target.tvCurrent = finder.castView(view, R.id.tv_current, "field 'tvCurrent'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    // The rl_desc view is fetched only to attach the listener. No field keeps it, so unbind has
    // nothing to clear for it, and the listener stays on the view.
    view = finder.findRequiredView(source, R.id.rl_desc, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each bound field so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.tvEventName = null;
    target.ivArrow = null;
    target.tvCurrent = null;
    target.tvCount = null;
    target.recyclerView = null;
  }
}
