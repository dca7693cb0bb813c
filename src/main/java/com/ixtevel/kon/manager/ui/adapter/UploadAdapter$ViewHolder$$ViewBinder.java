/*
 * Connects the six views of an upload row to the holder and sends clicks on the picture and on the
 * delete icon to the holder's onClick. bind finds each required view by id in source and casts it
 * to the field's type. For those two views it also installs a DebouncingOnClickListener, which
 * drops clicks that arrive while an earlier one is still being handled. unbind nulls the view
 * fields.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class UploadAdapter$ViewHolder$$ViewBinder<T extends UploadAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pic, "field 'pic' and method 'onClick'");
    target.pic = finder.castView(view, R.id.pic, "field 'pic'");
    // Both listeners pass on the clicked view, so onClick can tell the picture from the delete
    // icon by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.uploading, "field 'uploading'");
    target.uploading = finder.castView(view, R.id.uploading, "field 'uploading'");
    view = finder.findRequiredView(source, R.id.upload_status, "field 'uploadStatus'");
    target.uploadStatus = finder.castView(view, R.id.upload_status, "field 'uploadStatus'");
    view = finder.findRequiredView(source, R.id.ic_delete, "field 'icDelete' and method 'onClick'");
    target.icDelete = finder.castView(view, R.id.ic_delete, "field 'icDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pic_time, "field 'picTime'");
    target.picTime = finder.castView(view, R.id.pic_time, "field 'picTime'");
    view = finder.findRequiredView(source, R.id.pic_location, "field 'picLocation'");
    target.picLocation = finder.castView(view, R.id.pic_location, "field 'picLocation'");
  }

  /**
   * Listeners installed in bind stay on the views; only the holder's references are cleared.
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
