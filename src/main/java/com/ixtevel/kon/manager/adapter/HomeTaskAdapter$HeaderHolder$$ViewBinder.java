/*
 * Looks up the view with id R.id.header in the header holder's layout and stores it in the header
 * field. unbind nulls that field so the holder no longer references the view.
 */
package com.ixtevel.kon.manager.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class HomeTaskAdapter$HeaderHolder$$ViewBinder<T extends HomeTaskAdapter.HeaderHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
  }

  @Override public void unbind(T target) {
    target.header = null;
  }
}
