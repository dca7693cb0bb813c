/*
 * Binds SearchGoodsActivity's toolbar, name field, type label and type row by id, failing if any
 * of them is absent. Clicks on the type row and on the search button both go to the activity's
 * onClick through debouncing listeners. unbind nulls the four fields but leaves the listeners
 * attached.
 */
package com.ixtevel.kon.manager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class SearchGoodsActivity$$ViewBinder<T extends SearchGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_goods_name, "field 'etGoodsName'");
    target.etGoodsName = finder.castView(view, R.id.et_goods_name, "field 'etGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_goods_type, "field 'tvGoodsType'");
    target.tvGoodsType = finder.castView(view, R.id.tv_goods_type, "field 'tvGoodsType'");
    // The type row is stored as a field and also given the click handler, so one lookup serves
    // both.
    view = finder.findRequiredView(source, R.id.ll_goods_type, "field 'llGoodsType' and method 'onClick'");
    target.llGoodsType = finder.castView(view, R.id.ll_goods_type, "field 'llGoodsType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.etGoodsName = null;
    target.tvGoodsType = null;
    target.llGoodsType = null;
  }
}
