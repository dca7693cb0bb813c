/*
 * Binds five views from the message layout into HomeMessageFragment's fields and clears them
 * again. findRequiredView fails with the quoted field name if an id is missing from the layout,
 * and castView converts the view to the field's type. unbind nulls every field so the fragment
 * holds no views after its view is gone.
 */
package com.ixtevel.kon.manager.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class HomeMessageFragment$$ViewBinder<T extends HomeMessageFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.add, "field 'add'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout =
        finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
  }

  /**
   * Once these are null, HomeMessageFragment's network callbacks see a null refreshLayout and
   * return without touching the UI.
   */
  @Override public void unbind(T target) {
    target.topLayout = null;
    target.add = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.noData = null;
  }
}
