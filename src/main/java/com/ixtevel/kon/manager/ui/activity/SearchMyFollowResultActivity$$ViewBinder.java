/*
 * Connects the activity's views to its fields and sends clicks on seven views to the activity's
 * single onClick method. bind looks up each id inside source through finder, casts the view to the
 * field's type and assigns it. receipt_layout is both stored in a field and given a click
 * listener. unbind sets the same eighteen fields back to null.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class SearchMyFollowResultActivity$$ViewBinder<T extends SearchMyFollowResultActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails if source has no view with that id. The quoted description
   * names the field or method in that failure message, so a layout that lacks any of these ids
   * cannot finish binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_goods_count, "field 'goodsCount'");
    target.goodsCount = finder.castView(view, R.id.tv_goods_count, "field 'goodsCount'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'arrowImage'");
    target.arrowImage = finder.castView(view, R.id.iv_arrow, "field 'arrowImage'");
    view = finder.findRequiredView(source, R.id.cover_view, "field 'coverView'");
    // coverView is declared as a plain View, so the found view is assigned directly without a
    // cast.
    target.coverView = view;
    view = finder.findRequiredView(source, R.id.source_layout, "field 'goodsSourceLayout'");
    target.goodsSourceLayout = finder.castView(view, R.id.source_layout, "field 'goodsSourceLayout'");
    view = finder.findRequiredView(source, R.id.source, "field 'goodsSource'");
    target.goodsSource = finder.castView(view, R.id.source, "field 'goodsSource'");
    view = finder.findRequiredView(source, R.id.goods_status, "field 'goodsStatus'");
    target.goodsStatus = finder.castView(view, R.id.goods_status, "field 'goodsStatus'");
    // The one lookup serves two purposes, as its description says. The view is stored in
    // receiptLayout and also given the shared click handler below.
    view = finder.findRequiredView(source, R.id.receipt_layout, "field 'receiptLayout' and method 'onClick'");
    target.receiptLayout = finder.castView(view, R.id.receipt_layout, "field 'receiptLayout'");
    // DebouncingOnClickListener passes one click through and then ignores further clicks until its
    // posted reset runs. A quick double tap therefore reaches target.onClick once, and onClick
    // tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_receipt, "field 'goodsReceipt'");
    target.goodsReceipt = finder.castView(view, R.id.goods_receipt, "field 'goodsReceipt'");
    view = finder.findRequiredView(source, R.id.evaluation, "field 'goodsEvaluation'");
    target.goodsEvaluation = finder.castView(view, R.id.evaluation, "field 'goodsEvaluation'");
    view = finder.findRequiredView(source, R.id.tv_sort_by, "field 'updateTime'");
    target.updateTime = finder.castView(view, R.id.tv_sort_by, "field 'updateTime'");
    view = finder.findRequiredView(source, R.id.iv_sort_by, "field 'updateTimeImage'");
    target.updateTimeImage = finder.castView(view, R.id.iv_sort_by, "field 'updateTimeImage'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.sort_layout, "field 'sortLayout'");
    target.sortLayout = finder.castView(view, R.id.sort_layout, "field 'sortLayout'");
    view = finder.findRequiredView(source, R.id.rl_select, "field 'rlSelect'");
    target.rlSelect = finder.castView(view, R.id.rl_select, "field 'rlSelect'");
    view = finder.findRequiredView(source, R.id.no_data_create, "field 'noDataCreate'");
    target.noDataCreate = finder.castView(view, R.id.no_data_create, "field 'noDataCreate'");
    // From here on the views are looked up only to attach the click handler. No field keeps them,
    // so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_option, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.update_time_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.status_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.evaluation_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_all, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_none, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the field references. The click listeners attached in bind stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.goodsCount = null;
    target.noData = null;
    target.arrowImage = null;
    target.coverView = null;
    target.goodsSourceLayout = null;
    target.goodsSource = null;
    target.goodsStatus = null;
    target.receiptLayout = null;
    target.goodsReceipt = null;
    target.goodsEvaluation = null;
    target.updateTime = null;
    target.updateTimeImage = null;
    target.swipeRefreshLayout = null;
    target.listView = null;
    target.sortLayout = null;
    target.rlSelect = null;
    target.noDataCreate = null;
  }
}
