/*
 * Binds the count TextView of the contact list's footer row into FooterHolder.tvCount and nulls it
 * again on unbind.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class SelectSingleContactsAdapter$FooterHolder$$ViewBinder<T extends SelectSingleContactsAdapter.FooterHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // castView converts the found view to the field's TextView type; the description string
        // names the field in the error raised when the id is absent.
        view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
        target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    }

    @Override
    public void unbind(T target) {
        target.tvCount = null;
    }
}
