/*
 * Generated binder that finds the marker image and the count text by id in the source view,
 * assigns them to the target's fields, and sets both fields back to null on unbind.
 */
package com.ixtevel.kon.manager.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

// Generated code from Butter Knife. Do not modify!
public class MarkerView$$ViewBinder<T extends com.ixtevel.kon.manager.widget.MarkerView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is a required one; the quoted field name labels the error if a view is missing or
   * has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_marker, "field 'ivMarker'");
    target.ivMarker = (ImageView) finder.castView(view, R.id.iv_marker, "field 'ivMarker'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = (TextView) finder.castView(view, R.id.tv_count, "field 'tvCount'");
  }

  @Override public void unbind(T target) {
    target.ivMarker = null;
    target.tvCount = null;
  }
}
