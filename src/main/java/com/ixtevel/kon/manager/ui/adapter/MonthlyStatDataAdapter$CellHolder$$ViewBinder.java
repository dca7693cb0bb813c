/*
 * Binds a MonthlyStatDataAdapter.CellHolder: bind assigns the required tv_per and root views to
 * tvPer and root and makes a debounced tap on root call the holder's onClick, and unbind nulls
 * both fields.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class MonthlyStatDataAdapter$CellHolder$$ViewBinder<T extends MonthlyStatDataAdapter.CellHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_per, "field 'tvPer'");
    target.tvPer = finder.castView(view, R.id.tv_per, "field 'tvPer'");
    // root is both a field and the click target, so the same view receives the listener.
    view = finder.findRequiredView(source, R.id.root, "field 'root' and method 'onClick'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvPer = null;
    target.root = null;
  }
}
