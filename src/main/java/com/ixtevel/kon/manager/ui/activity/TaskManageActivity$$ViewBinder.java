/*
 * Binds the task-management screen's views to the activity's fields and wires its click targets to
 * the activity's single onClick method. bind looks up each view by id in the source and casts it
 * to the field's declared type. Seven clickable views get a debouncing listener, and two of them
 * are only listened to, never stored. unbind clears the stored references once the screen is torn
 * down.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

/**
 * The type bound ensures target exposes every field this binder writes and an onClick(View) method
 * for the listeners to call.
 */
public class TaskManageActivity$$ViewBinder<T extends TaskManageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required view is looked up first and then cast, so a layout missing any of these ids, or
   * holding one of a different type, fails here rather than later as a null field.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only in the failure message that names the field which could
    // not be bound.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_sort_by, "field 'tvSortBy'");
    target.tvSortBy = finder.castView(view, R.id.tv_sort_by, "field 'tvSortBy'");
    view = finder.findRequiredView(source, R.id.iv_sort_by, "field 'ivSortBy'");
    target.ivSortBy = finder.castView(view, R.id.iv_sort_by, "field 'ivSortBy'");
    view = finder.findRequiredView(source, R.id.rl_sort_by, "field 'rlSortBy' and method 'onClick'");
    target.rlSortBy = finder.castView(view, R.id.rl_sort_by, "field 'rlSortBy'");
    // A debouncing listener drops taps that arrive while an earlier click is still being handled,
    // so one quick double tap opens one dialog rather than two; every listener here forwards to
    // the same target.onClick, which tells the views apart by id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_source, "field 'tvSource'");
    target.tvSource = finder.castView(view, R.id.tv_source, "field 'tvSource'");
    view = finder.findRequiredView(source, R.id.rl_source, "field 'rlSource' and method 'onClick'");
    target.rlSource = finder.castView(view, R.id.rl_source, "field 'rlSource'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.rl_status, "field 'rlStatus' and method 'onClick'");
    target.rlStatus = finder.castView(view, R.id.rl_status, "field 'rlStatus'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sort, "field 'llSort'");
    target.llSort = finder.castView(view, R.id.ll_sort, "field 'llSort'");
    view = finder.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onClick'");
    target.tvSelectAll = finder.castView(view, R.id.tv_select_all, "field 'tvSelectAll'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_none, "field 'tvSelectNone' and method 'onClick'");
    target.tvSelectNone = finder.castView(view, R.id.tv_select_none, "field 'tvSelectNone'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_select, "field 'rlSelect'");
    target.rlSelect = finder.castView(view, R.id.rl_select, "field 'rlSelect'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    // This view and no_data_create are bound only for their click, so the activity holds no field
    // for either.
    view = finder.findRequiredView(source, R.id.no_data_layout, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.no_data_create, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are nulled; the click listeners set in bind stay attached to the
   * views, so a view still alive after unbind would still call back into target.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvSortBy = null;
    target.ivSortBy = null;
    target.rlSortBy = null;
    target.tvSource = null;
    target.rlSource = null;
    target.tvStatus = null;
    target.rlStatus = null;
    target.llSort = null;
    target.tvSelectAll = null;
    target.tvSelectNone = null;
    target.rlSelect = null;
    target.listView = null;
    target.refreshLayout = null;
    target.noData = null;
  }
}
