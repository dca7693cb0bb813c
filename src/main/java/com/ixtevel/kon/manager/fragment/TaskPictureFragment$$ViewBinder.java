/*
 * Binds TaskPictureFragment's grid and loading views to its fields by id, casting each to the
 * field's declared type, and nulls both fields on unbind. Both lookups are required, so a layout
 * missing either id makes bind throw.
 */
package com.ixtevel.kon.manager.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.stickygridheaders.StickyGridHeadersGridView;

public class TaskPictureFragment$$ViewBinder<T extends TaskPictureFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
  }

  @Override public void unbind(T target) {
    target.gridView = null;
    target.loadingView = null;
  }
}
