/*
 * Binds the goods adapter's footer holder: bind finds the required footer view by id and casts it
 * into the holder's field, and unbind sets that field back to null.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.FooterLoading;

public class GoodsAdapter$FootHolder$$ViewBinder<T extends GoodsAdapter.FootHolder> implements ButterKnife.ViewBinder<T> {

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
