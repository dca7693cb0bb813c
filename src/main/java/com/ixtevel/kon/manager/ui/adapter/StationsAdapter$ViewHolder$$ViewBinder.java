/*
 * Connects a StationsAdapter.ViewHolder to the views of one station row. bind finds eleven
 * required views by id and casts each into the holder field of the same name. Only the station
 * icon gets a click listener, which forwards to the holder's onClick. unbind sets the same eleven
 * fields back to null.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class StationsAdapter$ViewHolder$$ViewBinder<T extends StationsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout missing any of these ids makes bind fail rather than
    // leave a null field. The quoted description names that field in the error.
    view = (View) finder.findRequiredView(source, R.id.tv_station_num, "field 'tvStationNum'");
    target.tvStationNum = finder.castView(view, R.id.tv_station_num, "field 'tvStationNum'");
    view = (View) finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = (View) finder.findRequiredView(source, R.id.tv_station, "field 'tvStation'");
    target.tvStation = finder.castView(view, R.id.tv_station, "field 'tvStation'");
    view = (View) finder.findRequiredView(source, R.id.tv_station_contact, "field 'tvStationContact'");
    target.tvStationContact = finder.castView(view, R.id.tv_station_contact, "field 'tvStationContact'");
    // castView checks that the found view fits the field's type before assigning it. The same view
    // then receives the click listener below.
    view = (View) finder.findRequiredView(source, R.id.iv_station_icon, "field 'ivStationIcon' and method 'onClick'");
    target.ivStationIcon = finder.castView(view, R.id.iv_station_icon, "field 'ivStationIcon'");
    // The debouncing listener ignores a repeat click that comes before the previous one has been
    // handled, so one quick double tap opens the contact screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.pickup_layout, "field 'pickupLayout'");
    target.pickupLayout = finder.castView(view, R.id.pickup_layout, "field 'pickupLayout'");
    view = (View) finder.findRequiredView(source, R.id.tv_in_time, "field 'tvInTime'");
    target.tvInTime = finder.castView(view, R.id.tv_in_time, "field 'tvInTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_real_in_time, "field 'tvRealInTime'");
    target.tvRealInTime = finder.castView(view, R.id.tv_real_in_time, "field 'tvRealInTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_out_time, "field 'tvOutTime'");
    target.tvOutTime = finder.castView(view, R.id.tv_out_time, "field 'tvOutTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_real_out_time, "field 'tvRealOutTime'");
    target.tvRealOutTime = finder.castView(view, R.id.tv_real_out_time, "field 'tvRealOutTime'");
  }

  @Override
  public void unbind(T target) {
    // Each field is released so the holder no longer refers to the row's views. The icon's click
    // listener stays attached to its view.
    target.tvStationNum = null;
    target.tvCity = null;
    target.tvAddress = null;
    target.tvStation = null;
    target.tvStationContact = null;
    target.ivStationIcon = null;
    target.pickupLayout = null;
    target.tvInTime = null;
    target.tvRealInTime = null;
    target.tvOutTime = null;
    target.tvRealOutTime = null;
  }
}
