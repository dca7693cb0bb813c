/*
 * Wires the activity's layout views into its fields and routes taps on them to its onClick method.
 * bind looks up each view by id and casts it into the matching field. For clickable views it
 * attaches a DebouncingOnClickListener that passes the tapped view to target.onClick, where a
 * switch on the view id picks the action. unbind nulls the same fields that bind filled.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.ScrollRecyclerView;

public class HomeGoodsTrackActivity$$ViewBinder<T extends HomeGoodsTrackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The toolbar is both a bound field and a click target. The description string is the text
    // ButterKnife uses in its error when a required view is missing from the layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onClick'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sort_by, "field 'llSortBy'");
    target.llSortBy = finder.castView(view, R.id.ll_sort_by, "field 'llSortBy'");
    view = finder.findRequiredView(source, R.id.tv_sort_by, "field 'tvSortBy' and method 'onClick'");
    target.tvSortBy = finder.castView(view, R.id.tv_sort_by, "field 'tvSortBy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onClick'");
    target.tvSelect = finder.castView(view, R.id.tv_select, "field 'tvSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_select, "field 'rlSelect'");
    target.rlSelect = finder.castView(view, R.id.rl_select, "field 'rlSelect'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    // The select-all and select-none buttons are click targets only, so no field is assigned for
    // them and unbind has nothing to clear.
    view = finder.findRequiredView(source, R.id.tv_select_all, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_none, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here; the listeners attached in bind stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.llSortBy = null;
    target.tvSortBy = null;
    target.tvSelect = null;
    target.rlSelect = null;
    target.listView = null;
    target.noData = null;
  }
}
