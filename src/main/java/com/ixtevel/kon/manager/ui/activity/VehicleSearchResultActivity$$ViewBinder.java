/*
 * Binds the vehicle search result screen's views into the activity's fields and routes taps on the
 * toolbar and the condition label to the activity's shared onClick handler. bind must run after
 * the layout is inflated, because each lookup needs its view to exist. unbind clears the same
 * fields.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class VehicleSearchResultActivity$$ViewBinder<T extends com.ixtevel.kon.manager.ui.activity.VehicleSearchResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted description
    // names the failing field in the message.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onClick'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // A DebouncingOnClickListener drops a second tap that arrives while the first is being
    // handled, then passes the view on to target.onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tv_condition, "field 'tvCondition' and method 'onClick'");
    target.tvCondition = finder.castView(view, R.id.tv_condition, "field 'tvCondition'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cover_view, "field 'coverView'");
    // coverView is declared as a plain View, so no cast is needed.
    target.coverView = view;
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, so the activity no longer refers to its views after
    // unbinding.
    target.toolbar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.loadingView = null;
    target.tvCount = null;
    target.tvCondition = null;
    target.coverView = null;
  }
}
