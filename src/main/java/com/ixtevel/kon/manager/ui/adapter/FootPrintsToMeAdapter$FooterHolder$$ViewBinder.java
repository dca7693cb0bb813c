/*
 * Binds the footer holder of the footprints adapter: bind looks up the required footer view by id
 * in the inflated row and casts it into the holder's field, and unbind clears that field again.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.FooterLoading;

public class FootPrintsToMeAdapter$FooterHolder$$ViewBinder<T extends FootPrintsToMeAdapter.FooterHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.footer, "field 'footer'");
        target.footer = finder.castView(view, R.id.footer, "field 'footer'");
    }

    @Override
    public void unbind(T target) {
        target.footer = null;
    }
}
