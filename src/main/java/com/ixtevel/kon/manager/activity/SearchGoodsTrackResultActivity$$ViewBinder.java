/*
 * Wires the activity's view fields and its click handling to the inflated layout. bind looks up
 * each id in source, casts the view to the field's type through the finder and assigns it. For
 * seven ids it also attaches a debouncing listener that forwards to the target's single
 * onClick(View), which tells the views apart by id. unbind nulls all fourteen view fields, so bind
 * must run before the activity touches them, and they read as null after unbind.
 */
package com.ixtevel.kon.manager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class SearchGoodsTrackResultActivity$$ViewBinder<T extends com.ixtevel.kon.manager.activity.SearchGoodsTrackResultActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is absent from the layout behind
   * source, so every id below must exist there. castView reports the same description when the
   * view is not of the field's type.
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
    // coverView is declared as a plain View, so the found view is assigned directly without a
    // castView step.
    view = finder.findRequiredView(source, R.id.cover_view, "field 'coverView'");
    target.coverView = view;
    // source_layout is both a bound field and a click source, so the same view object receives the
    // listener right after the field is set.
    view = finder.findRequiredView(source, R.id.source_layout, "field 'goodsSourceLayout' and method 'onClick'");
    target.goodsSourceLayout = finder.castView(view, R.id.source_layout, "field 'goodsSourceLayout'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled. doClick then passes the clicked view to target.onClick, which switches on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.source, "field 'goodsSource'");
    target.goodsSource = finder.castView(view, R.id.source, "field 'goodsSource'");
    view = finder.findRequiredView(source, R.id.goods_status, "field 'goodsStatus'");
    target.goodsStatus = finder.castView(view, R.id.goods_status, "field 'goodsStatus'");
    view = finder.findRequiredView(source, R.id.evaluation, "field 'goodsEvaluation'");
    target.goodsEvaluation = finder.castView(view, R.id.evaluation, "field 'goodsEvaluation'");
    view = finder.findRequiredView(source, R.id.update_time_image, "field 'updateTimeImage'");
    target.updateTimeImage = finder.castView(view, R.id.update_time_image, "field 'updateTimeImage'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.sort_layout, "field 'sortLayout'");
    target.sortLayout = finder.castView(view, R.id.sort_layout, "field 'sortLayout'");
    view = finder.findRequiredView(source, R.id.rl_select, "field 'rlSelect'");
    target.rlSelect = finder.castView(view, R.id.rl_select, "field 'rlSelect'");
    // The remaining six ids have no field. They are looked up only to attach the shared click
    // handler, so they must still be present in the layout.
    view = finder.findRequiredView(source, R.id.ll_option, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.update_time_layout, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.status_layout, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.evaluation_layout, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_select_all, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_select_none, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared. The click listeners set in bind stay on their views and
   * still hold a reference to target.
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
    target.goodsEvaluation = null;
    target.updateTimeImage = null;
    target.swipeRefreshLayout = null;
    target.listView = null;
    target.sortLayout = null;
    target.rlSelect = null;
  }
}
