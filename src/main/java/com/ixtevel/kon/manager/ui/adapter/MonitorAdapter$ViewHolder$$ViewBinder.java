/*
 * Binds the seven views of a monitor row to MonitorAdapter.ViewHolder by id and casts each to its
 * field type: rlTruck must be a RelativeLayout, and the rest are image or text views. An id
 * missing from the row layout, or a view of another type, makes bind fail with the quoted field
 * name. unbind sets all seven fields back to null, so using them before the next bind gives null.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class MonitorAdapter$ViewHolder$$ViewBinder<T extends MonitorAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_user, "field 'ivUser'");
    target.ivUser = finder.castView(view, R.id.iv_user, "field 'ivUser'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.rl_truck, "field 'rlTruck'");
    target.rlTruck = finder.castView(view, R.id.rl_truck, "field 'rlTruck'");
    view = finder.findRequiredView(source, R.id.tv_plate, "field 'tvPlate'");
    target.tvPlate = finder.castView(view, R.id.tv_plate, "field 'tvPlate'");
    view = finder.findRequiredView(source, R.id.tv_lost, "field 'tvLost'");
    target.tvLost = finder.castView(view, R.id.tv_lost, "field 'tvLost'");
    view = finder.findRequiredView(source, R.id.tv_late, "field 'tvLate'");
    target.tvLate = finder.castView(view, R.id.tv_late, "field 'tvLate'");
    view = finder.findRequiredView(source, R.id.tv_last, "field 'tvLast'");
    target.tvLast = finder.castView(view, R.id.tv_last, "field 'tvLast'");
  }

  @Override public void unbind(T target) {
    target.ivUser = null;
    target.tvName = null;
    target.rlTruck = null;
    target.tvPlate = null;
    target.tvLost = null;
    target.tvLate = null;
    target.tvLast = null;
  }
}
