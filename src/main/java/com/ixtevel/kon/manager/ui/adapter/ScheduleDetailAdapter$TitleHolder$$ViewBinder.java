/*
 * Fills a ScheduleDetailAdapter.TitleHolder's 13 view fields from the schedule header layout, and
 * clears them again. bind finds each ID in source with findRequiredView and casts it with
 * castView, so a missing ID or wrong view type stops binding with an error naming the field.
 * unbind nulls the same 13 fields, so the holder no longer refers to the header's views.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class ScheduleDetailAdapter$TitleHolder$$ViewBinder<T extends ScheduleDetailAdapter.TitleHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Called through ButterKnife.bind in the TitleHolder constructor, once per inflated header view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.iv_driver, "field 'ivDriver'");
    target.ivDriver = finder.castView(view, R.id.iv_driver, "field 'ivDriver'");
    view = finder.findRequiredView(source, R.id.tv_driver, "field 'tvDriver'");
    target.tvDriver = finder.castView(view, R.id.tv_driver, "field 'tvDriver'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    // The layout ID tv_plate fills tvCar, which getView sets to the plate number.
    view = finder.findRequiredView(source, R.id.tv_plate, "field 'tvCar'");
    target.tvCar = finder.castView(view, R.id.tv_plate, "field 'tvCar'");
    view = finder.findRequiredView(source, R.id.tv_goods_count, "field 'tvGoodsCount'");
    target.tvGoodsCount = finder.castView(view, R.id.tv_goods_count, "field 'tvGoodsCount'");
    view = finder.findRequiredView(source, R.id.tv_goods_weight, "field 'tvGoodsWeight'");
    target.tvGoodsWeight = finder.castView(view, R.id.tv_goods_weight, "field 'tvGoodsWeight'");
    view = finder.findRequiredView(source, R.id.tv_goods_volume, "field 'tvGoodsVolume'");
    target.tvGoodsVolume = finder.castView(view, R.id.tv_goods_volume, "field 'tvGoodsVolume'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    // llRemark is cast to a LinearLayout because getView shows or hides the whole remark block
    // rather than only its text.
    view = finder.findRequiredView(source, R.id.ll_remark, "field 'llRemark'");
    target.llRemark = finder.castView(view, R.id.ll_remark, "field 'llRemark'");
    // tvDesc shows the task count and receives the adapter's typeface when first inflated.
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.ll_task, "field 'llTask'");
    target.llTask = finder.castView(view, R.id.ll_task, "field 'llTask'");
  }

  /**
   * Clears every field set in bind, in the same set.
   */
  @Override public void unbind(T target) {
    target.tvCode = null;
    target.tvTime = null;
    target.ivDriver = null;
    target.tvDriver = null;
    target.tvMobile = null;
    target.tvCar = null;
    target.tvGoodsCount = null;
    target.tvGoodsWeight = null;
    target.tvGoodsVolume = null;
    target.tvRemark = null;
    target.llRemark = null;
    target.tvDesc = null;
    target.llTask = null;
  }
}
