/*
 * Binds the end-row holder to its views. bind looks up each required view by resource id and
 * stores it in the matching holder field. For the add button and the delivery icon it also
 * attaches a debounced click listener that forwards to the holder's single onClick method. unbind
 * clears the same eight fields so the holder stops pointing at the row's views.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class TransferStationsAdapter$EndHolder$$ViewBinder<T extends TransferStationsAdapter.EndHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the click method, so a failed lookup on this
    // id reports which binding needed it.
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
    // The debounced listener ignores a click that follows another too quickly, so a double tap
    // does not start the contact or add screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view routes to the same onClick as the add button; the holder tells the two apart by
    // view id.
    view = finder.findRequiredView(source, R.id.iv_delivery_icon, "field 'ivDeliveryIcon' and method 'onClick'");
    target.ivDeliveryIcon = finder.castView(view, R.id.iv_delivery_icon, "field 'ivDeliveryIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_buyer, "field 'tvBuyer'");
    target.tvBuyer = finder.castView(view, R.id.tv_buyer, "field 'tvBuyer'");
    view = finder.findRequiredView(source, R.id.tv_buyer_contact, "field 'tvBuyerContact'");
    target.tvBuyerContact = finder.castView(view, R.id.tv_buyer_contact, "field 'tvBuyerContact'");
    view = finder.findRequiredView(source, R.id.tv_end_city, "field 'tvEndCity'");
    target.tvEndCity = finder.castView(view, R.id.tv_end_city, "field 'tvEndCity'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'");
    target.tvDeliveryTime = finder.castView(view, R.id.tv_delivery_time, "field 'tvDeliveryTime'");
    // The delivered marker gets no listener; the adapter only shows or hides it.
    view = finder.findRequiredView(source, R.id.iv_deliveried, "field 'ivDeliveried'");
    target.ivDeliveried = finder.castView(view, R.id.iv_deliveried, "field 'ivDeliveried'");
  }

  @Override
  public void unbind(T target) {
    // These are exactly the fields set in bind; the click listeners stay attached to the views
    // themselves.
    target.tvAdd = null;
    target.ivDeliveryIcon = null;
    target.tvBuyer = null;
    target.tvBuyerContact = null;
    target.tvEndCity = null;
    target.tvAddress = null;
    target.tvDeliveryTime = null;
    target.ivDeliveried = null;
  }
}
