/*
 * Fills the message row holder's time, avatar, title and summary fields from the views with
 * matching ids, failing with the quoted description if any view is absent. unbind nulls all four
 * so the holder no longer references the views.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class BusinessMessageAdapter$MessageHolder$$ViewBinder<T extends BusinessMessageAdapter.MessageHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    // The avatar view with id iv_user_icon is stored in the field named icon.
    view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.iv_user_icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.summary, "field 'summary'");
    target.summary = finder.castView(view, R.id.summary, "field 'summary'");
  }

  @Override public void unbind(T target) {
    target.time = null;
    target.icon = null;
    target.title = null;
    target.summary = null;
  }
}
