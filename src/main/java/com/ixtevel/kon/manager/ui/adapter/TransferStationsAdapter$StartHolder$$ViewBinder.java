/*
 * Binds the start-row holder to its pickup views. bind finds each required view by id, casts it
 * into the holder's field, and gives only the pickup icon a debounced click listener. That
 * listener calls the holder's onClicked, a different method name from the other two holders'
 * onClick. unbind nulls the seven fields that bind assigned.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class TransferStationsAdapter$StartHolder$$ViewBinder<T extends TransferStationsAdapter.StartHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The pickup icon is the only clickable view in this row. A rapid second tap is dropped before
    // it reaches onClicked.
    view = finder.findRequiredView(source, R.id.iv_pickup_icon, "field 'ivPickupIcon' and method 'onClicked'");
    target.ivPickupIcon = finder.castView(view, R.id.iv_pickup_icon, "field 'ivPickupIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The remaining six views are display-only; the adapter fills them from the bean for this
    // position.
    view = finder.findRequiredView(source, R.id.tv_seller, "field 'tvSeller'");
    target.tvSeller = finder.castView(view, R.id.tv_seller, "field 'tvSeller'");
    view = finder.findRequiredView(source, R.id.tv_pickup_contact, "field 'tvPickupContact'");
    target.tvPickupContact = finder.castView(view, R.id.tv_pickup_contact, "field 'tvPickupContact'");
    view = finder.findRequiredView(source, R.id.tv_start_city, "field 'tvStartCity'");
    target.tvStartCity = finder.castView(view, R.id.tv_start_city, "field 'tvStartCity'");
    view = finder.findRequiredView(source, R.id.tv_pickup_address, "field 'tvPickupAddress'");
    target.tvPickupAddress = finder.castView(view, R.id.tv_pickup_address, "field 'tvPickupAddress'");
    view = finder.findRequiredView(source, R.id.tv_pickup_time, "field 'tvPickupTime'");
    target.tvPickupTime = finder.castView(view, R.id.tv_pickup_time, "field 'tvPickupTime'");
    view = finder.findRequiredView(source, R.id.iv_pickuped, "field 'ivPickuped'");
    target.ivPickuped = finder.castView(view, R.id.iv_pickuped, "field 'ivPickuped'");
  }

  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order bind set them, so none is left holding a view after
    // unbind.
    target.ivPickupIcon = null;
    target.tvSeller = null;
    target.tvPickupContact = null;
    target.tvStartCity = null;
    target.tvPickupAddress = null;
    target.tvPickupTime = null;
    target.ivPickuped = null;
  }
}
