/*
 * Wires each view of a task row into TaskHolder's fields. Clicks on the avatar, the drawer
 * buttons, the front panel and the detail view all go to the holder's single onclick method, which
 * tells them apart by view id. bind looks each view up in the row through the Finder, which fails
 * on any id the layout lacks, and casts it to the field's type. unbind only nulls the fields, and
 * the click listeners stay on the views.
 */
package com.ixtevel.kon.manager.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class MyTaskAdapter$TaskHolder$$ViewBinder<T extends MyTaskAdapter.TaskHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup makes bind fail when the id is missing, and the quoted description
    // names the field in the error.
    view = finder.findRequiredView(source, R.id.is_delete, "field 'isDelete'");
    target.isDelete = finder.castView(view, R.id.is_delete, "field 'isDelete'");
    view = finder.findRequiredView(source, R.id.delete_task, "field 'deleteTask'");
    target.deleteTask = finder.castView(view, R.id.delete_task, "field 'deleteTask'");
    view = finder.findRequiredView(source, R.id.back_swipe, "field 'backSwipe'");
    target.backSwipe = finder.castView(view, R.id.back_swipe, "field 'backSwipe'");
    // This lookup serves both the field and the click handler, so its description names both.
    view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'ivUserIcon' and method 'onclick'");
    target.ivUserIcon = finder.castView(view, R.id.iv_user_icon, "field 'ivUserIcon'");
    // A DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled, so a quick double tap does not run onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.task_no, "field 'taskNo'");
    target.taskNo = finder.castView(view, R.id.task_no, "field 'taskNo'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'goodsName'");
    target.goodsName = finder.castView(view, R.id.goods_name, "field 'goodsName'");
    view = finder.findRequiredView(source, R.id.goods_quantity, "field 'goodsQuantity'");
    target.goodsQuantity = finder.castView(view, R.id.goods_quantity, "field 'goodsQuantity'");
    view = finder.findRequiredView(source, R.id.goods_status, "field 'goodsStatus'");
    target.goodsStatus = finder.castView(view, R.id.goods_status, "field 'goodsStatus'");
    view = finder.findRequiredView(source, R.id.task_status, "field 'taskStatus'");
    target.taskStatus = finder.castView(view, R.id.task_status, "field 'taskStatus'");
    view = finder.findRequiredView(source, R.id.task_time, "field 'taskTime'");
    target.taskTime = finder.castView(view, R.id.task_time, "field 'taskTime'");
    view = finder.findRequiredView(source, R.id.buyer_name, "field 'buyerName'");
    target.buyerName = finder.castView(view, R.id.buyer_name, "field 'buyerName'");
    view = finder.findRequiredView(source, R.id.divider_bottom_line, "field 'dividerBottomLine'");
    // The field is typed as a plain View, so no cast is needed.
    target.dividerBottomLine = view;
    view = finder.findRequiredView(source, R.id.task_track, "field 'taskTrack' and method 'onclick'");
    target.taskTrack = finder.castView(view, R.id.task_track, "field 'taskTrack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.task_edit, "field 'taskEdit' and method 'onclick'");
    target.taskEdit = finder.castView(view, R.id.task_edit, "field 'taskEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.task_rollin, "field 'taskRollin' and method 'onclick'");
    target.taskRollin = finder.castView(view, R.id.task_rollin, "field 'taskRollin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.task_send, "field 'taskSend' and method 'onclick'");
    target.taskSend = finder.castView(view, R.id.task_send, "field 'taskSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The id task_handover is stored in the field taskSetHandoverType, so the field name and the
    // id name differ here.
    view = finder.findRequiredView(source, R.id.task_handover, "field 'taskSetHandoverType' and method 'onclick'");
    target.taskSetHandoverType = finder.castView(view, R.id.task_handover, "field 'taskSetHandoverType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.task_delete, "field 'taskDelete' and method 'onclick'");
    target.taskDelete = finder.castView(view, R.id.task_delete, "field 'taskDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.more_layout, "field 'moreLayout'");
    target.moreLayout = finder.castView(view, R.id.more_layout, "field 'moreLayout'");
    // The front panel gets both a field and a click handler. Its long press is attached
    // separately, in the TaskHolder constructor.
    view = finder.findRequiredView(source, R.id.front_swipe, "field 'frontSwipe' and method 'onclick'");
    target.frontSwipe = finder.castView(view, R.id.front_swipe, "field 'frontSwipe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
    // The detail view is only a click source. No field holds it, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.task_detail, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the row views. The listeners set in bind
    // stay attached to those views.
    target.isDelete = null;
    target.deleteTask = null;
    target.backSwipe = null;
    target.ivUserIcon = null;
    target.taskNo = null;
    target.goodsName = null;
    target.goodsQuantity = null;
    target.goodsStatus = null;
    target.taskStatus = null;
    target.taskTime = null;
    target.buyerName = null;
    target.dividerBottomLine = null;
    target.taskTrack = null;
    target.taskEdit = null;
    target.taskRollin = null;
    target.taskSend = null;
    target.taskSetHandoverType = null;
    target.taskDelete = null;
    target.moreLayout = null;
    target.frontSwipe = null;
    target.swipe = null;
  }
}
