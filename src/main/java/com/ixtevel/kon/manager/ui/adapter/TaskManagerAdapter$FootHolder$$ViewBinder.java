/*
 * Connects a FootHolder to its layout: bind finds the footer view in the source and stores it in
 * footerLoading, and unbind nulls that field so the holder drops its reference.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class TaskManagerAdapter$FootHolder$$ViewBinder<T extends TaskManagerAdapter.FootHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.footer, "field 'footerLoading'");
        target.footerLoading = finder.castView(view, R.id.footer, "field 'footerLoading'");
    }

    @Override
    public void unbind(T target) {
        target.footerLoading = null;
    }
}
