/*
 * Binds TaskPictureAdapter.ViewHolder's pictureType to the R.id.picture_type view, which must
 * exist in the source, and unbind clears that field again.
 */
package com.ixtevel.kon.manager.adapter;

import android.view.View;
import android.widget.TextView;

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
