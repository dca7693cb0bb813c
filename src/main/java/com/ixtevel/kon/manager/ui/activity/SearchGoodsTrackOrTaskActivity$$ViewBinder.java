/*
 * Fills the search activity's thirteen view fields from its layout and clears them again. bind
 * looks up each id in the source and casts the view to the field's declared type, assigning the
 * fields one after another. unbind later sets the same thirteen fields to null, so a field added
 * on one side needs a matching line on the other.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

/**
 * The fields are written directly from outside the activity, so they must not be private. T lets
 * the same binder serve any subclass of the activity.
 */
public class SearchGoodsTrackOrTaskActivity$$ViewBinder<T extends com.ixtevel.kon.manager.ui.activity.SearchGoodsTrackOrTaskActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The target activity receives the fields, while the views themselves are searched for in
   * source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null, so every id listed here must exist in the
    // layout bound by ButterKnife.bind.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView converts to the field's declared type, so the layout view with this id must be that
    // type. The quoted text names the field for the failure message.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.task_info, "field 'taskInfo'");
    target.taskInfo = finder.castView(view, R.id.task_info, "field 'taskInfo'");
    view = finder.findRequiredView(source, R.id.delivery_city, "field 'endCity'");
    // Id and field names differ here: delivery_city fills endCity. Renaming either side must keep
    // this pairing.
    target.endCity = finder.castView(view, R.id.delivery_city, "field 'endCity'");
    view = finder.findRequiredView(source, R.id.select_delivery_city, "field 'endCityButton'");
    target.endCityButton = finder.castView(view, R.id.select_delivery_city, "field 'endCityButton'");
    view = finder.findRequiredView(source, R.id.buyer, "field 'buyer'");
    target.buyer = finder.castView(view, R.id.buyer, "field 'buyer'");
    view = finder.findRequiredView(source, R.id.contact_button, "field 'buyerButton'");
    // The contact_button id fills buyerButton.
    target.buyerButton = finder.castView(view, R.id.contact_button, "field 'buyerButton'");
    view = finder.findRequiredView(source, R.id.pickup_city, "field 'startCity'");
    // The pickup_city id fills startCity.
    target.startCity = finder.castView(view, R.id.pickup_city, "field 'startCity'");
    view = finder.findRequiredView(source, R.id.select_pickup_city, "field 'startCityButton'");
    target.startCityButton = finder.castView(view, R.id.select_pickup_city, "field 'startCityButton'");
    view = finder.findRequiredView(source, R.id.pickup_time, "field 'pickupTime'");
    target.pickupTime = finder.castView(view, R.id.pickup_time, "field 'pickupTime'");
    view = finder.findRequiredView(source, R.id.real_pickup_time, "field 'realPickupTime'");
    target.realPickupTime = finder.castView(view, R.id.real_pickup_time, "field 'realPickupTime'");
    view = finder.findRequiredView(source, R.id.pickup_start_time, "field 'pickupStartDate'");
    // The pickup_start_time id fills pickupStartDate, which is a TextView rather than a Button.
    target.pickupStartDate = finder.castView(view, R.id.pickup_start_time, "field 'pickupStartDate'");
    view = finder.findRequiredView(source, R.id.pickup_end_time, "field 'pickupEndDate'");
    target.pickupEndDate = finder.castView(view, R.id.pickup_end_time, "field 'pickupEndDate'");
    view = finder.findRequiredView(source, R.id.search_layout, "field 'searchLayout'");
    target.searchLayout = finder.castView(view, R.id.search_layout, "field 'searchLayout'");
  }

  /**
   * Clears every bound field so the target no longer holds the views. The fields are null after
   * this, so any handler that runs later must not use them.
   */
  @Override public void unbind(T target) {
    // Each assignment stands alone, so the order of these lines does not matter.
    target.toolbar = null;
    target.taskInfo = null;
    target.endCity = null;
    target.endCityButton = null;
    target.buyer = null;
    target.buyerButton = null;
    target.startCity = null;
    target.startCityButton = null;
    target.pickupTime = null;
    target.realPickupTime = null;
    target.pickupStartDate = null;
    target.pickupEndDate = null;
    target.searchLayout = null;
  }
}
