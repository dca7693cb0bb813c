/*
 * Connects TaskBaseFragment's public view fields to the views of a layout and later detaches them.
 * bind looks up 47 resource ids under a source in a fixed order, and assigns each view found, cast
 * to its field's type, straight into the target's matching field. unbind sets those same 47 fields
 * back to null. TaskBaseFragment calls ButterKnife.bind with its inflated root in onCreateView and
 * ButterKnife.unbind in onDestroyView, so the fields are filled only between those two calls. The
 * fragment's network callbacks treat a null noData as the sign that no view is bound.
 */
package com.ixtevel.kon.manager.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

/**
 * The bound on T lets this binder fill these fields on TaskBaseFragment or any subclass; every
 * field written here must stay public or package-visible, because the assignments are plain field
 * writes.
 */
public class TaskBaseFragment$$ViewBinder<T extends TaskBaseFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * finder hides what source is, an Activity, a View or a Dialog; the fragment passes the root
   * view inflated from fragment_task_base, so every id below has to exist in that layout.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries the found view from findRequiredView
    // to castView.
    View view;
    // findRequiredView throws when the id is not found under source rather than returning null,
    // and the quoted text names the field in that error; since lookups run in order, a failure
    // part way leaves the earlier fields already set.
    view = finder.findRequiredView(source, R.id.more_layout, "field 'moreLayout'");
    // castView converts the view to the field's declared type, here RelativeLayout; if the layout
    // uses another widget type for more_layout, it throws an error naming the field.
    target.moreLayout = finder.castView(view, R.id.more_layout, "field 'moreLayout'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    // The fragment's response listeners test noData for null, so this assignment and its clearing
    // in unbind decide whether they touch the views.
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.enterprise_key, "field 'enterpriseKey'");
    target.enterpriseKey = finder.castView(view, R.id.enterprise_key, "field 'enterpriseKey'");
    view = finder.findRequiredView(source, R.id.enterprise_image, "field 'enterpriseImage'");
    target.enterpriseImage = finder.castView(view, R.id.enterprise_image, "field 'enterpriseImage'");
    view = finder.findRequiredView(source, R.id.enterprise_name, "field 'enterpriseName'");
    target.enterpriseName = finder.castView(view, R.id.enterprise_name, "field 'enterpriseName'");
    view = finder.findRequiredView(source, R.id.enterprise_layout, "field 'enterpriseLayout'");
    target.enterpriseLayout = finder.castView(view, R.id.enterprise_layout, "field 'enterpriseLayout'");
    view = finder.findRequiredView(source, R.id.task_no, "field 'taskNo'");
    target.taskNo = finder.castView(view, R.id.task_no, "field 'taskNo'");
    view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode'");
    target.ivQrcode = finder.castView(view, R.id.iv_qrcode, "field 'ivQrcode'");
    view = finder.findRequiredView(source, R.id.task_status, "field 'taskStatus'");
    target.taskStatus = finder.castView(view, R.id.task_status, "field 'taskStatus'");
    view = finder.findRequiredView(source, R.id.good_name, "field 'goodName'");
    target.goodName = finder.castView(view, R.id.good_name, "field 'goodName'");
    view = finder.findRequiredView(source, R.id.spec_key, "field 'specKey'");
    target.specKey = finder.castView(view, R.id.spec_key, "field 'specKey'");
    view = finder.findRequiredView(source, R.id.spec, "field 'spec'");
    target.spec = finder.castView(view, R.id.spec, "field 'spec'");
    view = finder.findRequiredView(source, R.id.goods_type, "field 'goodsType'");
    target.goodsType = finder.castView(view, R.id.goods_type, "field 'goodsType'");
    view = finder.findRequiredView(source, R.id.package_type, "field 'packageType'");
    target.packageType = finder.castView(view, R.id.package_type, "field 'packageType'");
    view = finder.findRequiredView(source, R.id.package_material, "field 'packageMaterial'");
    target.packageMaterial = finder.castView(view, R.id.package_material, "field 'packageMaterial'");
    view = finder.findRequiredView(source, R.id.protect_req, "field 'protectReq'");
    target.protectReq = finder.castView(view, R.id.protect_req, "field 'protectReq'");
    view = finder.findRequiredView(source, R.id.pro_batch, "field 'proBatch'");
    target.proBatch = finder.castView(view, R.id.pro_batch, "field 'proBatch'");
    view = finder.findRequiredView(source, R.id.manufacturer, "field 'manufacturer'");
    target.manufacturer = finder.castView(view, R.id.manufacturer, "field 'manufacturer'");
    view = finder.findRequiredView(source, R.id.manufacturer_addr, "field 'manufacturerAddr'");
    target.manufacturerAddr = finder.castView(view, R.id.manufacturer_addr, "field 'manufacturerAddr'");
    view = finder.findRequiredView(source, R.id.goods_remark, "field 'goodsRemark'");
    target.goodsRemark = finder.castView(view, R.id.goods_remark, "field 'goodsRemark'");
    view = finder.findRequiredView(source, R.id.more_goods_layout, "field 'moreGoodsLayout'");
    target.moreGoodsLayout = finder.castView(view, R.id.more_goods_layout, "field 'moreGoodsLayout'");
    view = finder.findRequiredView(source, R.id.goods_quantity, "field 'goodsQuantity'");
    target.goodsQuantity = finder.castView(view, R.id.goods_quantity, "field 'goodsQuantity'");
    view = finder.findRequiredView(source, R.id.goods_volume, "field 'goodsVolume'");
    target.goodsVolume = finder.castView(view, R.id.goods_volume, "field 'goodsVolume'");
    // From here some id names differ from field names: tv_city fills pickupCity and tv_address
    // fills pickupAddr, and the quoted description follows the field, not the id.
    view = finder.findRequiredView(source, R.id.tv_city, "field 'pickupCity'");
    target.pickupCity = finder.castView(view, R.id.tv_city, "field 'pickupCity'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'pickupAddr'");
    target.pickupAddr = finder.castView(view, R.id.tv_address, "field 'pickupAddr'");
    view = finder.findRequiredView(source, R.id.pickup_addr_image, "field 'pickupAddrImage'");
    target.pickupAddrImage = finder.castView(view, R.id.pickup_addr_image, "field 'pickupAddrImage'");
    view = finder.findRequiredView(source, R.id.pickup_addr_layout, "field 'pickupAddrLayout'");
    target.pickupAddrLayout = finder.castView(view, R.id.pickup_addr_layout, "field 'pickupAddrLayout'");
    view = finder.findRequiredView(source, R.id.tv_seller, "field 'tvSeller'");
    target.tvSeller = finder.castView(view, R.id.tv_seller, "field 'tvSeller'");
    view = finder.findRequiredView(source, R.id.tv_station_contact, "field 'pickupContact'");
    target.pickupContact = finder.castView(view, R.id.tv_station_contact, "field 'pickupContact'");
    view = finder.findRequiredView(source, R.id.iv_pickup_icon, "field 'ivPickupIcon'");
    target.ivPickupIcon = finder.castView(view, R.id.iv_pickup_icon, "field 'ivPickupIcon'");
    view = finder.findRequiredView(source, R.id.pickup_layout, "field 'pickupLayout'");
    target.pickupLayout = finder.castView(view, R.id.pickup_layout, "field 'pickupLayout'");
    // The out_time ids feed the pickup time fields pickupTimeKey and tvPickupTime, while
    // real_pickup_time keeps a matching name.
    view = finder.findRequiredView(source, R.id.out_time_key, "field 'pickupTimeKey'");
    target.pickupTimeKey = finder.castView(view, R.id.out_time_key, "field 'pickupTimeKey'");
    view = finder.findRequiredView(source, R.id.tv_out_time, "field 'tvPickupTime'");
    target.tvPickupTime = finder.castView(view, R.id.tv_out_time, "field 'tvPickupTime'");
    view = finder.findRequiredView(source, R.id.real_pickup_time, "field 'pickupRealTime'");
    target.pickupRealTime = finder.castView(view, R.id.real_pickup_time, "field 'pickupRealTime'");
    // rv_stations must be a NoScrollRecyclerView in the layout, since castView targets that field
    // type; the fragment only sets its adapter when a task has more than one station.
    view = finder.findRequiredView(source, R.id.rv_stations, "field 'rvStations'");
    target.rvStations = finder.castView(view, R.id.rv_stations, "field 'rvStations'");
    view = finder.findRequiredView(source, R.id.delivery_city, "field 'deliveryCity'");
    target.deliveryCity = finder.castView(view, R.id.delivery_city, "field 'deliveryCity'");
    view = finder.findRequiredView(source, R.id.delivery_addr, "field 'deliveryAddr'");
    target.deliveryAddr = finder.castView(view, R.id.delivery_addr, "field 'deliveryAddr'");
    view = finder.findRequiredView(source, R.id.delivery_addr_image, "field 'deliveryAddrImage'");
    target.deliveryAddrImage = finder.castView(view, R.id.delivery_addr_image, "field 'deliveryAddrImage'");
    view = finder.findRequiredView(source, R.id.delivery_addr_layout, "field 'deliveryAddrLayout'");
    target.deliveryAddrLayout = finder.castView(view, R.id.delivery_addr_layout, "field 'deliveryAddrLayout'");
    view = finder.findRequiredView(source, R.id.tv_buyer, "field 'tvBuyer'");
    target.tvBuyer = finder.castView(view, R.id.tv_buyer, "field 'tvBuyer'");
    view = finder.findRequiredView(source, R.id.delivery_contact, "field 'deliveryContact'");
    target.deliveryContact = finder.castView(view, R.id.delivery_contact, "field 'deliveryContact'");
    view = finder.findRequiredView(source, R.id.iv_delivery_icon, "field 'ivDeliveryIcon'");
    target.ivDeliveryIcon = finder.castView(view, R.id.iv_delivery_icon, "field 'ivDeliveryIcon'");
    view = finder.findRequiredView(source, R.id.delivery_layout, "field 'deliveryLayout'");
    target.deliveryLayout = finder.castView(view, R.id.delivery_layout, "field 'deliveryLayout'");
    // Likewise the in_time ids feed the delivery time fields; renaming either side means changing
    // the id constant, the field and the quoted text together.
    view = finder.findRequiredView(source, R.id.in_time_key, "field 'deliveryTimeKey'");
    target.deliveryTimeKey = finder.castView(view, R.id.in_time_key, "field 'deliveryTimeKey'");
    view = finder.findRequiredView(source, R.id.tv_in_time, "field 'tvDeliveryTime'");
    target.tvDeliveryTime = finder.castView(view, R.id.tv_in_time, "field 'tvDeliveryTime'");
    view = finder.findRequiredView(source, R.id.delivery_real_time, "field 'deliveryRealTime'");
    target.deliveryRealTime = finder.castView(view, R.id.delivery_real_time, "field 'deliveryRealTime'");
    view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.remark, "field 'remark'");
  }

  /**
   * unbind clears each field that bind set, one for one, so the fragment stops referring to a view
   * hierarchy being torn down; a field added to bind without a matching line here keeps its old
   * view.
   */
  @Override
  public void unbind(T target) {
    target.moreLayout = null;
    // After this noData is null, which the fragment's Volley listeners check, so a response
    // arriving after onDestroyView returns early instead of touching views.
    target.noData = null;
    target.enterpriseKey = null;
    target.enterpriseImage = null;
    target.enterpriseName = null;
    target.enterpriseLayout = null;
    target.taskNo = null;
    target.ivQrcode = null;
    target.taskStatus = null;
    target.goodName = null;
    target.specKey = null;
    target.spec = null;
    target.goodsType = null;
    target.packageType = null;
    target.packageMaterial = null;
    target.protectReq = null;
    target.proBatch = null;
    target.manufacturer = null;
    target.manufacturerAddr = null;
    target.goodsRemark = null;
    target.moreGoodsLayout = null;
    target.goodsQuantity = null;
    target.goodsVolume = null;
    target.pickupCity = null;
    target.pickupAddr = null;
    target.pickupAddrImage = null;
    target.pickupAddrLayout = null;
    target.tvSeller = null;
    target.pickupContact = null;
    target.ivPickupIcon = null;
    target.pickupLayout = null;
    target.pickupTimeKey = null;
    target.tvPickupTime = null;
    target.pickupRealTime = null;
    // Only the field is cleared; the adapter stays set on the RecyclerView itself, which lives on
    // inside the view the fragment keeps and may reattach.
    target.rvStations = null;
    target.deliveryCity = null;
    target.deliveryAddr = null;
    target.deliveryAddrImage = null;
    target.deliveryAddrLayout = null;
    target.tvBuyer = null;
    target.deliveryContact = null;
    target.ivDeliveryIcon = null;
    target.deliveryLayout = null;
    target.deliveryTimeKey = null;
    target.tvDeliveryTime = null;
    target.deliveryRealTime = null;
    target.remark = null;
  }
}
