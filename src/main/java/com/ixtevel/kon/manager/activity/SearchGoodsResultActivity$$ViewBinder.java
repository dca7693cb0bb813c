/*
 * Binds the search-result screen's views to the activity's fields, wires its filter-bar click, and
 * later clears those fields. bind looks up each view in the given source by resource id, casts it
 * to the field's type and stores it on the target. unbind sets the same nine fields back to null,
 * so the activity must not use them after that call.
 */
package com.ixtevel.kon.manager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class SearchGoodsResultActivity$$ViewBinder<T extends SearchGoodsResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_goods_count, "field 'tvGoodsCount'");
    target.tvGoodsCount = finder.castView(view, R.id.tv_goods_count, "field 'tvGoodsCount'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");
    // The option bar is both a bound field and a click source, so the same looked-up view also
    // gets a debouncing listener that passes each accepted tap, with the tapped view, to the
    // activity's onClick.
    view = finder.findRequiredView(source, R.id.ll_option, "field 'llOption' and method 'onClick'");
    target.llOption = finder.castView(view, R.id.ll_option, "field 'llOption'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // view and coverView are declared as plain View, so they are stored without a cast.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.my_task_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.my_task_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.cover_view, "field 'coverView'");
    target.coverView = view;
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvGoodsCount = null;
    target.ivArrow = null;
    target.llOption = null;
    target.view = null;
    target.listView = null;
    target.refreshLayout = null;
    target.noData = null;
    target.coverView = null;
  }
}
