/*
 * Finds the header view by id when binding and stores it in the holder's header field, failing if
 * the id is missing. On unbind it nulls the field again.
 */
package com.ixtevel.kon.manager.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class MySendTaskAdapter$HeaderHolder$$ViewBinder<T extends MySendTaskAdapter.HeaderHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
  }

  @Override public void unbind(T target) {
    target.header = null;
  }
}
