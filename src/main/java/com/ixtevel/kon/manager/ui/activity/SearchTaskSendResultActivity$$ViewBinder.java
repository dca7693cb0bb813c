/*
 * Connects SearchTaskSendResultActivity to its layout through ButterKnife. bind looks up each
 * required view by id in the source, casts it into the matching field of the target, and attaches
 * a debouncing click listener that forwards to target.onClick. The toolbar gets both a field and a
 * click listener, and four controls get only a click listener. unbind sets the same twelve fields
 * back to null. bind must run after the layout is set, because every lookup is required.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

/**
 * Bounded by the activity type so bind and unbind can write its fields directly, which is why
 * those fields are package-visible rather than private.
 */
public class SearchTaskSendResultActivity$$ViewBinder<T extends com.ixtevel.kon.manager.ui.activity.SearchTaskSendResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails if the id is absent from the layout, and the quoted description
    // names the field and method that needed it. The toolbar is stored and made clickable from
    // this one lookup.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onClick'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The debouncing listener suppresses rapid repeated taps. Every listener here passes the
    // clicked view to the same onClick, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share_count, "field 'goodsCount'");
    target.goodsCount = finder.castView(view, R.id.tv_share_count, "field 'goodsCount'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'arrowImage'");
    target.arrowImage = finder.castView(view, R.id.iv_arrow, "field 'arrowImage'");
    view = finder.findRequiredView(source, R.id.ll_option, "field 'resultLayout'");
    target.resultLayout = finder.castView(view, R.id.ll_option, "field 'resultLayout'");
    view = finder.findRequiredView(source, R.id.iv_sort_by, "field 'ivSortBy'");
    target.ivSortBy = finder.castView(view, R.id.iv_sort_by, "field 'ivSortBy'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.ll_sort, "field 'llSort'");
    target.llSort = finder.castView(view, R.id.ll_sort, "field 'llSort'");
    view = finder.findRequiredView(source, R.id.rl_select, "field 'rlSelect'");
    target.rlSelect = finder.castView(view, R.id.rl_select, "field 'rlSelect'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    // coverView is declared as a plain View, so the found view is assigned without a cast.
    target.coverView = finder.findRequiredView(source, R.id.cover_view, "field 'coverView'");
    // This id and the next three have no field; the shared view variable is reused only long
    // enough to attach a click listener.
    view = finder.findRequiredView(source, R.id.rl_sort_by, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_status, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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

  /**
   * Clears only the field references; the listeners attached in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.goodsCount = null;
    target.arrowImage = null;
    target.resultLayout = null;
    target.ivSortBy = null;
    target.tvStatus = null;
    target.llSort = null;
    target.rlSelect = null;
    target.listView = null;
    target.refreshLayout = null;
    target.noData = null;
    target.coverView = null;
  }
}
