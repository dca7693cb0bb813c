/*
 * Generated ButterKnife binder for EditTaskShareInfoActivity. bind looks up the toolbar, member
 * grid and loading view by id, assigns them to the activity's package-visible fields and routes
 * clicks on ll_boot to its onClick; unbind clears the three fields.
 */
package com.ixtevel.kon.manager.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.LoadingView;

@SuppressWarnings("unchecked")
public class EditTaskShareInfoActivity$$ViewBinder<T extends EditTaskShareInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks the view.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rv_selected_enterprises, "field 'rvSelectedEnterprises'");
    target.rvSelectedEnterprises = finder.castView(view, R.id.rv_selected_enterprises, "field 'rvSelectedEnterprises'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.ll_boot, "method 'onClick'");
    // Debounced, so rapid repeat taps are dropped before reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.rvSelectedEnterprises = null;
    target.loadingView = null;
  }
}
