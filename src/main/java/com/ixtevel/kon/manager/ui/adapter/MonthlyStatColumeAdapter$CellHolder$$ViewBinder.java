/*
 * Binds a MonthlyStatColumeAdapter.CellHolder to its cell layout: bind looks up the required
 * tv_total and root views and assigns them to tvTotal and root, and unbind nulls both fields
 * again.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class MonthlyStatColumeAdapter$CellHolder$$ViewBinder<T extends MonthlyStatColumeAdapter.CellHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
  }

  @Override public void unbind(T target) {
    target.tvTotal = null;
    target.root = null;
  }
}
