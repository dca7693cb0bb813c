/*
 * ButterKnife binder for a middle history row. `bind` finds the search_content view, casts it to
 * TextView and stores it in `searchContent`. `unbind` sets that field back to null.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class SearchHistoryAdapter$ViewHolder$$ViewBinder<T extends SearchHistoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_content, "field 'searchContent'");
    target.searchContent = (TextView) finder.castView(view, R.id.search_content, "field 'searchContent'");
  }

  @Override public void unbind(T target) {
    target.searchContent = null;
  }
}
