/*
 * Copies the toolbar, recycler view and empty-state view out of the inflated layout into
 * MessageBusinessActivity's bound fields, and clears them on unbind. Each lookup is a required
 * one, so a layout missing any of the three ids fails at bind time rather than leaving a null
 * field.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.PullToLoadMoreRecyclerView;

public class MessageBusinessActivity$$ViewBinder<T extends com.ixtevel.kon.manager.ui.activity.MessageBusinessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references lets the views be collected once the target is unbound.
    target.toolbar = null;
    target.recyclerView = null;
    target.noData = null;
  }
}
