/*
 * Looks up each view the goods track screen uses in the given source by resource id, casts it, and
 * stores it in the matching field of the target activity. Six of those views also get a click
 * listener that forwards to the activity's single onClick method. Every lookup is required, so
 * bind must run after the layout holding all nineteen ids has been set. unbind clears the same
 * nineteen fields.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

/**
 * T is bounded to the goods track activity so the package-visible fields and onClick can be set
 * and called directly.
 */
public class GoodsTrackActivity$$ViewBinder<T extends com.ixtevel.kon.manager.ui.activity.GoodsTrackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each click listener is attached to the same view
    // that was just stored in the field.
    View view;
    // If the id is not found in source, ButterKnife fails the bind and puts this description
    // string in the error message.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_sort_by, "field 'tvSortBy'");
    target.tvSortBy = finder.castView(view, R.id.tv_sort_by, "field 'tvSortBy'");
    view = finder.findRequiredView(source, R.id.iv_sort_by, "field 'ivSortBy'");
    target.ivSortBy = finder.castView(view, R.id.iv_sort_by, "field 'ivSortBy'");
    // The description names both the field and onClick, because this view is stored and also wired
    // for clicks.
    view = finder.findRequiredView(source, R.id.rl_sort_by, "field 'rlSortBy' and method 'onClick'");
    target.rlSortBy = finder.castView(view, R.id.rl_sort_by, "field 'rlSortBy'");
    // DebouncingOnClickListener drops a click that comes in before the previous one has been
    // handled, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views call the same target method, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.rl_status, "field 'rlStatus' and method 'onClick'");
    target.rlStatus = finder.castView(view, R.id.rl_status, "field 'rlStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_receipt, "field 'tvReceipt'");
    target.tvReceipt = finder.castView(view, R.id.tv_receipt, "field 'tvReceipt'");
    view = finder.findRequiredView(source, R.id.rl_receipt_layout, "field 'rlReceiptLayout' and method 'onClick'");
    target.rlReceiptLayout = finder.castView(view, R.id.rl_receipt_layout, "field 'rlReceiptLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_receipt, "field 'goodsReceipt'");
    target.goodsReceipt = finder.castView(view, R.id.goods_receipt, "field 'goodsReceipt'");
    view = finder.findRequiredView(source, R.id.receipt_layout, "field 'receiptLayout'");
    target.receiptLayout = finder.castView(view, R.id.receipt_layout, "field 'receiptLayout'");
    view = finder.findRequiredView(source, R.id.tv_evaluation, "field 'tvEvaluation'");
    target.tvEvaluation = finder.castView(view, R.id.tv_evaluation, "field 'tvEvaluation'");
    view = finder.findRequiredView(source, R.id.rl_evaluation, "field 'rlEvaluation' and method 'onClick'");
    target.rlEvaluation = finder.castView(view, R.id.rl_evaluation, "field 'rlEvaluation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sort, "field 'llSort'");
    target.llSort = finder.castView(view, R.id.ll_sort, "field 'llSort'");
    view = finder.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onClick'");
    target.tvSelectAll = finder.castView(view, R.id.tv_select_all, "field 'tvSelectAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_none, "field 'tvSelectNone' and method 'onClick'");
    target.tvSelectNone = finder.castView(view, R.id.tv_select_none, "field 'tvSelectNone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
  }

  @Override
  public void unbind(T target) {
    // Resets every field assigned in bind to null so the activity no longer refers to the views;
    // the click listeners set on the views are not removed here.
    target.toolbar = null;
    target.tvSortBy = null;
    target.ivSortBy = null;
    target.rlSortBy = null;
    target.tvStatus = null;
    target.rlStatus = null;
    target.tvReceipt = null;
    target.rlReceiptLayout = null;
    target.goodsReceipt = null;
    target.receiptLayout = null;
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
