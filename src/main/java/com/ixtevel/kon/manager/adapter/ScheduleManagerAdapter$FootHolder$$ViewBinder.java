/*
 * Binds the footer holder's footerLoading field to the view with id footer found under source, and
 * clears that field again on unbind.
 */
package com.ixtevel.kon.manager.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.FooterLoading;

public class ScheduleManagerAdapter$FootHolder$$ViewBinder<T extends ScheduleManagerAdapter.FootHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the footer view is absent,
        // so the layout must contain it.
        view = finder.findRequiredView(source, R.id.footer, "field 'footerLoading'");
        target.footerLoading = finder.castView(view, R.id.footer, "field 'footerLoading'");
    }

    @Override
    public void unbind(T target) {
        target.footerLoading = null;
    }
}
