/*
 * Finds R.id.header in the header row, casts it into the holder's header field, and clears that
 * field on unbind so the holder no longer keeps the view.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class MySendTaskAdapter$HeaderHolder$$ViewBinder<T extends MySendTaskAdapter.HeaderHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
  }

  @Override public void unbind(T target) {
    target.header = null;
  }
}
