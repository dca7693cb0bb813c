/*
 * Connects a MonitorTaskAdapter.HeaderHolder to its layout: bind finds the required R.id.header
 * view in source and casts it into the header field, and unbind sets that field back to null.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class MonitorTaskAdapter$HeaderHolder$$ViewBinder<T extends MonitorTaskAdapter.HeaderHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
  }

  @Override public void unbind(T target) {
    target.header = null;
  }
}
