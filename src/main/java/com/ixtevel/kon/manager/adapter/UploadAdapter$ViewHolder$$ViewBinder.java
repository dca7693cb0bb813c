/*
 * Fills the six view fields of UploadAdapter.ViewHolder from an inflated row. bind looks each view
 * up by id in the source and casts it to the field's type, failing with the field name in the
 * message if a required id is missing. unbind sets all six fields back to null. ButterKnife.bind
 * in the holder's constructor reaches this class by its name.
 */
package com.ixtevel.kon.manager.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class UploadAdapter$ViewHolder$$ViewBinder<T extends com.ixtevel.kon.manager.adapter.UploadAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.pic, "field 'pic'");
    target.pic = (ImageView) finder.castView(view, R.id.pic, "field 'pic'");
    view = (View) finder.findRequiredView(source, R.id.uploading, "field 'uploading'");
    target.uploading = (ImageView) finder.castView(view, R.id.uploading, "field 'uploading'");
    view = (View) finder.findRequiredView(source, R.id.upload_status, "field 'uploadStatus'");
    target.uploadStatus = (ImageView) finder.castView(view, R.id.upload_status, "field 'uploadStatus'");
    view = (View) finder.findRequiredView(source, R.id.ic_delete, "field 'icDelete'");
    target.icDelete = (ImageView) finder.castView(view, R.id.ic_delete, "field 'icDelete'");
    view = (View) finder.findRequiredView(source, R.id.pic_time, "field 'picTime'");
    target.picTime = (TextView) finder.castView(view, R.id.pic_time, "field 'picTime'");
    view = (View) finder.findRequiredView(source, R.id.pic_location, "field 'picLocation'");
    target.picLocation = (TextView) finder.castView(view, R.id.pic_location, "field 'picLocation'");
  }

  /**
   * Drops the view references so that a holder kept after its row goes away no longer points at
   * those views.
   */
  @Override public void unbind(T target) {
    target.pic = null;
    target.uploading = null;
    target.uploadStatus = null;
    target.icDelete = null;
    target.picTime = null;
    target.picLocation = null;
  }
}
