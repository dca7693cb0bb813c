/*
 * Copies the toolbar, web view and title views from a source into an ActionActivity's fields
 * during bind, and clears those same three fields during unbind. Each lookup is required. A
 * missing view therefore fails at bind time with the field name in its message, instead of leaving
 * a null field.
 */
package com.ixtevel.kon.manager.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.ProgressWebView;

public class ActionActivity$$ViewBinder<T extends com.ixtevel.kon.manager.activity.ActionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
