/*
 * Attaches the views of a SelectGroupActivity layout to the activity's fields and detaches them
 * again. bind looks up five views by id in the given source and casts each one to its field's
 * type, and unbind sets the same five fields back to null.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.LoadingView;

public class SelectGroupActivity$$ViewBinder<T extends com.ixtevel.kon.manager.ui.activity
        .SelectGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when an id is missing from the
    // layout, so each of these five views must exist.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.contacts_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.contacts_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.icon_grid_view, "field 'rvSelected'");
    target.rvSelected = finder.castView(view, R.id.icon_grid_view, "field 'rvSelected'");
    view = finder.findRequiredView(source, R.id.submit_ok, "field 'submitOk'");
    target.submitOk = finder.castView(view, R.id.submit_ok, "field 'submitOk'");
  }

  /**
   * Clears every bound field so the target holds no view references after unbind.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.listView = null;
    target.loadingView = null;
    target.rvSelected = null;
    target.submitOk = null;
  }
}
