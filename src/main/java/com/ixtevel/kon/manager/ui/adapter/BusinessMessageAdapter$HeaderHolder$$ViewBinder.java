/*
 * Looks up the required progress bar with id header in the load-more row and stores it in the
 * holder's header field. unbind sets that field back to null.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class BusinessMessageAdapter$HeaderHolder$$ViewBinder<T extends BusinessMessageAdapter.HeaderHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
  }

  @Override public void unbind(T target) {
    target.header = null;
  }
}
