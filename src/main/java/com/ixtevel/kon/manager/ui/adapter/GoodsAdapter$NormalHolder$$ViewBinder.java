/*
 * Connects the goods row holder to its layout. bind finds each required view by id and casts it
 * into its field. It gives the edit, approve, delete and detail views debounced listeners that all
 * forward to the holder's one onClick, which routes by view id to the adapter's listener. unbind
 * drops the field references.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class GoodsAdapter$NormalHolder$$ViewBinder<T extends GoodsAdapter.NormalHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each description names the field or method in the error raised when the required id is
        // missing from the row layout.
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_spec, "field 'tvSpec'");
        target.tvSpec = finder.castView(view, R.id.tv_spec, "field 'tvSpec'");
        view = finder.findRequiredView(source, R.id.iv_verify, "field 'ivVerify'");
        target.ivVerify = finder.castView(view, R.id.iv_verify, "field 'ivVerify'");
        view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onClick'");
        target.tvEdit = finder.castView(view, R.id.tv_edit, "field 'tvEdit'");
        // The debouncing listener drops rapid repeat taps; the tapped view is passed on unchanged
        // so onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_approve, "field 'tvApprove' and method 'onClick'");
        target.tvApprove = finder.castView(view, R.id.tv_approve, "field 'tvApprove'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
        target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Detail is looked up only to attach its listener; with no field behind it, unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tv_detail, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Nulls exactly the eight fields that bind set; the detail view never had a field.
     */
    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.tvSpec = null;
        target.ivVerify = null;
        target.tvType = null;
        target.tvTime = null;
        target.tvEdit = null;
        target.tvApprove = null;
        target.tvDelete = null;
    }
}
