/*
 * Connects each NormalHolder view field to its id in a goods row and routes taps on five of those
 * views to the holder's single onClick. bind looks up every view by id in the source and casts it
 * into the matching field. For the front swipe layer and the edit, approve, delete and detail
 * views it also attaches a click listener. unbind nulls the fields so the holder no longer keeps
 * the row's views.
 */
package com.ixtevel.kon.manager.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class MyGoodsAdapter$NormalHolder$$ViewBinder<T extends MyGoodsAdapter.NormalHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with an error naming the quoted field when the id is absent from
    // the row, so a layout missing any of these ids cannot bind.
    view = finder.findRequiredView(source, R.id.is_delete, "field 'isDelete'");
    target.isDelete = finder.castView(view, R.id.is_delete, "field 'isDelete'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    view = finder.findRequiredView(source, R.id.ll_back_swipe, "field 'llBackSwipe'");
    target.llBackSwipe = finder.castView(view, R.id.ll_back_swipe, "field 'llBackSwipe'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_model, "field 'tvModel'");
    target.tvModel = finder.castView(view, R.id.tv_model, "field 'tvModel'");
    view = finder.findRequiredView(source, R.id.iv_approved, "field 'ivApproved'");
    target.ivApproved = finder.castView(view, R.id.iv_approved, "field 'ivApproved'");
    view = finder.findRequiredView(source, R.id.tv_goods_type, "field 'tvGoodsType'");
    target.tvGoodsType = finder.castView(view, R.id.tv_goods_type, "field 'tvGoodsType'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, R.id.ll_front_swipe, "field 'llFrontSwipe' and method 'onClick'");
    target.llFrontSwipe = finder.castView(view, R.id.ll_front_swipe, "field 'llFrontSwipe'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap cannot, for example, open two delete dialogs. All five listeners
    // forward to the same onClick, which switches on the view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onClick'");
    target.tvEdit = finder.castView(view, R.id.tv_edit, "field 'tvEdit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_approve, "field 'tvApprove' and method 'onClick'");
    target.tvApprove = finder.castView(view, R.id.tv_approve, "field 'tvApprove'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_menu, "field 'llMenu'");
    target.llMenu = finder.castView(view, R.id.ll_menu, "field 'llMenu'");
    // The detail view gets a listener but no field, which is why unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.tv_detail, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears the fourteen fields bound above, in the same order; the listeners attached in bind are
   * left on the views.
   */
  @Override
  public void unbind(T target) {
    target.isDelete = null;
    target.ivDelete = null;
    target.llBackSwipe = null;
    target.tvGoodsName = null;
    target.tvModel = null;
    target.ivApproved = null;
    target.tvGoodsType = null;
    target.tvCreateTime = null;
    target.llFrontSwipe = null;
    target.swipe = null;
    target.tvEdit = null;
    target.tvApprove = null;
    target.tvDelete = null;
    target.llMenu = null;
  }
}
