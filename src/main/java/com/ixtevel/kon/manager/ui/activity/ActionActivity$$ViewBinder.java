/*
 * Binds ActionActivity's toolbar, web view and title text by id into the activity's fields and
 * clears them on unbind. Each lookup is required, so a layout missing any of these ids fails at
 * bind time instead of leaving a field null.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.view.View;

import com.ixtevel.kon.manager.R;

public class ActionActivity$$ViewBinder<T extends com.ixtevel.kon.manager.ui.activity.ActionActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
    view = finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.title, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.webView = null;
    target.tvTitle = null;
  }
}
