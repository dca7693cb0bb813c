/*
 * Connects the six view fields of SelectEnterprisesActivity to its layout, then clears them in
 * unbind. Each field is found by id with findRequiredView, which raises an error when the view is
 * absent, and is then cast to the field's type. The submit button also gets a
 * DebouncingOnClickListener that forwards to the activity's onClick. Repeated taps in quick
 * succession therefore do not each start a share request.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.RefreshLayout;

public class SelectEnterprisesActivity$$ViewBinder<T extends SelectEnterprisesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.lv_enterprises, "field 'lvEnterprises'");
    target.lvEnterprises = finder.castView(view, R.id.lv_enterprises, "field 'lvEnterprises'");
    view = finder.findRequiredView(source, R.id.rv_selected_enterprises, "field 'rvSelectedEnterprises'");
    target.rvSelectedEnterprises = finder.castView(view, R.id.rv_selected_enterprises, "field 'rvSelectedEnterprises'");
    // This one lookup serves both the field and the click handler, so its description names both.
    view = finder.findRequiredView(source, R.id.submit_ok, "field 'submitOk' and method 'onClick'");
    target.submitOk = finder.castView(view, R.id.submit_ok, "field 'submitOk'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // target is final so this listener can still reach the activity when the click arrives
          // later.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays attached to the button view.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.lvEnterprises = null;
    target.rvSelectedEnterprises = null;
    target.submitOk = null;
    target.refreshLayout = null;
    target.loadingView = null;
  }
}
