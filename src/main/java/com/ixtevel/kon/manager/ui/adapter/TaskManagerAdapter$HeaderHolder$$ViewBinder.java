/*
 * Connects a HeaderHolder to its layout: bind finds the header view in the source and stores it in
 * the header field, and unbind nulls it so the holder drops its reference.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class TaskManagerAdapter$HeaderHolder$$ViewBinder<T extends TaskManagerAdapter.HeaderHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.header, "field 'header'");
        target.header = finder.castView(view, R.id.header, "field 'header'");
    }

    @Override
    public void unbind(T target) {
        target.header = null;
    }
}
