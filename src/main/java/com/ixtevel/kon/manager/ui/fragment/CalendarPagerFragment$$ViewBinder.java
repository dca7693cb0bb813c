/*
 * Copies the view with id rv_calendar from the inflated layout into the fragment's rvCalendar
 * field on bind, failing if it is absent, and clears the field on unbind.
 */
package com.ixtevel.kon.manager.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class CalendarPagerFragment$$ViewBinder<T extends CalendarPagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_calendar, "field 'rvCalendar'");
    target.rvCalendar = finder.castView(view, R.id.rv_calendar, "field 'rvCalendar'");
  }

  @Override
  public void unbind(T target) {
    target.rvCalendar = null;
  }
}
