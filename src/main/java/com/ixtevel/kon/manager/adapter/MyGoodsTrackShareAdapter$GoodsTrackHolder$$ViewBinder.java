/*
 * Wires a GoodsTrackHolder to its item layout. bind looks up each required view by id, casts it to
 * the field's declared type and stores it on the holder, then attaches the holder's onClick to the
 * R.id.boot view. unbind nulls the same fields so the holder no longer references the views. Every
 * id looked up here must exist in the inflated layout, or binding fails at the first missing one.
 */
package com.ixtevel.kon.manager.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class MyGoodsTrackShareAdapter$GoodsTrackHolder$$ViewBinder<T extends com.ixtevel.kon.manager.adapter.MyGoodsTrackShareAdapter.GoodsTrackHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines looks up one required view, which throws if it is absent, then casts it
    // with castView, whose description string names the field in the error when the type does not
    // match.
    view = finder.findRequiredView(source, R.id.share_time, "field 'shareTime'");
    target.shareTime = (TextView) finder.castView(view, R.id.share_time, "field 'shareTime'");
    view = finder.findRequiredView(source, R.id.user_icon, "field 'userIcon'");
    target.userIcon = (ImageView) finder.castView(view, R.id.user_icon, "field 'userIcon'");
    view = finder.findRequiredView(source, R.id.task_no, "field 'taskNo'");
    target.taskNo = (TextView) finder.castView(view, R.id.task_no, "field 'taskNo'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'goodsName'");
    target.goodsName = (TextView) finder.castView(view, R.id.goods_name, "field 'goodsName'");
    view = finder.findRequiredView(source, R.id.goods_quantity, "field 'goodsQuantity'");
    target.goodsQuantity = (TextView) finder.castView(view, R.id.goods_quantity, "field 'goodsQuantity'");
    view = finder.findRequiredView(source, R.id.to_where, "field 'toWhere'");
    target.toWhere = (TextView) finder.castView(view, R.id.to_where, "field 'toWhere'");
    view = finder.findRequiredView(source, R.id.goods_status, "field 'goodsStatus'");
    target.goodsStatus = (ImageView) finder.castView(view, R.id.goods_status, "field 'goodsStatus'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = (TextView) finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.iv_enterprise, "field 'ivEnterprise'");
    target.ivEnterprise = (ImageView) finder.castView(view, R.id.iv_enterprise, "field 'ivEnterprise'");
    view = finder.findRequiredView(source, R.id.iv_receipt, "field 'ivReceipt'");
    target.ivReceipt = (ImageView) finder.castView(view, R.id.iv_receipt, "field 'ivReceipt'");
    view = finder.findRequiredView(source, R.id.location, "field 'location'");
    target.location = (TextView) finder.castView(view, R.id.location, "field 'location'");
    // dividerBottomLine is declared as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.divider_bottom_line, "field 'dividerBottomLine'");
    target.dividerBottomLine = view;
    view = finder.findRequiredView(source, R.id.task_layout, "field 'taskLayout'");
    target.taskLayout = (RelativeLayout) finder.castView(view, R.id.task_layout, "field 'taskLayout'");
    view = finder.findRequiredView(source, R.id.edit_layout, "field 'editLayout'");
    target.editLayout = (RelativeLayout) finder.castView(view, R.id.edit_layout, "field 'editLayout'");
    view = finder.findRequiredView(source, R.id.revoke_layout, "field 'revokeLayout'");
    target.revokeLayout = (RelativeLayout) finder.castView(view, R.id.revoke_layout, "field 'revokeLayout'");
    view = finder.findRequiredView(source, R.id.more_layout, "field 'moreLayout'");
    target.moreLayout = (LinearLayout) finder.castView(view, R.id.more_layout, "field 'moreLayout'");
    // The boot view is not kept in a field; it only receives the click listener, which is why
    // unbind has no matching line for it.
    view = finder.findRequiredView(source, R.id.boot, "method 'onClick'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // dispatched, so rapid double taps do not toggle the action row twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // The clicked view is ignored; the holder works out its own row from its layout
          // position.
          target.onClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listener set on the boot view stays attached to that view.
    target.shareTime = null;
    target.userIcon = null;
    target.taskNo = null;
    target.goodsName = null;
    target.goodsQuantity = null;
    target.toWhere = null;
    target.goodsStatus = null;
    target.tvStatus = null;
    target.ivEnterprise = null;
    target.ivReceipt = null;
    target.location = null;
    target.dividerBottomLine = null;
    target.taskLayout = null;
    target.editLayout = null;
    target.revokeLayout = null;
    target.moreLayout = null;
  }
}
