/*
 * Connects the search screen's layout views to its seven view fields and detaches them again. bind
 * looks up each id in source through the ButterKnife finder, casts the view to the field's type
 * and stores it on target; unbind sets the same seven fields back to null. The quoted field names
 * only label error messages.
 */
package com.ixtevel.kon.manager.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.PullToLoadMoreListView;
import com.ixtevel.kon.manager.widget.RefreshLayout;

public class CreateScheduleSearchTaskActivity$$ViewBinder<T extends CreateScheduleSearchTaskActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id goes through findRequiredView, so a layout missing any of them makes bind throw
   * instead of leaving a null field; castView also fails when a view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ic_back, "field 'icBack'");
    target.icBack = finder.castView(view, R.id.ic_back, "field 'icBack'");
    view = finder.findRequiredView(source, R.id.search_edit, "field 'searchEdit'");
    target.searchEdit = finder.castView(view, R.id.search_edit, "field 'searchEdit'");
    view = finder.findRequiredView(source, R.id.search_clear, "field 'searchClear'");
    target.searchClear = finder.castView(view, R.id.search_clear, "field 'searchClear'");
    view = finder.findRequiredView(source, R.id.task_list, "field 'taskList'");
    target.taskList = finder.castView(view, R.id.task_list, "field 'taskList'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.tips_layout, "field 'tipsLayout'");
    target.tipsLayout = finder.castView(view, R.id.tips_layout, "field 'tipsLayout'");
  }

  /**
   * Clears exactly the fields bind set, so the activity stops holding its views; bind must run
   * again before any of them is used.
   */
  @Override public void unbind(T target) {
    target.icBack = null;
    target.searchEdit = null;
    target.searchClear = null;
    target.taskList = null;
    target.refreshLayout = null;
    target.noData = null;
    target.tipsLayout = null;
  }
}
