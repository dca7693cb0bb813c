/*
 * Attaches the toolbar and the tv_skip text view of a TaskEventSkipShowActivity to its fields. If
 * either view is missing from the layout, findRequiredView fails and reports the field name.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class TaskEventSkipShowActivity$$ViewBinder<T extends TaskEventSkipShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_skip, "field 'tvSkip'");
    target.tvSkip = finder.castView(view, R.id.tv_skip, "field 'tvSkip'");
  }

  /**
   * Nulling the fields drops the view references, so the activity holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvSkip = null;
  }
}
