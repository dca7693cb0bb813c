/*
 * Wires the views of SearchTaskResultActivity's layout into its fields and routes clicks on six
 * views to its onClick. bind looks up each id in source with ButterKnife's findRequiredView, which
 * throws if the id is missing from the layout. It then casts the view to the field's type and
 * stores it on target. The six click views get debouncing listeners that pass the clicked view on,
 * so the activity's onClick tells them apart by id. unbind sets the thirteen view fields back to
 * null; it leaves the click listeners on their views.
 */
package com.ixtevel.kon.manager.activity;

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

/**
 * T is bounded by the activity type, so the binder can write the activity's package-private fields
 * and call its package-private onClick directly.
 */
public class SearchTaskResultActivity$$ViewBinder<T extends com.ixtevel.kon.manager.activity.SearchTaskResultActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The activity calls ButterKnife.bind(this), so here the activity is both target, whose fields
   * are set, and source, which is searched for views.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only labels the member in the error message raised when the id is missing or
    // the cast fails.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = (RefreshNoHideLayout) finder.castView(view, R.id.swipe_refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.my_task_list, "field 'listView'");
    target.listView = (ScrollRecyclerView) finder.castView(view, R.id.my_task_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.update_time, "field 'updateTime'");
    target.updateTime = (TextView) finder.castView(view, R.id.update_time, "field 'updateTime'");
    view = finder.findRequiredView(source, R.id.source, "field 'taskSource'");
    target.taskSource = (TextView) finder.castView(view, R.id.source, "field 'taskSource'");
    view = finder.findRequiredView(source, R.id.goods_status, "field 'taskStatus'");
    target.taskStatus = (TextView) finder.castView(view, R.id.goods_status, "field 'taskStatus'");
    view = finder.findRequiredView(source, R.id.update_time_image, "field 'updateTimeImage'");
    target.updateTimeImage = (ImageView) finder.castView(view, R.id.update_time_image, "field 'updateTimeImage'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = (LoadingView) finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.tv_goods_count, "field 'goodsCount'");
    target.goodsCount = (TextView) finder.castView(view, R.id.tv_goods_count, "field 'goodsCount'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'arrowImage'");
    target.arrowImage = (ImageView) finder.castView(view, R.id.iv_arrow, "field 'arrowImage'");
    // cover_view is stored without a cast because coverView is declared as a plain View.
    view = finder.findRequiredView(source, R.id.cover_view, "field 'coverView'");
    target.coverView = view;
    view = finder.findRequiredView(source, R.id.sort_layout, "field 'sortLayout'");
    target.sortLayout = (LinearLayout) finder.castView(view, R.id.sort_layout, "field 'sortLayout'");
    view = finder.findRequiredView(source, R.id.rl_select, "field 'rlSelect'");
    target.rlSelect = (RelativeLayout) finder.castView(view, R.id.rl_select, "field 'rlSelect'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on any of
    // these views reaches onClick once rather than twice.
    view = finder.findRequiredView(source, R.id.ll_option, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is passed on unchanged, and onClick's switch on its id picks the
        // action.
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
    view = finder.findRequiredView(source, R.id.source_layout, "method 'onClick'");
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
   * Only the thirteen bound fields are cleared; any later use of them from the activity would see
   * null.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.refreshLayout = null;
    target.listView = null;
    target.updateTime = null;
    target.taskSource = null;
    target.taskStatus = null;
    target.updateTimeImage = null;
    target.noData = null;
    target.goodsCount = null;
    target.arrowImage = null;
    target.coverView = null;
    target.sortLayout = null;
    target.rlSelect = null;
  }
}
