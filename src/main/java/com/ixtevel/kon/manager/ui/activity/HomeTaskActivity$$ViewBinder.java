/*
 * Wires the views of the task screen into a HomeTaskActivity instance. bind looks up each view by
 * id, stores it in the matching field of the target, and for clickable views installs a listener
 * that forwards to the target's onClick or onViewClicked. unbind clears the same fields
 * afterwards. bind must run after the layout has been set, because every lookup is a required one.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class HomeTaskActivity$$ViewBinder<T extends com.ixtevel.kon.manager.ui.activity.HomeTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the layout. A
    // missing view is therefore reported by field and method name at bind time, instead of turning
    // up later as a null field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onClick'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // dispatched, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sort_by, "field 'tvSortBy' and method 'onClick'");
    target.tvSortBy = finder.castView(view, R.id.tv_sort_by, "field 'tvSortBy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onClick'");
    target.tvSelect = finder.castView(view, R.id.tv_select, "field 'tvSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views are kept as fields only; no click handler is attached to them.
    view = finder.findRequiredView(source, R.id.ll_sort_by, "field 'llSortBy'");
    target.llSortBy = finder.castView(view, R.id.ll_sort_by, "field 'llSortBy'");
    view = finder.findRequiredView(source, R.id.rl_select, "field 'rlSelect'");
    target.rlSelect = finder.castView(view, R.id.rl_select, "field 'rlSelect'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.send_start_time, "field 'sendStartTime' and method 'onViewClicked'");
    target.sendStartTime = finder.castView(view, R.id.send_start_time, "field 'sendStartTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.send_end_time, "field 'sendEndTime' and method 'onViewClicked'");
    target.sendEndTime = finder.castView(view, R.id.send_end_time, "field 'sendEndTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The select-all and select-none buttons have no field. They are looked up only to attach
    // click handlers, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_select_all, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_none, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the listeners installed in bind stay attached to the views.
    target.toolbar = null;
    target.tvSortBy = null;
    target.tvSelect = null;
    target.llSortBy = null;
    target.rlSelect = null;
    target.listView = null;
    target.noData = null;
    target.sendStartTime = null;
    target.sendEndTime = null;
  }
}
