/*
 * Binds the activity's annotated view fields to views found by id in the given source, and clears
 * them again on unbind. Every lookup goes through findRequiredView, so an id missing from the
 * layout stops binding with an error instead of leaving a field null.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class SearchGoodsTrackShareResultActivity$$ViewBinder<T extends com.ixtevel.kon.manager.ui.activity.SearchGoodsTrackShareResultActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is found by id and then cast by castView to the field's declared type. The quoted
   * field name is only used to describe the failure if the view is absent or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_share_count, "field 'tvShareCount'");
    target.tvShareCount = finder.castView(view, R.id.tv_share_count, "field 'tvShareCount'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'arrowImage'");
    target.arrowImage = finder.castView(view, R.id.iv_arrow, "field 'arrowImage'");
    view = finder.findRequiredView(source, R.id.ll_option, "field 'resultLayout'");
    target.resultLayout = finder.castView(view, R.id.ll_option, "field 'resultLayout'");
    view = finder.findRequiredView(source, R.id.tv_sort_by, "field 'tvSortBy'");
    target.tvSortBy = finder.castView(view, R.id.tv_sort_by, "field 'tvSortBy'");
    view = finder.findRequiredView(source, R.id.iv_sort_by, "field 'updateTimeImage'");
    target.updateTimeImage = finder.castView(view, R.id.iv_sort_by, "field 'updateTimeImage'");
    view = finder.findRequiredView(source, R.id.rl_sort_by, "field 'rlSortBy'");
    target.rlSortBy = finder.castView(view, R.id.rl_sort_by, "field 'rlSortBy'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.rl_status, "field 'llStatus'");
    target.llStatus = finder.castView(view, R.id.rl_status, "field 'llStatus'");
    view = finder.findRequiredView(source, R.id.ll_sort, "field 'llSort'");
    target.llSort = finder.castView(view, R.id.ll_sort, "field 'llSort'");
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
   * Nulls the same fourteen fields that bind sets, so the activity stops holding its views after
   * unbinding. A field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvShareCount = null;
    target.arrowImage = null;
    target.resultLayout = null;
    target.tvSortBy = null;
    target.updateTimeImage = null;
    target.rlSortBy = null;
    target.tvStatus = null;
    target.llStatus = null;
    target.llSort = null;
    target.listView = null;
    target.swipeRefreshLayout = null;
    target.noData = null;
    target.coverView = null;
  }
}
