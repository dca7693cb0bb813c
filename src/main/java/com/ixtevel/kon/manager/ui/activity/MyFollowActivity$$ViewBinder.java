/*
 * Binds the views of MyFollowActivity's layout into its fields through Butter Knife. bind looks up
 * each view by resource id in the given source, casts it to the field's type and stores it on the
 * target. For the six clickable ids it also attaches a listener that forwards to target.onClick.
 * unbind nulls the same seventeen fields so the activity stops holding the views, and bind has to
 * run after the content view is set so that every lookup finds its view.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.RefreshNoHideLayout;
import com.ixtevel.kon.manager.widget.ScrollRecyclerView;

public class MyFollowActivity$$ViewBinder<T extends MyFollowActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder hides where views are looked up; for an activity target the source is the activity
   * itself. Every lookup here is required, so a layout that lacks any of these ids fails at bind
   * time instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error message, when the id is missing or the view
    // cannot be cast to the field's type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_sort_by, "field 'tvSortBy'");
    target.tvSortBy = finder.castView(view, R.id.tv_sort_by, "field 'tvSortBy'");
    view = finder.findRequiredView(source, R.id.iv_sort_by, "field 'ivSortBy'");
    target.ivSortBy = finder.castView(view, R.id.iv_sort_by, "field 'ivSortBy'");
    // The description names both the field and the method because this one view serves both; the
    // same looked-up view also receives the listener below.
    view = finder.findRequiredView(source, R.id.rl_sort_by, "field 'rlSortBy' and method 'onClick'");
    target.rlSortBy = finder.castView(view, R.id.rl_sort_by, "field 'rlSortBy'");
    // DebouncingOnClickListener ignores a click that arrives before the previous click's frame has
    // finished, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        // All six listeners go to the single onClick, which branches on the view id.
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.rl_status, "field 'rlStatus' and method 'onClick'");
    target.rlStatus = finder.castView(view, R.id.rl_status, "field 'rlStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_receipt, "field 'tvReceipt'");
    target.tvReceipt = finder.castView(view, R.id.tv_receipt, "field 'tvReceipt'");
    view = finder.findRequiredView(source, R.id.rl_receipt_layout, "field 'rlReceiptLayout' and method 'onClick'");
    target.rlReceiptLayout = finder.castView(view, R.id.rl_receipt_layout, "field 'rlReceiptLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_evaluation, "field 'tvEvaluation'");
    target.tvEvaluation = finder.castView(view, R.id.tv_evaluation, "field 'tvEvaluation'");
    view = finder.findRequiredView(source, R.id.rl_evaluation, "field 'rlEvaluation' and method 'onClick'");
    target.rlEvaluation = finder.castView(view, R.id.rl_evaluation, "field 'rlEvaluation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // llSort and rlSelect get no listener; the activity only switches their visibility when check
    // mode changes.
    view = finder.findRequiredView(source, R.id.ll_sort, "field 'llSort'");
    target.llSort = finder.castView(view, R.id.ll_sort, "field 'llSort'");
    view = finder.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onClick'");
    target.tvSelectAll = finder.castView(view, R.id.tv_select_all, "field 'tvSelectAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_none, "field 'tvSelectNone' and method 'onClick'");
    target.tvSelectNone = finder.castView(view, R.id.tv_select_none, "field 'tvSelectNone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_select, "field 'rlSelect'");
    target.rlSelect = finder.castView(view, R.id.rl_select, "field 'rlSelect'");
    // listView, refreshLayout and noData drive paging, pull-to-refresh and the empty or error
    // display in the activity.
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvSortBy = null;
    target.ivSortBy = null;
    target.rlSortBy = null;
    target.tvStatus = null;
    target.rlStatus = null;
    target.tvReceipt = null;
    target.rlReceiptLayout = null;
    target.tvEvaluation = null;
    target.rlEvaluation = null;
    target.llSort = null;
    target.tvSelectAll = null;
    target.tvSelectNone = null;
    target.rlSelect = null;
    target.listView = null;
    target.refreshLayout = null;
    target.noData = null;
  }
}
