/*
 * Binds the five views of a PicTypeAdapter row holder by resource id, and clears them again. bind
 * looks up each required view in source and casts it into the matching holder field. unbind sets
 * the same five fields to null so the holder no longer references the row's views.
 */
package com.ixtevel.kon.manager.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class PicTypeAdapter$Holder$$ViewBinder<T extends PicTypeAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup uses findRequiredView, so a row layout missing any of these ids fails here
    // rather than leaving a null field. The quoted field name goes into that error message.
    view = finder.findRequiredView(source, R.id.type_image, "field 'typeImage'");
    target.typeImage = finder.castView(view, R.id.type_image, "field 'typeImage'");
    view = finder.findRequiredView(source, R.id.type_pic, "field 'typePic'");
    target.typePic = finder.castView(view, R.id.type_pic, "field 'typePic'");
    view = finder.findRequiredView(source, R.id.truck_uploaded_count, "field 'truckUploadedCount'");
    target.truckUploadedCount = finder.castView(view, R.id.truck_uploaded_count, "field 'truckUploadedCount'");
    view = finder.findRequiredView(source, R.id.add_pic, "field 'addPic'");
    target.addPic = finder.castView(view, R.id.add_pic, "field 'addPic'");
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
  }

  @Override public void unbind(T target) {
    target.typeImage = null;
    target.typePic = null;
    target.truckUploadedCount = null;
    target.addPic = null;
    target.gridView = null;
  }
}
