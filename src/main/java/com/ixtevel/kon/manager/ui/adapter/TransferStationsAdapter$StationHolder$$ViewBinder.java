/*
 * Binds the intermediate-station holder to its twelve views. bind looks up each required view by
 * id and casts it into the holder field. It gives the add button, carrier icon, edit icon and
 * delete icon debounced listeners that all forward to one onClick, which switches on the view id.
 * unbind nulls the twelve fields.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class TransferStationsAdapter$StationHolder$$ViewBinder<T extends TransferStationsAdapter.StationHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The add button is the first of four views wired to onClick. Each view gets its own listener
    // instance, but they all call the same target method.
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
    // Debouncing matters here because onClick can start AddStationActivity or open a delete
    // dialog, and a double tap would do either twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_carrier_icon, "field 'ivCarrierIcon' and method 'onClick'");
    target.ivCarrierIcon = finder.castView(view, R.id.iv_carrier_icon, "field 'ivCarrierIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_carrier, "field 'tvCarrier'");
    target.tvCarrier = finder.castView(view, R.id.tv_carrier, "field 'tvCarrier'");
    view = finder.findRequiredView(source, R.id.tv_carrier_contact, "field 'tvCarrierContact'");
    target.tvCarrierContact = finder.castView(view, R.id.tv_carrier_contact, "field 'tvCarrierContact'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_in_time, "field 'tvInTime'");
    target.tvInTime = finder.castView(view, R.id.tv_in_time, "field 'tvInTime'");
    view = finder.findRequiredView(source, R.id.tv_out_time, "field 'tvOutTime'");
    target.tvOutTime = finder.castView(view, R.id.tv_out_time, "field 'tvOutTime'");
    // The edit and delete icons are bound the same way as the add button. The click handler, not
    // this binder, decides whether the action is allowed for the current status.
    view = finder.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onClick'");
    target.ivEdit = finder.castView(view, R.id.iv_edit, "field 'ivEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The in and out markers have no listeners; the adapter toggles their visibility from the
    // bean's status and next-task status.
    view = finder.findRequiredView(source, R.id.iv_in, "field 'ivIn'");
    target.ivIn = finder.castView(view, R.id.iv_in, "field 'ivIn'");
    view = finder.findRequiredView(source, R.id.iv_out, "field 'ivOut'");
    target.ivOut = finder.castView(view, R.id.iv_out, "field 'ivOut'");
  }

  @Override
  public void unbind(T target) {
    // unbind clears every field set in bind, including the four clickable ones.
    target.tvAdd = null;
    target.ivCarrierIcon = null;
    target.tvCarrier = null;
    target.tvCarrierContact = null;
    target.tvCity = null;
    target.tvAddress = null;
    target.tvInTime = null;
    target.tvOutTime = null;
    target.ivEdit = null;
    target.ivDelete = null;
    target.ivIn = null;
    target.ivOut = null;
  }
}
