/*
 * Connects the single-contact picker's views to the activity's fields. bind looks up each of five
 * required views by resource ID in the given source and casts it to the field's declared type.
 * unbind sets the same five fields back to null.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class SelectSingleContactsActivity$$ViewBinder<T extends com.ixtevel.kon.manager.ui.activity.SelectSingleContactsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string names the target field, and the finder uses it to describe a required view
    // that cannot be found.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.contacts_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.contacts_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.letter_dialog, "field 'letterDialog'");
    target.letterDialog = finder.castView(view, R.id.letter_dialog, "field 'letterDialog'");
    view = finder.findRequiredView(source, R.id.side_bar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.side_bar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
  }

  @Override
  public void unbind(T target) {
    // These are the same fields bind fills, so the activity must not use these views after unbind.
    target.toolbar = null;
    target.listView = null;
    target.letterDialog = null;
    target.sideBar = null;
    target.loadingView = null;
  }
}
