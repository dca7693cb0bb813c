/*
 * Fills the six view fields of a SelectPictureActivity from a view source and clears them again.
 * bind looks up each ID through the ButterKnife Finder and casts the view to its field's type, and
 * unbind sets the same fields back to null. The activity calls ButterKnife.bind(this) right after
 * setContentView, so every ID here must exist in that layout.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.LoadingView;

public class SelectPictureActivity$$ViewBinder<T extends SelectPictureActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when an ID is missing, and the quoted field
    // name is what its error reports.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.select_folder, "field 'selectFolder'");
    target.selectFolder = finder.castView(view, R.id.select_folder, "field 'selectFolder'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view = finder.findRequiredView(source, R.id.select_folder_layout, "field 'selectFolderLayout'");
    target.selectFolderLayout = finder.castView(view, R.id.select_folder_layout, "field 'selectFolderLayout'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the activity's references to its views, so any field added to bind
    // needs a matching line here.
    target.toolbar = null;
    target.recyclerView = null;
    target.selectFolder = null;
    target.btnOk = null;
    target.selectFolderLayout = null;
    target.loadingView = null;
  }
}
