/*
 * Connects GoodsAddEditActivity to its inflated layout. bind looks up each required view in the
 * source and casts it into the matching package-visible field of the target. It also attaches
 * debounced click listeners that forward to the target's single onClick(View) method, which
 * switches on the view id. unbind clears the same seventeen fields so the target no longer holds
 * those views; the click listeners stay attached to their views. Every lookup is required, so bind
 * fails when any listed id is absent from the source.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class GoodsAddEditActivity$$ViewBinder<T extends GoodsAddEditActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup. Each view is first fetched as a plain View, then cast to the
        // field's declared type by castView, which gets the same id and description so an error
        // names the field involved.
        View view;
        // 主布局
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        // 基本信息
        view = (View) finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
        view = (View) finder.findRequiredView(source, R.id.et_spec, "field 'etSpec'");
        target.etSpec = finder.castView(view, R.id.et_spec, "field 'etSpec'");
        view = (View) finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
        view = (View) finder.findRequiredView(source, R.id.tv_package, "field 'tvPackage'");
        target.tvPackage = finder.castView(view, R.id.tv_package, "field 'tvPackage'");
        view = (View) finder.findRequiredView(source, R.id.tv_material, "field 'tvMaterial'");
        target.tvMaterial = finder.castView(view, R.id.tv_material, "field 'tvMaterial'");
        view = (View) finder.findRequiredView(source, R.id.tv_protection, "field 'tvProtection'");
        target.tvProtection = finder.castView(view, R.id.tv_protection, "field 'tvProtection'");
        view = (View) finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
        target.ivArrow = finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");
        view = (View) finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
        view = (View) finder.findRequiredView(source, R.id.ll_protection, "field 'llProtection'");
        target.llProtection = finder.castView(view, R.id.ll_protection, "field 'llProtection'");
        // 更多信息
        view = (View) finder.findRequiredView(source, R.id.ll_tips, "field 'llTips' and method 'onClick'");
        // ll_tips is both a field and a click target, so the found view is cast into llTips and
        // also receives a listener; the description string names both uses.
        target.llTips = finder.castView(view, R.id.ll_tips, "field 'llTips'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Forwards to the activity's onClick, which hides the tips row and reveals the
                // extra fields.
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.et_batch, "field 'etBatch'");
        target.etBatch = finder.castView(view, R.id.et_batch, "field 'etBatch'");
        view = (View) finder.findRequiredView(source, R.id.et_manufacturer, "field 'etManufacturer'");
        target.etManufacturer = finder.castView(view, R.id.et_manufacturer, "field 'etManufacturer'");
        view = (View) finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
        target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
        view = (View) finder.findRequiredView(source, R.id.et_memo, "field 'etMemo'");
        target.etMemo = finder.castView(view, R.id.et_memo, "field 'etMemo'");
        view = (View) finder.findRequiredView(source, R.id.ll_more, "field 'llMore'");
        target.llMore = finder.castView(view, R.id.ll_more, "field 'llMore'");
        // 加载布局
        view = (View) finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
        target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
        // 控件点击事件
        view = (View) finder.findRequiredView(source, R.id.ll_type, "method 'onClick'");
        // The four remaining click targets get a listener but no field. Each listener is
        // debounced, so quick repeated taps are not all delivered, and every one calls the same
        // onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_package, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_material, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_protection, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only fields are cleared here; the listeners installed in bind keep their reference to target
     * for as long as the views that hold them exist.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.etName = null;
        target.etSpec = null;
        target.tvType = null;
        target.tvPackage = null;
        target.tvMaterial = null;
        target.tvProtection = null;
        target.ivArrow = null;
        target.listView = null;
        target.llProtection = null;
        target.llTips = null;
        target.etBatch = null;
        target.etManufacturer = null;
        target.etAddress = null;
        target.etMemo = null;
        target.llMore = null;
        target.loadingView = null;
    }
}
