/*
 * Connects an EditTransferActivity to its layout through ButterKnife, casting the toolbar, the
 * list_view RecyclerView and a LoadingView into the activity's fields. unbind sets all three back
 * to null, and no click handlers are attached.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.LoadingView;

public class EditTransferActivity$$ViewBinder<T extends EditTransferActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    // The loadingView field is bound from the no_data id, so the layout must hold a LoadingView
    // under that id for the cast to succeed.
    view = finder.findRequiredView(source, R.id.no_data, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.no_data, "field 'loadingView'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.listView = null;
    target.loadingView = null;
  }
}
