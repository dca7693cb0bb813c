/*
 * Binds MessageActivity's six view fields to their layout ids by a required lookup and a cast, and
 * nulls the same six in unbind. No click listeners are attached here, so MessageActivity wires its
 * own listeners after binding.
 */
package com.ixtevel.kon.manager.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The field listView is bound to id message_list, so field name and id differ; renaming either
    // must keep this pairing.
    view = finder.findRequiredView(source, R.id.message_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.message_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.tips_layout, "field 'tipsLayout'");
    target.tipsLayout = finder.castView(view, R.id.tips_layout, "field 'tipsLayout'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.listView = null;
    target.refreshLayout = null;
    target.noData = null;
    target.tipsLayout = null;
    target.loadingView = null;
  }
}
