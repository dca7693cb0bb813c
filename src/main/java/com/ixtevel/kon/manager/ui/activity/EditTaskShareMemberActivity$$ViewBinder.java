/*
 * Connects an EditTaskShareMemberActivity to its layout through ButterKnife. bind looks up the
 * toolbar, the rv_selected_enterprises RecyclerView and the loading_view, casts each into the
 * matching activity field, and forwards clicks on ll_boot to the activity's onClick. bind has to
 * run before those fields are used, and unbind sets them back to null.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.LoadingView;

public class EditTaskShareMemberActivity$$ViewBinder<T extends EditTaskShareMemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rv_selected_enterprises, "field 'rvSelectedEnterprises'");
    target.rvSelectedEnterprises = finder.castView(view, R.id.rv_selected_enterprises, "field 'rvSelectedEnterprises'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
    // ll_boot is looked up only to attach a listener. DebouncingOnClickListener ignores clicks
    // that arrive before it has re-enabled itself after the previous one.
    view = finder.findRequiredView(source, R.id.ll_boot, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The ll_boot listener is not removed here; only the three field references are dropped.
    target.toolbar = null;
    target.rvSelectedEnterprises = null;
    target.loadingView = null;
  }
}
