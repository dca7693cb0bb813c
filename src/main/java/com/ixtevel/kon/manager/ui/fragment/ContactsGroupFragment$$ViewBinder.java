/*
 * Binds the required listView and no_data views of the layout into ContactsGroupFragment's fields
 * and nulls both on unbind; the fragment's network callback relies on listView being null after
 * unbind to ignore late responses.
 */
package com.ixtevel.kon.manager.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class ContactsGroupFragment$$ViewBinder<T extends ContactsGroupFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.noData = null;
  }
}
