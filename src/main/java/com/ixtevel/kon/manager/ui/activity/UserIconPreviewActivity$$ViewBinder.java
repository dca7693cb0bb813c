/*
 * Looks up UserIconPreviewActivity's image and loading views by id and assigns them to its fields,
 * failing through the finder when either required view is missing.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class UserIconPreviewActivity$$ViewBinder<T extends UserIconPreviewActivity> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image, "field 'imageView'");
        target.imageView = finder.castView(view, R.id.image, "field 'imageView'");
        view = finder.findRequiredView(source, R.id.loading, "field 'spinner'");
        target.spinner = finder.castView(view, R.id.loading, "field 'spinner'");
    }

    /**
     * Clears both bound fields so the activity no longer holds those views.
     */
    @Override public void unbind(T target) {
        target.imageView = null;
        target.spinner = null;
    }
}
