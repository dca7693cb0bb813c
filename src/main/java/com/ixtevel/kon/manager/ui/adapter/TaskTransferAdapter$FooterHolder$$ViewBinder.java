/*
 * Finds the footer row's loading widget by resource id and stores it in FooterHolder.footer during
 * bind. It fails if the view is missing or is of another type, and unbind clears the reference.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class TaskTransferAdapter$FooterHolder$$ViewBinder<T extends TaskTransferAdapter.FooterHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.footer, "field 'footer'");
        target.footer = finder.castView(view, R.id.footer, "field 'footer'");
    }

    @Override
    public void unbind(T target) {
        target.footer = null;
    }
}
