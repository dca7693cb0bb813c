/*
 * Connects a HeaderHolder to its layout: bind finds the required header view in the source and
 * stores it, cast to the field's type, and unbind clears that field so the holder no longer refers
 * to the view.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ChatAdapter$HeaderHolder$$ViewBinder<T extends ChatAdapter.HeaderHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
  }

  @Override public void unbind(T target) {
    target.header = null;
  }
}
