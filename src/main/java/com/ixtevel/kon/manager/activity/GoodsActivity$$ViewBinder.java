/*
 * Attaches the views of GoodsActivity's layout to its fields and sends taps on its six clickable
 * views to the activity's onClick. bind looks up each id under source, casts the view to the
 * field's type and stores it on the target. The clickable ones also get a listener that passes the
 * tapped view to target.onClick. unbind later sets the same 22 fields back to null, so bind must
 * come first and both must cover the same fields.
 */
package com.ixtevel.kon.manager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

/**
 * The bound on T lets this binder serve GoodsActivity or any subclass, since it only touches
 * fields and onClick declared there.
 */
public class GoodsActivity$$ViewBinder<T extends com.ixtevel.kon.manager.activity.GoodsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object whose view tree is searched, here the activity itself, so its content
   * view must already be set. findRequiredView fails instead of returning null when an id is
   * absent, and the quoted text names the field in that failure's message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; each value is consumed right away by castView
    // and, where needed, setOnClickListener.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_goods_name, "field 'etGoodsName'");
    target.etGoodsName = finder.castView(view, R.id.et_goods_name, "field 'etGoodsName'");
    view = finder.findRequiredView(source, R.id.et_goods_model, "field 'etGoodsModel'");
    target.etGoodsModel = finder.castView(view, R.id.et_goods_model, "field 'etGoodsModel'");
    // The description names both the field and the method because this one view serves both uses,
    // so a missing id reports both.
    view = finder.findRequiredView(source, R.id.ll_goods_type, "field 'llGoodsType' and method 'onClick'");
    target.llGoodsType = finder.castView(view, R.id.ll_goods_type, "field 'llGoodsType'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap gives one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every listener forwards to the same onClick; the activity tells the views apart by
        // view.getId().
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_package_type, "field 'llPackageType' and method 'onClick'");
    target.llPackageType = finder.castView(view, R.id.ll_package_type, "field 'llPackageType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_package_material, "field 'llPackageMaterial' and method 'onClick'");
    target.llPackageMaterial = finder.castView(view, R.id.ll_package_material, "field 'llPackageMaterial'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_protection, "field 'rlProtection' and method 'onClick'");
    target.rlProtection = finder.castView(view, R.id.rl_protection, "field 'rlProtection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_goods_type, "field 'tvGoodsType'");
    target.tvGoodsType = finder.castView(view, R.id.tv_goods_type, "field 'tvGoodsType'");
    view = finder.findRequiredView(source, R.id.tv_package_type, "field 'tvPackageType'");
    target.tvPackageType = finder.castView(view, R.id.tv_package_type, "field 'tvPackageType'");
    view = finder.findRequiredView(source, R.id.tv_package_material, "field 'tvPackageMaterial'");
    target.tvPackageMaterial = finder.castView(view, R.id.tv_package_material, "field 'tvPackageMaterial'");
    view = finder.findRequiredView(source, R.id.tv_protection, "field 'tvProtection'");
    target.tvProtection = finder.castView(view, R.id.tv_protection, "field 'tvProtection'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");
    view = finder.findRequiredView(source, R.id.list_protection, "field 'listProtection'");
    target.listProtection = finder.castView(view, R.id.list_protection, "field 'listProtection'");
    view = finder.findRequiredView(source, R.id.ll_protection, "field 'llProtection'");
    target.llProtection = finder.castView(view, R.id.ll_protection, "field 'llProtection'");
    view = finder.findRequiredView(source, R.id.ll_more_tips, "field 'llMoreTips' and method 'onClick'");
    target.llMoreTips = finder.castView(view, R.id.ll_more_tips, "field 'llMoreTips'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_batch, "field 'etBatch'");
    target.etBatch = finder.castView(view, R.id.et_batch, "field 'etBatch'");
    view = finder.findRequiredView(source, R.id.et_manufacturer, "field 'etManufacturer'");
    target.etManufacturer = finder.castView(view, R.id.et_manufacturer, "field 'etManufacturer'");
    view = finder.findRequiredView(source, R.id.et_manufacturer_address, "field 'etManufacturerAddress'");
    target.etManufacturerAddress = finder.castView(view, R.id.et_manufacturer_address, "field 'etManufacturerAddress'");
    view = finder.findRequiredView(source, R.id.et_memo, "field 'etMemo'");
    target.etMemo = finder.castView(view, R.id.et_memo, "field 'etMemo'");
    view = finder.findRequiredView(source, R.id.ll_more, "field 'llMore'");
    target.llMore = finder.castView(view, R.id.ll_more, "field 'llMore'");
    // The save button gets the same debounced listener, which keeps a quick double tap from
    // calling submit twice.
    view = finder.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onClick'");
    target.btSave = finder.castView(view, R.id.bt_save, "field 'btSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
  }

  /**
   * Clears every view reference taken in bind so the target stops holding the view tree; the click
   * listeners stay set on the views themselves.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.etGoodsName = null;
    target.etGoodsModel = null;
    target.llGoodsType = null;
    target.llPackageType = null;
    target.llPackageMaterial = null;
    target.rlProtection = null;
    target.tvGoodsType = null;
    target.tvPackageType = null;
    target.tvPackageMaterial = null;
    target.tvProtection = null;
    target.ivArrow = null;
    target.listProtection = null;
    target.llProtection = null;
    target.llMoreTips = null;
    target.etBatch = null;
    target.etManufacturer = null;
    target.etManufacturerAddress = null;
    target.etMemo = null;
    target.llMore = null;
    target.btSave = null;
    target.loadingView = null;
  }
}
