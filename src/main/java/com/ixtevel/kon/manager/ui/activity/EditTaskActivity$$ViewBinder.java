/*
 * Binds the edit-task screen's views to the activity's fields and releases them again. bind looks
 * up each layout id through the finder in the given source and casts the view to the type of the
 * field it fills. unbind sets the same fields back to null. bind needs the layout to be set
 * already, since every lookup is required. The activity calls ButterKnife.bind right after
 * setContentView, before initView and its listeners touch any field.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.CircleImageView;
import com.ixtevel.kon.manager.widget.LoadingView;

/**
 * Fields are written directly on the target, so they cannot be private. The binder sits in the
 * activity's package, and the activity declares them package-private. T may be any subclass of
 * EditTaskActivity.
 */
public class EditTaskActivity$$ViewBinder<T extends EditTaskActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up and then cast to the field's type. findRequiredView fails when the layout
   * has no view with that id, and castView fails when the view has a different type. The quoted
   * field name is what the error message reports.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each value matters only between its find and the cast
    // that follows.
    View view;
    // The toolbar found here is found again by findViewById in initView. Both lookups resolve to
    // the same view.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView is generic, so its return type is taken from the field being assigned. A toolbar id
    // that resolves to, say, a TextView fails here and not later.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'goodsName'");
    target.goodsName = finder.castView(view, R.id.goods_name, "field 'goodsName'");
    view = finder.findRequiredView(source, R.id.spec, "field 'spec'");
    target.spec = finder.castView(view, R.id.spec, "field 'spec'");
    view = finder.findRequiredView(source, R.id.task_order, "field 'taskOrder'");
    target.taskOrder = finder.castView(view, R.id.task_order, "field 'taskOrder'");
    view = finder.findRequiredView(source, R.id.order_layout, "field 'orderLayout'");
    target.orderLayout = finder.castView(view, R.id.order_layout, "field 'orderLayout'");
    view = finder.findRequiredView(source, R.id.goods_quantity, "field 'goodsQuantity'");
    target.goodsQuantity = finder.castView(view, R.id.goods_quantity, "field 'goodsQuantity'");
    view = finder.findRequiredView(source, R.id.goods_weight, "field 'goodsWeight'");
    target.goodsWeight = finder.castView(view, R.id.goods_weight, "field 'goodsWeight'");
    view = finder.findRequiredView(source, R.id.goods_volume, "field 'goodsVolume'");
    target.goodsVolume = finder.castView(view, R.id.goods_volume, "field 'goodsVolume'");
    view = finder.findRequiredView(source, R.id.seller, "field 'seller'");
    target.seller = finder.castView(view, R.id.seller, "field 'seller'");
    view = finder.findRequiredView(source, R.id.select_seller, "field 'selectSeller'");
    target.selectSeller = finder.castView(view, R.id.select_seller, "field 'selectSeller'");
    // onCreate adds a text watcher to this field, so the field must be set here before that
    // listener is registered.
    view = finder.findRequiredView(source, R.id.seller_contact, "field 'sellerContact'");
    target.sellerContact = finder.castView(view, R.id.seller_contact, "field 'sellerContact'");
    view = finder.findRequiredView(source, R.id.seller_icon, "field 'sellerIcon'");
    // The activity shows and hides this avatar and opens the contact screen from it. The same
    // steps apply to buyerIcon below.
    target.sellerIcon = finder.castView(view, R.id.seller_icon, "field 'sellerIcon'");
    view = finder.findRequiredView(source, R.id.select_seller_contact, "field 'selectSellerContact'");
    target.selectSellerContact = finder.castView(view, R.id.select_seller_contact, "field 'selectSellerContact'");
    view = finder.findRequiredView(source, R.id.from_city, "field 'fromCity'");
    target.fromCity = finder.castView(view, R.id.from_city, "field 'fromCity'");
    view = finder.findRequiredView(source, R.id.select_from_city, "field 'selectFromCity'");
    target.selectFromCity = finder.castView(view, R.id.select_from_city, "field 'selectFromCity'");
    view = finder.findRequiredView(source, R.id.from_where, "field 'fromWhere'");
    target.fromWhere = finder.castView(view, R.id.from_where, "field 'fromWhere'");
    // fromDate and fromTime are TextViews whose text the activity joins with a space into
    // pickup_time. toDate and toTime do the same for delivery_time.
    view = finder.findRequiredView(source, R.id.from_date, "field 'fromDate'");
    target.fromDate = finder.castView(view, R.id.from_date, "field 'fromDate'");
    view = finder.findRequiredView(source, R.id.from_time, "field 'fromTime'");
    target.fromTime = finder.castView(view, R.id.from_time, "field 'fromTime'");
    // This button is bound even though initView hides it, so the id must still exist in the
    // layout. The same holds for selectToTime.
    view = finder.findRequiredView(source, R.id.select_from_time, "field 'selectFromTime'");
    target.selectFromTime = finder.castView(view, R.id.select_from_time, "field 'selectFromTime'");
    view = finder.findRequiredView(source, R.id.buyer_key, "field 'buyerKey'");
    target.buyerKey = finder.castView(view, R.id.buyer_key, "field 'buyerKey'");
    view = finder.findRequiredView(source, R.id.buyer, "field 'buyer'");
    target.buyer = finder.castView(view, R.id.buyer, "field 'buyer'");
    view = finder.findRequiredView(source, R.id.select_buyer, "field 'selectBuyer'");
    target.selectBuyer = finder.castView(view, R.id.select_buyer, "field 'selectBuyer'");
    view = finder.findRequiredView(source, R.id.buyer_contact, "field 'buyerContact'");
    target.buyerContact = finder.castView(view, R.id.buyer_contact, "field 'buyerContact'");
    view = finder.findRequiredView(source, R.id.buyer_icon, "field 'buyerIcon'");
    target.buyerIcon = finder.castView(view, R.id.buyer_icon, "field 'buyerIcon'");
    view = finder.findRequiredView(source, R.id.select_buyer_contact, "field 'selectBuyerContact'");
    target.selectBuyerContact = finder.castView(view, R.id.select_buyer_contact, "field 'selectBuyerContact'");
    // toCity is an EditText the user may type in. The city picker result in the activity also
    // writes it, but only with a non-empty city.
    view = finder.findRequiredView(source, R.id.to_city, "field 'toCity'");
    target.toCity = finder.castView(view, R.id.to_city, "field 'toCity'");
    view = finder.findRequiredView(source, R.id.select_to_city, "field 'selectToCity'");
    target.selectToCity = finder.castView(view, R.id.select_to_city, "field 'selectToCity'");
    view = finder.findRequiredView(source, R.id.to_where, "field 'toWhere'");
    target.toWhere = finder.castView(view, R.id.to_where, "field 'toWhere'");
    view = finder.findRequiredView(source, R.id.to_date, "field 'toDate'");
    target.toDate = finder.castView(view, R.id.to_date, "field 'toDate'");
    view = finder.findRequiredView(source, R.id.to_time, "field 'toTime'");
    target.toTime = finder.castView(view, R.id.to_time, "field 'toTime'");
    view = finder.findRequiredView(source, R.id.select_to_time, "field 'selectToTime'");
    target.selectToTime = finder.castView(view, R.id.select_to_time, "field 'selectToTime'");
    view = finder.findRequiredView(source, R.id.memo, "field 'memo'");
    target.memo = finder.castView(view, R.id.memo, "field 'memo'");
    // The id submit_ok_layout and the field submitLayout have different names, so a search by one
    // will not find the other.
    view = finder.findRequiredView(source, R.id.submit_ok_layout, "field 'submitLayout'");
    target.submitLayout = finder.castView(view, R.id.submit_ok_layout, "field 'submitLayout'");
    // The activity passes this view to getTaskDetail, which hands it to the HTTP client to show
    // load progress.
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
  }

  /**
   * Clears every bound field so the views are no longer held. Any use of these fields after unbind
   * sees null.
   */
  @Override public void unbind(T target) {
    // Fields are cleared one by one with no dependency between them, so their order can change
    // freely. This list must match the fields set in bind.
    target.toolbar = null;
    target.goodsName = null;
    target.spec = null;
    target.taskOrder = null;
    target.orderLayout = null;
    target.goodsQuantity = null;
    target.goodsWeight = null;
    target.goodsVolume = null;
    target.seller = null;
    target.selectSeller = null;
    target.sellerContact = null;
    target.sellerIcon = null;
    target.selectSellerContact = null;
    target.fromCity = null;
    target.selectFromCity = null;
    target.fromWhere = null;
    target.fromDate = null;
    target.fromTime = null;
    target.selectFromTime = null;
    target.buyerKey = null;
    target.buyer = null;
    target.selectBuyer = null;
    target.buyerContact = null;
    target.buyerIcon = null;
    target.selectBuyerContact = null;
    target.toCity = null;
    target.selectToCity = null;
    target.toWhere = null;
    target.toDate = null;
    target.toTime = null;
    target.selectToTime = null;
    target.memo = null;
    target.submitLayout = null;
    // This is the last field set in bind, so after this line no bound field still refers to a
    // view.
    target.loadingView = null;
  }
}
