/*
 * Binds and releases HeaderHolder's header view: bind finds R.id.header and stores it, and unbind
 * sets the field back to null.
 */
package com.ixtevel.kon.manager.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class MyGoodsTrackAdapter$HeaderHolder$$ViewBinder<T extends com.ixtevel.kon.manager.adapter.MyGoodsTrackAdapter.HeaderHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    // castView converts the view to the field's LinearLayout type and fails with the field name on
    // a type mismatch.
    target.header = finder.castView(view, R.id.header, "field 'header'");
  }

  @Override public void unbind(T target) {
    target.header = null;
  }
}
