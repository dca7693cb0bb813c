/*
 * Connects a week-calendar day holder to its layout: bind stores the week label, data marker and
 * day text views in the target and puts a debouncing click listener on the root view that forwards
 * to the holder's onClick. The root gets no field, so unbind clears only the three stored views.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class WeekCalendarAdapter$ViewHolder$$ViewBinder<T extends WeekCalendarAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_week, "field 'tvWeek'");
    target.tvWeek = finder.castView(view, R.id.tv_week, "field 'tvWeek'");
    view = finder.findRequiredView(source, R.id.iv_has_data, "field 'ivHasData'");
    target.ivHasData = finder.castView(view, R.id.iv_has_data, "field 'ivHasData'");
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.tv_day, "field 'tvDay'");
    // The root is looked up only for its click, so its description names just the method.
    view = finder.findRequiredView(source, R.id.root, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvWeek = null;
    target.ivHasData = null;
    target.tvDay = null;
  }
}
