/*
 * Binds each widget field of a split-evaluation row holder to its view in the inflated row by
 * resource id, and sets all of them back to null on unbind. ButterKnife.bind, called from the
 * holder's constructor, leads here, so bind runs before getView touches any holder field.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class SplitEvaluationAdapter$ViewHolder$$ViewBinder<T extends SplitEvaluationAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup is required. A missing id makes findRequiredView throw, with the quoted field
    // name in its message, rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.handover_type_image, "field 'handoverTypeImage'");
    // castView casts the found view to the field's declared type. A layout widget of a different
    // type fails here and names the same field.
    target.handoverTypeImage = finder.castView(view, R.id.handover_type_image, "field 'handoverTypeImage'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.truck_layout, "field 'truckLayout'");
    target.truckLayout = finder.castView(view, R.id.truck_layout, "field 'truckLayout'");
    view = finder.findRequiredView(source, R.id.truck_no_city, "field 'truckNoCity'");
    target.truckNoCity = finder.castView(view, R.id.truck_no_city, "field 'truckNoCity'");
    view = finder.findRequiredView(source, R.id.truck, "field 'truck'");
    target.truck = finder.castView(view, R.id.truck, "field 'truck'");
    view = finder.findRequiredView(source, R.id.truck_no, "field 'truckNo'");
    target.truckNo = finder.castView(view, R.id.truck_no, "field 'truckNo'");
    view = finder.findRequiredView(source, R.id.manage_evalution, "field 'manageEvalution'");
    target.manageEvalution = finder.castView(view, R.id.manage_evalution, "field 'manageEvalution'");
    // The tv_op_rate id feeds the field tvNoOpRate, and the names differ, so search by id when
    // changing the layout.
    view = finder.findRequiredView(source, R.id.tv_op_rate, "field 'tvNoOpRate'");
    target.tvNoOpRate = finder.castView(view, R.id.tv_op_rate, "field 'tvNoOpRate'");
    view = finder.findRequiredView(source, R.id.rl_evaluation, "field 'rlEvalution'");
    target.rlEvalution = finder.castView(view, R.id.rl_evaluation, "field 'rlEvalution'");
    view = finder.findRequiredView(source, R.id.rl_divider_top, "field 'rlDividerTop'");
    target.rlDividerTop = finder.castView(view, R.id.rl_divider_top, "field 'rlDividerTop'");
    view = finder.findRequiredView(source, R.id.rl_divider_bottom, "field 'rlDividerBottom'");
    target.rlDividerBottom = finder.castView(view, R.id.rl_divider_bottom, "field 'rlDividerBottom'");
  }

  @Override
  public void unbind(T target) {
    // Drops every view reference set in bind, leaving all eleven fields null.
    target.handoverTypeImage = null;
    target.name = null;
    target.truckLayout = null;
    target.truckNoCity = null;
    target.truck = null;
    target.truckNo = null;
    target.manageEvalution = null;
    target.tvNoOpRate = null;
    target.rlEvalution = null;
    target.rlDividerTop = null;
    target.rlDividerBottom = null;
  }
}
