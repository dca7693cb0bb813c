/*
 * Looks up eleven child views of one row in the schedule task search list by resource id and
 * stores each, cast to its widget type, in the matching field of
 * ScheduleSearchTaskAdapter.ViewHolder. The unbind method clears the same eleven fields. The
 * quoted field name passed with each lookup is the text ButterKnife puts in its error when a view
 * is missing or has the wrong type.
 */
package com.ixtevel.kon.manager.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.CircleImageView;

public class ScheduleSearchTaskAdapter$ViewHolder$$ViewBinder<T extends ScheduleSearchTaskAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the row view handed to ButterKnife.bind in the ViewHolder constructor, and
   * target is that holder. Each field takes two steps, a required lookup and then a cast. Fields
   * are filled in this order, so a failure stops binding at the first missing or mistyped view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.from_city, "field 'fromCity'");
    target.fromCity = (TextView) finder.castView(view, R.id.from_city, "field 'fromCity'");
    view = finder.findRequiredView(source, R.id.from_date, "field 'fromDate'");
    target.fromDate = (TextView) finder.castView(view, R.id.from_date, "field 'fromDate'");
    view = finder.findRequiredView(source, R.id.quantity, "field 'quantity'");
    target.quantity = (TextView) finder.castView(view, R.id.quantity, "field 'quantity'");
    view = finder.findRequiredView(source, R.id.tv_weight_volume, "field 'tvWeightVolume'");
    target.tvWeightVolume = (TextView) finder.castView(view, R.id.tv_weight_volume, "field 'tvWeightVolume'");
    view = finder.findRequiredView(source, R.id.to_city, "field 'toCity'");
    target.toCity = (TextView) finder.castView(view, R.id.to_city, "field 'toCity'");
    view = finder.findRequiredView(source, R.id.to_date, "field 'toDate'");
    target.toDate = (TextView) finder.castView(view, R.id.to_date, "field 'toDate'");
    view = finder.findRequiredView(source, R.id.order_no, "field 'orderNo'");
    target.orderNo = (TextView) finder.castView(view, R.id.order_no, "field 'orderNo'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'goodsName'");
    target.goodsName = (TextView) finder.castView(view, R.id.goods_name, "field 'goodsName'");
    view = finder.findRequiredView(source, R.id.add_task, "field 'addTask'");
    target.addTask = (ImageButton) finder.castView(view, R.id.add_task, "field 'addTask'");
    view = finder.findRequiredView(source, R.id.iv_from, "field 'ivFrom'");
    target.ivFrom = (CircleImageView) finder.castView(view, R.id.iv_from, "field 'ivFrom'");
    view = finder.findRequiredView(source, R.id.iv_to, "field 'ivTo'");
    target.ivTo = (CircleImageView) finder.castView(view, R.id.iv_to, "field 'ivTo'");
  }

  /**
   * Sets every field that bind filled back to null, so the holder no longer holds the row's views.
   */
  @Override public void unbind(T target) {
    target.fromCity = null;
    target.fromDate = null;
    target.quantity = null;
    target.tvWeightVolume = null;
    target.toCity = null;
    target.toDate = null;
    target.orderNo = null;
    target.goodsName = null;
    target.addTask = null;
    target.ivFrom = null;
    target.ivTo = null;
  }
}
