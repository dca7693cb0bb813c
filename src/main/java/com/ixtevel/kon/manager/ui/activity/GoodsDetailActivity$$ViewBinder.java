/*
 * Fills a GoodsDetailActivity's view fields from its layout and clears them again. bind looks up
 * each of the twelve ids in the given source, casts the found view to the field's declared type
 * and stores it on the target, while unbind sets the same twelve fields back to null. bind can
 * only succeed after the activity's layout has been set, and unbind is its counterpart for
 * dropping the view references.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class GoodsDetailActivity$$ViewBinder<T extends GoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws instead of returning null when the id is missing from the
        // source, and the quoted field name only serves that error message. The single local view
        // is reused for every lookup, so each pair of lines stands on its own.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        // castView converts to the target field's type, so an id whose view has a different class
        // fails here during binding rather than later at first use.
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
        target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
        view = finder.findRequiredView(source, R.id.tv_goods_model, "field 'tvGoodsModel'");
        target.tvGoodsModel = finder.castView(view, R.id.tv_goods_model, "field 'tvGoodsModel'");
        view = finder.findRequiredView(source, R.id.tv_goods_type, "field 'tvGoodsType'");
        target.tvGoodsType = finder.castView(view, R.id.tv_goods_type, "field 'tvGoodsType'");
        view = finder.findRequiredView(source, R.id.tv_package_type, "field 'tvPackageType'");
        target.tvPackageType = finder.castView(view, R.id.tv_package_type, "field 'tvPackageType'");
        view = finder.findRequiredView(source, R.id.tv_package_material, "field 'tvPackageMaterial'");
        target.tvPackageMaterial = finder.castView(view, R.id.tv_package_material, "field 'tvPackageMaterial'");
        view = finder.findRequiredView(source, R.id.tv_protection, "field 'tvProtection'");
        target.tvProtection = finder.castView(view, R.id.tv_protection, "field 'tvProtection'");
        view = finder.findRequiredView(source, R.id.tv_batch, "field 'tvBatch'");
        target.tvBatch = finder.castView(view, R.id.tv_batch, "field 'tvBatch'");
        view = finder.findRequiredView(source, R.id.tv_manufacturer, "field 'tvManufacturer'");
        target.tvManufacturer = finder.castView(view, R.id.tv_manufacturer, "field 'tvManufacturer'");
        view = finder.findRequiredView(source, R.id.tv_manufacturer_address, "field 'tvManufacturerAddress'");
        target.tvManufacturerAddress = finder.castView(view, R.id.tv_manufacturer_address, "field 'tvManufacturerAddress'");
        view = finder.findRequiredView(source, R.id.tv_memo, "field 'tvMemo'");
        target.tvMemo = finder.castView(view, R.id.tv_memo, "field 'tvMemo'");
        view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
        target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
    }

    /**
     * Every field assigned in bind is reset here, so after unbinding the activity keeps no
     * reference to the inflated views. Any later setText call on these fields would then hit null.
     */
    @Override public void unbind(T target) {
        target.toolbar = null;
        target.tvGoodsName = null;
        target.tvGoodsModel = null;
        target.tvGoodsType = null;
        target.tvPackageType = null;
        target.tvPackageMaterial = null;
        target.tvProtection = null;
        target.tvBatch = null;
        target.tvManufacturer = null;
        target.tvManufacturerAddress = null;
        target.tvMemo = null;
        target.loadingView = null;
    }
}
