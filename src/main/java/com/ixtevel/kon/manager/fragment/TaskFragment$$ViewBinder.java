/*
 * Wires the TaskFragment's layout into its fields and click handler when ButterKnife binds it, and
 * clears those fields on unbind. bind looks up each view by id in the source, casts it to the
 * field's declared type and assigns it. Seven of the views also get a click listener that forwards
 * every click to the fragment's single onClick, which then dispatches on the view id. Four of
 * those seven have no field at all. unbind is meant to follow bind, and it undoes only the field
 * assignments.
 */
package com.ixtevel.kon.manager.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.NoScrollViewPager;

public class TaskFragment$$ViewBinder<T extends TaskFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids makes bind throw rather than
   * leaving a field null. The quoted description names the field or method in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.update_time, "field 'updateTime'");
    target.updateTime = finder.castView(view, R.id.update_time, "field 'updateTime'");
    view = finder.findRequiredView(source, R.id.update_time_image, "field 'updateTimeImage'");
    target.updateTimeImage = finder.castView(view, R.id.update_time_image, "field 'updateTimeImage'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.source_layout, "field 'taskSourceLayout' and method 'onClick'");
    // The same view feeds both a field and a listener, so the description given to
    // findRequiredView mentions both.
    target.taskSourceLayout = finder.castView(view, R.id.source_layout, "field 'taskSourceLayout'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.source, "field 'taskSource'");
    target.taskSource = finder.castView(view, R.id.source, "field 'taskSource'");
    view = finder.findRequiredView(source, R.id.goods_status, "field 'taskStatus'");
    target.taskStatus = finder.castView(view, R.id.goods_status, "field 'taskStatus'");
    view = finder.findRequiredView(source, R.id.my_goods_track, "field 'myTask' and method 'onClick'");
    target.myTask = finder.castView(view, R.id.my_goods_track, "field 'myTask'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.my_share_history, "field 'myTaskSend' and method 'onClick'");
    target.myTaskSend = finder.castView(view, R.id.my_share_history, "field 'myTaskSend'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.sort_layout, "field 'sortLayout'");
    target.sortLayout = finder.castView(view, R.id.sort_layout, "field 'sortLayout'");
    view = finder.findRequiredView(source, R.id.rl_select, "field 'rlSelect'");
    target.rlSelect = finder.castView(view, R.id.rl_select, "field 'rlSelect'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    // From here on the views are looked up only for their clicks and no field receives them, so
    // unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.update_time_layout, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.status_layout, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_all, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_none, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Nulls exactly the eleven fields that bind assigned. The click listeners set in bind are not
   * removed here.
   */
  @Override public void unbind(T target) {
    target.updateTime = null;
    target.updateTimeImage = null;
    target.topLayout = null;
    target.taskSourceLayout = null;
    target.taskSource = null;
    target.taskStatus = null;
    target.myTask = null;
    target.myTaskSend = null;
    target.sortLayout = null;
    target.rlSelect = null;
    target.viewPager = null;
  }
}
