/*
 * Binds the section header's picture_type text view onto the header holder, and unbind clears that
 * reference.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class TaskPictureAdapter$ViewHolder$$ViewBinder<T extends TaskPictureAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.picture_type, "field 'pictureType'");
    target.pictureType = finder.castView(view, R.id.picture_type, "field 'pictureType'");
  }

  @Override public void unbind(T target) {
    target.pictureType = null;
  }
}
