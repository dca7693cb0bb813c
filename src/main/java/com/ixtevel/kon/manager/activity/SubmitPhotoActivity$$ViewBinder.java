/*
 * Binds the three views that SubmitPhotoActivity uses (toolbar, list and upload bar) to its fields
 * by resource id. findRequiredView fails with the quoted field description when a view is absent,
 * and castView converts each view to the field's declared type.
 */
package com.ixtevel.kon.manager.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class SubmitPhotoActivity$$ViewBinder<T extends SubmitPhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.upload_layout, "field 'uploadLayout'");
    target.uploadLayout = finder.castView(view, R.id.upload_layout, "field 'uploadLayout'");
  }

  /**
   * Clears the same three fields that bind set, so the activity no longer holds the views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.listView = null;
    target.uploadLayout = null;
  }
}
