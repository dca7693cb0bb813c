/*
 * Connects the fields of SearchGoodsTrackShareResultActivity to the views of its inflated layout,
 * then releases them again. bind does one lookup per field: the finder fetches the view with the
 * given id from source, castView converts it to the field's declared type, and the result is
 * written straight into the target. That direct write is why those activity fields cannot be
 * private. unbind clears the same twenty-two fields, so it undoes a prior bind.
 */
package com.ixtevel.kon.manager.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class SearchGoodsTrackShareResultActivity$$ViewBinder<T extends SearchGoodsTrackShareResultActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views and target is the object whose fields are filled; for
   * an activity binding both are the activity. Every lookup here is the required kind, so a layout
   * missing any of these ids fails during bind instead of leaving a null field for later code to
   * trip over.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string only labels the field in failure messages; the id alone decides which view
    // is returned.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.share_count, "field 'goodsCount'");
    target.goodsCount = finder.castView(view, R.id.share_count, "field 'goodsCount'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'arrowImage'");
    target.arrowImage = finder.castView(view, R.id.iv_arrow, "field 'arrowImage'");
    view = finder.findRequiredView(source, R.id.ll_option, "field 'resultLayout'");
    target.resultLayout = finder.castView(view, R.id.ll_option, "field 'resultLayout'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.update_time, "field 'updateTime'");
    target.updateTime = finder.castView(view, R.id.update_time, "field 'updateTime'");
    view = finder.findRequiredView(source, R.id.update_time_image, "field 'updateTimeImage'");
    target.updateTimeImage = finder.castView(view, R.id.update_time_image, "field 'updateTimeImage'");
    view = finder.findRequiredView(source, R.id.update_time_layout, "field 'updateTimeLayout'");
    target.updateTimeLayout = finder.castView(view, R.id.update_time_layout, "field 'updateTimeLayout'");
    view = finder.findRequiredView(source, R.id.source, "field 'source'");
    target.source = finder.castView(view, R.id.source, "field 'source'");
    view = finder.findRequiredView(source, R.id.source_layout, "field 'sourceLayout'");
    target.sourceLayout = finder.castView(view, R.id.source_layout, "field 'sourceLayout'");
    view = finder.findRequiredView(source, R.id.goods_status, "field 'goodsStatus'");
    target.goodsStatus = finder.castView(view, R.id.goods_status, "field 'goodsStatus'");
    view = finder.findRequiredView(source, R.id.status_layout, "field 'goodsStatusLayout'");
    target.goodsStatusLayout = finder.castView(view, R.id.status_layout, "field 'goodsStatusLayout'");
    view = finder.findRequiredView(source, R.id.evaluation, "field 'evaluation'");
    target.evaluation = finder.castView(view, R.id.evaluation, "field 'evaluation'");
    view = finder.findRequiredView(source, R.id.evaluation_layout, "field 'evaluationLayout'");
    target.evaluationLayout = finder.castView(view, R.id.evaluation_layout, "field 'evaluationLayout'");
    view = finder.findRequiredView(source, R.id.sort_layout, "field 'sortLayout'");
    target.sortLayout = finder.castView(view, R.id.sort_layout, "field 'sortLayout'");
    view = finder.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll'");
    target.tvSelectAll = finder.castView(view, R.id.tv_select_all, "field 'tvSelectAll'");
    view = finder.findRequiredView(source, R.id.tv_select_none, "field 'tvSelectNone'");
    target.tvSelectNone = finder.castView(view, R.id.tv_select_none, "field 'tvSelectNone'");
    view = finder.findRequiredView(source, R.id.rl_select, "field 'rlSelect'");
    target.rlSelect = finder.castView(view, R.id.rl_select, "field 'rlSelect'");
    // listView is cast to ScrollRecyclerView and noData to LoadingView, the activity's custom
    // widget types, so these ids must name those widgets in the layout or the cast fails.
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    // coverView is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.cover_view, "field 'coverView'");
    target.coverView = view;
  }

  /**
   * Sets every field that bind filled back to null so the activity stops holding its view tree;
   * any use of these fields after this call sees null.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.goodsCount = null;
    target.arrowImage = null;
    target.resultLayout = null;
    target.topLayout = null;
    target.updateTime = null;
    target.updateTimeImage = null;
    target.updateTimeLayout = null;
    target.source = null;
    target.sourceLayout = null;
    target.goodsStatus = null;
    target.goodsStatusLayout = null;
    target.evaluation = null;
    target.evaluationLayout = null;
    target.sortLayout = null;
    target.tvSelectAll = null;
    target.tvSelectNone = null;
    target.rlSelect = null;
    target.listView = null;
    target.swipeRefreshLayout = null;
    target.noData = null;
    target.coverView = null;
  }
}
