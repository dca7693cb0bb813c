/*
 * Binds the five views of a SelectGoodsAdapter.ViewHolder by resource id and clears them on
 * unbind. A missing id fails at bind time with a message naming the field.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class SelectGoodsAdapter$ViewHolder$$ViewBinder<T extends SelectGoodsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.boot, "field 'boot' and method 'onVlick'");
    target.boot = finder.castView(view, R.id.boot, "field 'boot'");
    // The row's root view also gets a debouncing click listener that forwards to the holder's
    // onVlick, so taps repeated in quick succession are dropped instead of each selecting an item.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onVlick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_model, "field 'tvModel'");
    target.tvModel = finder.castView(view, R.id.tv_model, "field 'tvModel'");
    view = finder.findRequiredView(source, R.id.iv_approved, "field 'ivApproved'");
    target.ivApproved = finder.castView(view, R.id.iv_approved, "field 'ivApproved'");
    view = finder.findRequiredView(source, R.id.tv_goods_type, "field 'tvGoodsType'");
    target.tvGoodsType = finder.castView(view, R.id.tv_goods_type, "field 'tvGoodsType'");
  }

  /**
   * Clears the fields only; the click listener set on the root view stays attached to it.
   */
  @Override public void unbind(T target) {
    target.boot = null;
    target.tvGoodsName = null;
    target.tvModel = null;
    target.ivApproved = null;
    target.tvGoodsType = null;
  }
}
