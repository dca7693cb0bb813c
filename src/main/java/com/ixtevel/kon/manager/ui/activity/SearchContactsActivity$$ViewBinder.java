/*
 * Copies the four views SearchContactsActivity declares with @Bind out of the inflated layout into
 * its fields, and clears them again. ButterKnife.bind in that activity drives bind once the layout
 * is set; unbind only nulls the fields.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.SearchView;

public class SearchContactsActivity$$ViewBinder<T extends SearchContactsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up by id and then cast to the field's type; the text argument names the
    // field in the error raised when the id is absent or of the wrong type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.search_view, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
  }

  @Override
  public void unbind(T target) {
    // Nulling all four fields drops the activity's references to the views; any later use of them
    // before another bind would meet null.
    target.toolbar = null;
    target.searchView = null;
    target.listView = null;
    target.llNoData = null;
  }
}
