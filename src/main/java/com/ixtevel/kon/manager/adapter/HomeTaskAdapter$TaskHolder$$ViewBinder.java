/*
 * Connects a task row holder to its layout. bind looks up every required child view by id, casts
 * it to the field's declared type and stores it on the holder; unbind nulls the same fields. The
 * front layer of the swipe row also gets a click listener that forwards to the holder's onclick,
 * so that method's check-mode and expand logic runs on each tap. TaskHolder's constructor triggers
 * bind through ButterKnife.bind before it touches swipe or frontSwipe, so the fields are filled by
 * then.
 */
package com.ixtevel.kon.manager.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daimajia.swipe.SwipeLayout;
import com.ixtevel.kon.manager.R;

public class HomeTaskAdapter$TaskHolder$$ViewBinder<T extends HomeTaskAdapter.TaskHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a missing id stops binding with an error naming
   * the field from the description string, instead of leaving a null field. The order of lookups
   * does not matter because each one writes a different field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.is_delete, "field 'isDelete'");
    target.isDelete = finder.<TextView>castView(view, R.id.is_delete, "field 'isDelete'");
    view = finder.findRequiredView(source, R.id.delete_task, "field 'deleteTask'");
    target.deleteTask = finder.<ImageView>castView(view, R.id.delete_task, "field 'deleteTask'");
    // front_swipe is looked up once and used twice: it is stored as frontSwipe and given the click
    // listener. That is why its description names both the field and the method.
    view = finder.findRequiredView(source, R.id.front_swipe, "field 'frontSwipe' and method 'onclick'");
    target.frontSwipe = finder.<RelativeLayout>castView(view, R.id.front_swipe, "field 'frontSwipe'");
    // DebouncingOnClickListener filters repeated rapid taps, so a quick double tap does not toggle
    // a row's check state or expansion twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick();
        }
      });
    view = finder.findRequiredView(source, R.id.back_swipe, "field 'backSwipe'");
    target.backSwipe = finder.<RelativeLayout>castView(view, R.id.back_swipe, "field 'backSwipe'");
    view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'userIcon'");
    target.userIcon = finder.<ImageView>castView(view, R.id.iv_user_icon, "field 'userIcon'");
    view = finder.findRequiredView(source, R.id.task_no, "field 'taskNo'");
    target.taskNo = finder.<TextView>castView(view, R.id.task_no, "field 'taskNo'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'goodsName'");
    target.goodsName = finder.<TextView>castView(view, R.id.goods_name, "field 'goodsName'");
    view = finder.findRequiredView(source, R.id.goods_quantity, "field 'goodsQuantity'");
    target.goodsQuantity = finder.<TextView>castView(view, R.id.goods_quantity, "field 'goodsQuantity'");
    view = finder.findRequiredView(source, R.id.tv_pickup_time, "field 'tvPickupTime'");
    target.tvPickupTime = finder.<TextView>castView(view, R.id.tv_pickup_time, "field 'tvPickupTime'");
    view = finder.findRequiredView(source, R.id.tv_buyer, "field 'tvBuyer'");
    target.tvBuyer = finder.<TextView>castView(view, R.id.tv_buyer, "field 'tvBuyer'");
    view = finder.findRequiredView(source, R.id.divider_bottom_line, "field 'dividerBottomLine'");
    // No cast is needed here because dividerBottomLine is declared as a plain View.
    target.dividerBottomLine = view;
    view = finder.findRequiredView(source, R.id.task_detail, "field 'taskDetail'");
    target.taskDetail = finder.<TextView>castView(view, R.id.task_detail, "field 'taskDetail'");
    view = finder.findRequiredView(source, R.id.task_receive, "field 'taskReceive'");
    target.taskReceive = finder.<TextView>castView(view, R.id.task_receive, "field 'taskReceive'");
    view = finder.findRequiredView(source, R.id.more_layout, "field 'moreLayout'");
    target.moreLayout = finder.<LinearLayout>castView(view, R.id.more_layout, "field 'moreLayout'");
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = finder.<SwipeLayout>castView(view, R.id.swipe, "field 'swipe'");
  }

  /**
   * Clearing every field drops the holder's references to views of a layout no longer in use. The
   * holder must not touch these fields after this call.
   */
  @Override public void unbind(T target) {
    target.isDelete = null;
    target.deleteTask = null;
    target.frontSwipe = null;
    target.backSwipe = null;
    target.userIcon = null;
    target.taskNo = null;
    target.goodsName = null;
    target.goodsQuantity = null;
    target.tvPickupTime = null;
    target.tvBuyer = null;
    target.dividerBottomLine = null;
    target.taskDetail = null;
    target.taskReceive = null;
    target.moreLayout = null;
    target.swipe = null;
  }
}
