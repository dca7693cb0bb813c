/*
 * Binds the picture cell's image, city and time views onto the cell holder by resource id, and
 * unbind clears all three references when the cell is released.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class TaskPictureAdapter$ViewHolderChild$$ViewBinder<T extends TaskPictureAdapter.ViewHolderChild> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.big_image, "field 'bigImage'");
    target.bigImage = finder.castView(view, R.id.big_image, "field 'bigImage'");
    // The city field is filled from the current_city view and time from current_time, so the field
    // names differ from the ids.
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
