/*
 * Connects ChartActivity's fields and click handler to the views of its layout for ButterKnife.
 * bind looks up each required view by id in source, casts it to the field's type and stores it on
 * target. It then attaches debounced click listeners that send taps on iv_close and fl_switch to
 * target.buggerOnClick, and unbind clears the same fields again. ChartActivity.initValues reads
 * these fields straight after ButterKnife.bind, so every one of them must be filled by bind.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.mikephil.charting.charts.LineChart;
import com.ixtevel.kon.manager.R;

/**
 * ChartActivity declares the bound fields and buggerOnClick package-private, so this binder can
 * assign and call them directly only because it sits in the same package.
 */
public class ChartActivity$$ViewBinder<T extends com.ixtevel.kon.manager.ui.activity.ChartActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup passes a description naming the field or method. findRequiredView fails with
    // that text when the layout lacks the id, so a missing view shows up at bind time instead of
    // as a later null field.
    View view;
    view = finder.findRequiredView(source, R.id.chart, "field 'chart'");
    target.chart = finder.castView(view, R.id.chart, "field 'chart'");
    view = finder.findRequiredView(source, R.id.tv_axis_1, "field 'tvAxis1'");
    target.tvAxis1 = finder.castView(view, R.id.tv_axis_1, "field 'tvAxis1'");
    view = finder.findRequiredView(source, R.id.tv_axis_2, "field 'tvAxis2'");
    target.tvAxis2 = finder.castView(view, R.id.tv_axis_2, "field 'tvAxis2'");
    view = finder.findRequiredView(source, R.id.tv_axis_3, "field 'tvAxis3'");
    target.tvAxis3 = finder.castView(view, R.id.tv_axis_3, "field 'tvAxis3'");
    view = finder.findRequiredView(source, R.id.tv_axis_4, "field 'tvAxis4'");
    target.tvAxis4 = finder.castView(view, R.id.tv_axis_4, "field 'tvAxis4'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_switch, "field 'tvSwitch'");
    target.tvSwitch = finder.castView(view, R.id.tv_switch, "field 'tvSwitch'");
    view = finder.findRequiredView(source, R.id.tv_count_mark_1, "field 'tvCountMark1'");
    target.tvCountMark1 = finder.castView(view, R.id.tv_count_mark_1, "field 'tvCountMark1'");
    view = finder.findRequiredView(source, R.id.tv_count_unit_1, "field 'tvCountUnit1'");
    target.tvCountUnit1 = finder.castView(view, R.id.tv_count_unit_1, "field 'tvCountUnit1'");
    view = finder.findRequiredView(source, R.id.tv_count_1, "field 'tvCount1'");
    target.tvCount1 = finder.castView(view, R.id.tv_count_1, "field 'tvCount1'");
    view = finder.findRequiredView(source, R.id.ll_count_1, "field 'llCount1'");
    target.llCount1 = finder.castView(view, R.id.ll_count_1, "field 'llCount1'");
    view = finder.findRequiredView(source, R.id.tv_count_mark_2, "field 'tvCountMark2'");
    target.tvCountMark2 = finder.castView(view, R.id.tv_count_mark_2, "field 'tvCountMark2'");
    view = finder.findRequiredView(source, R.id.tv_count_unit_2, "field 'tvCountUnit2'");
    target.tvCountUnit2 = finder.castView(view, R.id.tv_count_unit_2, "field 'tvCountUnit2'");
    view = finder.findRequiredView(source, R.id.tv_count_2, "field 'tvCount2'");
    target.tvCount2 = finder.castView(view, R.id.tv_count_2, "field 'tvCount2'");
    view = finder.findRequiredView(source, R.id.ll_count_2, "field 'llCount2'");
    target.llCount2 = finder.castView(view, R.id.ll_count_2, "field 'llCount2'");
    view = finder.findRequiredView(source, R.id.tv_count_mark_3, "field 'tvCountMark3'");
    target.tvCountMark3 = finder.castView(view, R.id.tv_count_mark_3, "field 'tvCountMark3'");
    view = finder.findRequiredView(source, R.id.tv_count_unit_3, "field 'tvCountUnit3'");
    target.tvCountUnit3 = finder.castView(view, R.id.tv_count_unit_3, "field 'tvCountUnit3'");
    view = finder.findRequiredView(source, R.id.tv_count_3, "field 'tvCount3'");
    target.tvCount3 = finder.castView(view, R.id.tv_count_3, "field 'tvCount3'");
    view = finder.findRequiredView(source, R.id.ll_count_3, "field 'llCount3'");
    target.llCount3 = finder.castView(view, R.id.ll_count_3, "field 'llCount3'");
    view = finder.findRequiredView(source, R.id.view_high_light_line, "field 'viewHighLightLine'");
    // viewHighLightLine is declared as a plain View, so the found view is stored without a cast.
    target.viewHighLightLine = view;
    view = finder.findRequiredView(source, R.id.ll_high_light_line, "field 'llHighLightLine'");
    target.llHighLightLine = finder.castView(view, R.id.ll_high_light_line, "field 'llHighLightLine'");
    // The description names the method rather than a field because this view is only used for its
    // click listener and is not stored on target.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'buggerOnClick'");
    // DebouncingOnClickListener suppresses clicks that follow one another too quickly, so a rapid
    // double tap runs buggerOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buggerOnClick(p0);
      }
    });
    // Both listeners call the same buggerOnClick, which tells the two views apart by their id.
    view = finder.findRequiredView(source, R.id.fl_switch, "method 'buggerOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buggerOnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind nulls every field that bind stored but leaves the click listeners attached to their
    // views.
    target.chart = null;
    target.tvAxis1 = null;
    target.tvAxis2 = null;
    target.tvAxis3 = null;
    target.tvAxis4 = null;
    target.tvDate = null;
    target.tvSwitch = null;
    target.tvCountMark1 = null;
    target.tvCountUnit1 = null;
    target.tvCount1 = null;
    target.llCount1 = null;
    target.tvCountMark2 = null;
    target.tvCountUnit2 = null;
    target.tvCount2 = null;
    target.llCount2 = null;
    target.tvCountMark3 = null;
    target.tvCountUnit3 = null;
    target.tvCount3 = null;
    target.llCount3 = null;
    target.viewHighLightLine = null;
    target.llHighLightLine = null;
  }
}
