/*
 * Fills TaskPictureAdapter.ViewHolderChild from the row view: bigImage from R.id.big_image, city
 * from R.id.current_city and time from R.id.current_time. Each view is required and cast to its
 * field's type. unbind nulls all three fields, so the holder keeps no view references afterwards.
 */
package com.ixtevel.kon.manager.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.SquareCenterImageView;

public class TaskPictureAdapter$ViewHolderChild$$ViewBinder<T extends TaskPictureAdapter.ViewHolderChild> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.big_image, "field 'bigImage'");
    target.bigImage = finder.castView(view, R.id.big_image, "field 'bigImage'");
    view = finder.findRequiredView(source, R.id.current_city, "field 'city'");
    target.city = finder.castView(view, R.id.current_city, "field 'city'");
    view = finder.findRequiredView(source, R.id.current_time, "field 'time'");
    target.time = finder.castView(view, R.id.current_time, "field 'time'");
  }

  @Override public void unbind(T target) {
    target.bigImage = null;
    target.city = null;
    target.time = null;
  }
}
