package com.ixtevel.kon.manager.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.LoadingView;

public class CreateScheduleAddTaskActivity$$ViewBinder<T extends com.ixtevel.kon.manager.ui.activity.CreateScheduleAddTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = (LoadingView) finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.add_task_layout, "field 'addTaskLayout'");
    target.addTaskLayout = (FrameLayout) finder.castView(view, R.id.add_task_layout, "field 'addTaskLayout'");
    view = finder.findRequiredView(source, R.id.submit_layout, "field 'submitLayout'");
    target.submitLayout = (FrameLayout) finder.castView(view, R.id.submit_layout, "field 'submitLayout'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.listView = null;
    target.noData = null;
    target.addTaskLayout = null;
    target.submitLayout = null;
  }
}
