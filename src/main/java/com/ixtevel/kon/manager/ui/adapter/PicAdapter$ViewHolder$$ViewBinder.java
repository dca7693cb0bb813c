/*
 * Binds PicAdapter.ViewHolder to its row: bind looks up the image and check box by id, casting
 * each into the holder's fields, and hooks the root layout's clicks to the holder's onClick
 * through a listener that drops rapid repeat clicks. unbind clears both fields but leaves the
 * click listener in place.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class PicAdapter$ViewHolder$$ViewBinder<T extends PicAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.picture_image, "field 'pictureImage'");
    target.pictureImage = finder.castView(view, R.id.picture_image, "field 'pictureImage'");
    view = finder.findRequiredView(source, R.id.check_box, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.check_box, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.root_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.pictureImage = null;
    target.checkBox = null;
  }
}
