/*
 * Wires a task row holder to its layout. Each required view is found by id and cast into the
 * matching holder field. Three views get click listeners that all forward to the holder's single
 * onClick, which tells them apart by view id. Unbinding clears the fields but leaves the listeners
 * attached to the views.
 */
package com.ixtevel.kon.manager.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

import org.apmem.tools.layouts.FlowLayout;

public class MySendTaskAdapter$SendTaskHolder$$ViewBinder<T extends MySendTaskAdapter.SendTaskHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is absent from the row layout,
   * so every id looked up here must exist in that layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.send_time, "field 'sendTime'");
    target.sendTime = finder.castView(view, R.id.send_time, "field 'sendTime'");
    view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'ivUserIcon' and method 'onClick'");
    target.ivUserIcon = finder.castView(view, R.id.iv_user_icon, "field 'ivUserIcon'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.task_no, "field 'taskNo'");
    target.taskNo = finder.castView(view, R.id.task_no, "field 'taskNo'");
    view = finder.findRequiredView(source, R.id.task_layout, "field 'taskLayout'");
    target.taskLayout = finder.castView(view, R.id.task_layout, "field 'taskLayout'");
    view = finder.findRequiredView(source, R.id.revoke_layout, "field 'revokeLayout' and method 'onClick'");
    target.revokeLayout = finder.castView(view, R.id.revoke_layout, "field 'revokeLayout'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_name, "field 'goodsName'");
    target.goodsName = finder.castView(view, R.id.goods_name, "field 'goodsName'");
    view = finder.findRequiredView(source, R.id.goods_quantity, "field 'goodsQuantity'");
    target.goodsQuantity = finder.castView(view, R.id.goods_quantity, "field 'goodsQuantity'");
    view = finder.findRequiredView(source, R.id.task_status, "field 'taskStatus'");
    target.taskStatus = finder.castView(view, R.id.task_status, "field 'taskStatus'");
    view = finder.findRequiredView(source, R.id.buyer_name, "field 'buyerName'");
    target.buyerName = finder.castView(view, R.id.buyer_name, "field 'buyerName'");
    view = finder.findRequiredView(source, R.id.task_time, "field 'taskTime'");
    target.taskTime = finder.castView(view, R.id.task_time, "field 'taskTime'");
    view = finder.findRequiredView(source, R.id.divider_bottom_line, "field 'dividerBottomLine'");
    // dividerBottomLine is declared as a plain View, so it is stored without a cast.
    target.dividerBottomLine = view;
    view = finder.findRequiredView(source, R.id.more_layout, "field 'moreLayout'");
    target.moreLayout = finder.castView(view, R.id.more_layout, "field 'moreLayout'");
    // This id has no field; it is looked up only to attach the click forwarder, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.boot, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay on the views and still hold the target.
   */
  @Override public void unbind(T target) {
    target.sendTime = null;
    target.ivUserIcon = null;
    target.taskNo = null;
    target.taskLayout = null;
    target.revokeLayout = null;
    target.goodsName = null;
    target.goodsQuantity = null;
    target.taskStatus = null;
    target.buyerName = null;
    target.taskTime = null;
    target.dividerBottomLine = null;
    target.moreLayout = null;
  }
}
