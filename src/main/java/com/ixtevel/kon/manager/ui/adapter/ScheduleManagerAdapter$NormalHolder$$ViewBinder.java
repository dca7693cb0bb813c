/*
 * Connects a NormalHolder's fields and click handling to its row layout through ButterKnife. bind
 * looks up each view by ID and casts it into the matching holder field. For six views it also
 * installs a listener that passes the tap to the holder's onclick, which tells the views apart by
 * their IDs. unbind later nulls the fifteen fields, and the listeners stay attached to the views.
 * bind must run before any field is read, and the holder's constructor ensures this by calling
 * ButterKnife.bind.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

import org.apmem.tools.layouts.FlowLayout;

public class ScheduleManagerAdapter$NormalHolder$$ViewBinder<T extends ScheduleManagerAdapter.NormalHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call requires the ID to exist in the inflated row, and the quoted
   * description names the field or method in the error raised when it does not. castView converts
   * the found view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    // The plate-number view is stored in the field named tvCar, so the ID and the field name
    // differ here.
    view = finder.findRequiredView(source, R.id.tv_plate, "field 'tvCar'");
    target.tvCar = finder.castView(view, R.id.tv_plate, "field 'tvCar'");
    view = finder.findRequiredView(source, R.id.tv_driver, "field 'tvDriver'");
    target.tvDriver = finder.castView(view, R.id.tv_driver, "field 'tvDriver'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    // This view both fills a field and receives a click listener, which is why the description
    // names both.
    view = finder.findRequiredView(source, R.id.iv_driver, "field 'ivDriver' and method 'onclick'");
    target.ivDriver = finder.castView(view, R.id.iv_driver, "field 'ivDriver'");
    // DebouncingOnClickListener collapses rapid repeated taps into one before doClick runs. target
    // is final so that the anonymous listener can capture it.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_goods, "field 'tvGoods'");
    target.tvGoods = finder.castView(view, R.id.tv_goods, "field 'tvGoods'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_goods_count, "field 'tvGoodsCount'");
    target.tvGoodsCount = finder.castView(view, R.id.tv_goods_count, "field 'tvGoodsCount'");
    view = finder.findRequiredView(source, R.id.tv_goods_weight, "field 'tvGoodsWeight'");
    target.tvGoodsWeight = finder.castView(view, R.id.tv_goods_weight, "field 'tvGoodsWeight'");
    view = finder.findRequiredView(source, R.id.tv_goods_volume, "field 'tvGoodsVolume'");
    target.tvGoodsVolume = finder.castView(view, R.id.tv_goods_volume, "field 'tvGoodsVolume'");
    view = finder.findRequiredView(source, R.id.ll_menu, "field 'llMenu'");
    target.llMenu = finder.castView(view, R.id.ll_menu, "field 'llMenu'");
    view = finder.findRequiredView(source, R.id.schedule_edit, "field 'scheduleEdit' and method 'onclick'");
    target.scheduleEdit = finder.castView(view, R.id.schedule_edit, "field 'scheduleEdit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.schedule_task, "field 'scheduleTask' and method 'onclick'");
    target.scheduleTask = finder.castView(view, R.id.schedule_task, "field 'scheduleTask'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.schedule_delete, "field 'scheduleDelete' and method 'onclick'");
    target.scheduleDelete = finder.castView(view, R.id.schedule_delete, "field 'scheduleDelete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    // root and schedule_detail only get a listener and have no field, so unbind has nothing of
    // theirs to clear.
    view = finder.findRequiredView(source, R.id.root, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.schedule_detail, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
  }

  /**
   * Only the field references are dropped here. The listeners set in bind still reach the target
   * until the views themselves are discarded.
   */
  @Override public void unbind(T target) {
    target.tvCode = null;
    target.tvCar = null;
    target.tvDriver = null;
    target.tvMobile = null;
    target.ivDriver = null;
    target.tvGoods = null;
    target.tvDesc = null;
    target.tvTime = null;
    target.tvGoodsCount = null;
    target.tvGoodsWeight = null;
    target.tvGoodsVolume = null;
    target.llMenu = null;
    target.scheduleEdit = null;
    target.scheduleTask = null;
    target.scheduleDelete = null;
  }
}
