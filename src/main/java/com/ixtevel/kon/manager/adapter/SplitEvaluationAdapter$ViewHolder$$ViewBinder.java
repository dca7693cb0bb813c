/*
 * Binds and releases the views of SplitEvaluationAdapter.ViewHolder for ButterKnife. bind finds
 * each view by its id in the row, casts it to the field's type and stores it; unbind nulls the
 * same eleven fields. ButterKnife.bind in the holder's constructor finds this class by its name.
 * The class name, the ids and the field names must therefore stay in step with the holder's @Bind
 * fields.
 */
package com.ixtevel.kon.manager.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class SplitEvaluationAdapter$ViewHolder$$ViewBinder<T extends SplitEvaluationAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is missing from
        // the layout, and castView fails when the found view is of another type.
        view = (View) finder.findRequiredView(source, R.id.handover_type_image, "field 'handoverTypeImage'");
        target.handoverTypeImage = (ImageView) finder.castView(view, R.id.handover_type_image, "field 'handoverTypeImage'");
        view = (View) finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
        view = (View) finder.findRequiredView(source, R.id.truck_layout, "field 'truckLayout'");
        target.truckLayout = (LinearLayout) finder.castView(view, R.id.truck_layout, "field 'truckLayout'");
        view = (View) finder.findRequiredView(source, R.id.truck_no_city, "field 'truckNoCity'");
        target.truckNoCity = (TextView) finder.castView(view, R.id.truck_no_city, "field 'truckNoCity'");
        view = (View) finder.findRequiredView(source, R.id.truck, "field 'truck'");
        target.truck = (ImageView) finder.castView(view, R.id.truck, "field 'truck'");
        view = (View) finder.findRequiredView(source, R.id.truck_no, "field 'truckNo'");
        target.truckNo = (TextView) finder.castView(view, R.id.truck_no, "field 'truckNo'");
        view = (View) finder.findRequiredView(source, R.id.manage_evalution, "field 'manageEvalution'");
        target.manageEvalution = (Button) finder.castView(view, R.id.manage_evalution, "field 'manageEvalution'");
        // The view with id tv_op_rate lands in the field tvNoOpRate; the quoted text is used only
        // in error messages.
        view = (View) finder.findRequiredView(source, R.id.tv_op_rate, "field 'tvNoOpRate'");
        target.tvNoOpRate = (TextView) finder.castView(view, R.id.tv_op_rate, "field 'tvNoOpRate'");
        view = (View) finder.findRequiredView(source, R.id.rl_evalution, "field 'rlEvalution'");
        target.rlEvalution = (RelativeLayout) finder.castView(view, R.id.rl_evalution, "field 'rlEvalution'");
        view = (View) finder.findRequiredView(source, R.id.rl_divider_top, "field 'rlDividerTop'");
        target.rlDividerTop = (RelativeLayout) finder.castView(view, R.id.rl_divider_top, "field 'rlDividerTop'");
        view = (View) finder.findRequiredView(source, R.id.rl_divider_bottom, "field 'rlDividerBottom'");
        target.rlDividerBottom = (RelativeLayout) finder.castView(view, R.id.rl_divider_bottom, "field 'rlDividerBottom'");
    }

    @Override
    public void unbind(T target) {
        // Clears each field set by bind, so the holder stops holding the row's views.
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
