/*
 * Connects the 37 view fields of FastScheduleActivity to the views inflated from its layout, and
 * later drops those references again. bind walks the ids in one fixed sequence. For each id it
 * looks the view up in source, casts it to the field's declared type and assigns it. unbind sets
 * the same fields back to null. Because every lookup is required, bind has to run after the
 * activity has set its content view.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

/**
 * Binds every view field of FastScheduleActivity to its view by id, and clears them again on
 * unbind. Each field name used here has to match a field in the activity, and each id has to exist
 * in the layout set before binding, or the screen cannot open.
 */
public class FastScheduleActivity$$ViewBinder<T extends FastScheduleActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView and castView throw at the first id that is missing or has the wrong type,
     * so fields after that one stay unassigned. Text such as "field 'toolbar'" is used only in
     * that error message to name the field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One View local is reused for every lookup; it only carries each found view into the cast
        // that follows it.
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        // Assigning straight to target.toolbar works only because the activity's fields are
        // package-private and this binder sits in the same package. Making a field private, or
        // moving either class, stops this from compiling.
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.task_order, "field 'taskOrder'");
        target.taskOrder = finder.castView(view, R.id.task_order, "field 'taskOrder'");
        view = finder.findRequiredView(source, R.id.order_layout, "field 'orderLayout'");
        target.orderLayout = finder.castView(view, R.id.order_layout, "field 'orderLayout'");
        view = finder.findRequiredView(source, R.id.goods_name, "field 'goodsName'");
        target.goodsName = finder.castView(view, R.id.goods_name, "field 'goodsName'");
        view = finder.findRequiredView(source, R.id.select_goods, "field 'selectGoods'");
        target.selectGoods = finder.castView(view, R.id.select_goods, "field 'selectGoods'");
        view = finder.findRequiredView(source, R.id.spec, "field 'spec'");
        target.spec = finder.castView(view, R.id.spec, "field 'spec'");
        view = finder.findRequiredView(source, R.id.goods_quantity, "field 'goodsQuantity'");
        target.goodsQuantity = finder.castView(view, R.id.goods_quantity, "field 'goodsQuantity'");
        view = finder.findRequiredView(source, R.id.goods_weight, "field 'goodsWeight'");
        target.goodsWeight = finder.castView(view, R.id.goods_weight, "field 'goodsWeight'");
        view = finder.findRequiredView(source, R.id.goods_volume, "field 'goodsVolume'");
        target.goodsVolume = finder.castView(view, R.id.goods_volume, "field 'goodsVolume'");
        // The seller block and the later buyer block bind the same kinds of views in the same
        // order: a name field, a picker button, a contact field, an avatar ImageView and a contact
        // picker button.
        view = finder.findRequiredView(source, R.id.seller, "field 'seller'");
        target.seller = finder.castView(view, R.id.seller, "field 'seller'");
        view = finder.findRequiredView(source, R.id.select_seller, "field 'selectSeller'");
        target.selectSeller = finder.castView(view, R.id.select_seller, "field 'selectSeller'");
        view = finder.findRequiredView(source, R.id.seller_contact, "field 'sellerContact'");
        target.sellerContact = finder.castView(view, R.id.seller_contact, "field 'sellerContact'");
        // sellerIcon is cast to ImageView because that is the field's type. The activity toggles
        // its visibility, but the view must exist in the layout from the start.
        view = finder.findRequiredView(source, R.id.seller_icon, "field 'sellerIcon'");
        target.sellerIcon = finder.castView(view, R.id.seller_icon, "field 'sellerIcon'");
        view = finder.findRequiredView(source, R.id.select_seller_contact, "field 'selectSellerContact'");
        target.selectSellerContact = finder.castView(view, R.id.select_seller_contact, "field 'selectSellerContact'");
        view = finder.findRequiredView(source, R.id.from_city, "field 'fromCity'");
        target.fromCity = finder.castView(view, R.id.from_city, "field 'fromCity'");
        view = finder.findRequiredView(source, R.id.select_from_city, "field 'selectFromCity'");
        target.selectFromCity = finder.castView(view, R.id.select_from_city, "field 'selectFromCity'");
        view = finder.findRequiredView(source, R.id.from_where, "field 'fromWhere'");
        target.fromWhere = finder.castView(view, R.id.from_where, "field 'fromWhere'");
        // fromDate and fromTime are TextView fields, so castView only checks for a TextView here.
        // An EditText in the layout would still pass because it extends TextView, while an
        // unrelated widget fails at bind.
        view = finder.findRequiredView(source, R.id.from_date, "field 'fromDate'");
        target.fromDate = finder.castView(view, R.id.from_date, "field 'fromDate'");
        view = finder.findRequiredView(source, R.id.from_time, "field 'fromTime'");
        target.fromTime = finder.castView(view, R.id.from_time, "field 'fromTime'");
        view = finder.findRequiredView(source, R.id.select_from_time, "field 'selectFromTime'");
        target.selectFromTime = finder.castView(view, R.id.select_from_time, "field 'selectFromTime'");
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
        view = finder.findRequiredView(source, R.id.memo_layout, "field 'memoLayout'");
        target.memoLayout = finder.castView(view, R.id.memo_layout, "field 'memoLayout'");
        // scheduleTruckLayout and llSubmitTask are both bound in every flow, even though the
        // activity then hides one of them depending on source. The layout therefore has to contain
        // both ids.
        view = finder.findRequiredView(source, R.id.schedule_truck_layout, "field 'scheduleTruckLayout'");
        target.scheduleTruckLayout = finder.castView(view, R.id.schedule_truck_layout, "field 'scheduleTruckLayout'");
        view = finder.findRequiredView(source, R.id.ll_submit_task, "field 'llSubmitTask'");
        target.llSubmitTask = finder.castView(view, R.id.ll_submit_task, "field 'llSubmitTask'");
        view = finder.findRequiredView(source, R.id.btn_submit_task, "field 'btnSubmitTask'");
        target.btnSubmitTask = finder.castView(view, R.id.btn_submit_task, "field 'btnSubmitTask'");
        // flShortcut is hidden for some roles, but hiding does not remove a view, so this lookup
        // still needs the id in the layout.
        view = finder.findRequiredView(source, R.id.fl_shortcut, "field 'flShortcut'");
        target.flShortcut = finder.castView(view, R.id.fl_shortcut, "field 'flShortcut'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared, in the same order they were bound. The views
        // themselves and any listeners set on them are left untouched, and code that reads these
        // fields afterwards gets null.
        target.toolbar = null;
        target.taskOrder = null;
        target.orderLayout = null;
        target.goodsName = null;
        target.selectGoods = null;
        target.spec = null;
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
        target.memoLayout = null;
        target.scheduleTruckLayout = null;
        target.llSubmitTask = null;
        target.btnSubmitTask = null;
        // A field added to the activity with @Bind needs a matching line in both bind and unbind.
        // Without the bind line it stays null, and without the unbind line it keeps its view after
        // unbind.
        target.flShortcut = null;
    }
}
