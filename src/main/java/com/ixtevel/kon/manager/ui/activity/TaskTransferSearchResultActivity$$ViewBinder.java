/*
 * Connects TaskTransferSearchResultActivity to its layout for ButterKnife. bind finds each view by
 * id, casts it to the field's type, stores it on the target and attaches click handlers, and
 * unbind clears the same fields afterwards. The four clickable text views share one handler,
 * onViewClicked, which tells them apart by view id.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class TaskTransferSearchResultActivity$$ViewBinder<T extends com.ixtevel.kon.manager.ui.activity.TaskTransferSearchResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_sort_by, "field 'tvSortBy' and method 'onViewClicked'");
    target.tvSortBy = finder.castView(view, R.id.tv_sort_by, "field 'tvSortBy'");
    // DebouncingOnClickListener suppresses repeated taps in quick succession, so a fast double tap
    // cannot run onViewClicked twice and open two dialogs or popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_source, "field 'tvSource' and method 'onViewClicked'");
    target.tvSource = finder.castView(view, R.id.tv_source, "field 'tvSource'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'onViewClicked'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sort, "field 'llSort'");
    target.llSort = finder.castView(view, R.id.ll_sort, "field 'llSort'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tv_condition, "field 'tvCondition' and method 'onViewClicked'");
    target.tvCondition = finder.castView(view, R.id.tv_condition, "field 'tvCondition'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // coverView is declared as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.cover_view, "field 'coverView'");
    target.coverView = view;
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.tvSortBy = null;
    target.tvSource = null;
    target.tvStatus = null;
    target.llSort = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.loadingView = null;
    target.tvCount = null;
    target.tvCondition = null;
    target.coverView = null;
  }
}
