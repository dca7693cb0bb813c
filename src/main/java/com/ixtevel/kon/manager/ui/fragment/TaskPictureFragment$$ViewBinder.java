/*
 * Assigns the grid and loading view fields of a TaskPictureFragment from views found by id, and
 * unbind sets both back to null.
 */
package com.ixtevel.kon.manager.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.stickygridheaders.StickyGridHeadersGridView;

public class TaskPictureFragment$$ViewBinder<T extends TaskPictureFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Both lookups are required: a missing id or a view of the wrong type stops binding and reports
   * the quoted field name.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = (StickyGridHeadersGridView) finder.castView(view, R.id.grid_view, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = (LoadingView) finder.castView(view, R.id.loading_view, "field 'loadingView'");
  }

  @Override public void unbind(T target) {
    target.gridView = null;
    target.loadingView = null;
  }
}
