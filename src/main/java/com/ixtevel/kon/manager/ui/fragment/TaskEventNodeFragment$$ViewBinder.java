/*
 * Fills the three view fields of a TaskEventNodeFragment from a layout and clears them again. bind
 * looks up each required view by id and casts it to the field's type. unbind sets all three fields
 * back to null, so the fragment has no usable view fields between unbind and its next bind.
 */
package com.ixtevel.kon.manager.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.ProgressWebView;

public class TaskEventNodeFragment$$ViewBinder<T extends TaskEventNodeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a missing id or a view of the wrong type stops binding with the
   * quoted field name in the message.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = (LoadingView) finder.castView(view, R.id.loading_view, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = (ProgressWebView) finder.castView(view, R.id.web_view, "field 'webView'");
  }

  /**
   * Only clears the fields; the views themselves stay in the layout the fragment keeps.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.loadingView = null;
    target.webView = null;
  }
}
