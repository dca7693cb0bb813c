/*
 * Connects a HomeSearchActivity to its layout: bind looks up five required views by id, casts each
 * into the matching field of the target, and routes clicks on the QR-code image to the target's
 * onClick; unbind clears those five fields again.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class HomeSearchActivity$$ViewBinder<T extends com.ixtevel.kon.manager.ui.activity.HomeSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.search_view, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tips_layout, "field 'tipsLayout'");
    target.tipsLayout = finder.castView(view, R.id.tips_layout, "field 'tipsLayout'");
    // Only a click handler is attached for this view; it is not stored in a field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_qrcode, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * The click listener set in bind stays on its view; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.loadingView = null;
    target.toolbar = null;
    target.searchView = null;
    target.recyclerView = null;
    target.tipsLayout = null;
  }
}
