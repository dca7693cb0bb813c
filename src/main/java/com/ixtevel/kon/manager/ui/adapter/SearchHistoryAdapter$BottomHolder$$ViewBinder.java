/*
 * ButterKnife binder for the history footer row. `bind` finds the view with the clear_history id,
 * casts it to Button and stores it in `clearHistory`. `unbind` sets that field back to null.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class SearchHistoryAdapter$BottomHolder$$ViewBinder<T extends SearchHistoryAdapter.BottomHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.clear_history, "field 'clearHistory'");
    target.clearHistory = (Button) finder.castView(view, R.id.clear_history, "field 'clearHistory'");
  }

  @Override public void unbind(T target) {
    target.clearHistory = null;
  }
}
