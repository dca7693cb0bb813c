/*
 * Binds the enterprise row's three views into the holder's fields by id, failing with the quoted
 * description when a view is missing. Clicks on the logo are routed to the holder's onClick
 * through a debouncing listener. unbind clears the fields.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class BelongToEnterprisesAdapter$ViewHolder$$ViewBinder<T extends BelongToEnterprisesAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_enterprise, "field 'ivEnterprise' and method 'onClick'");
    target.ivEnterprise = finder.castView(view, R.id.iv_enterprise, "field 'ivEnterprise'");
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not open two
    // brief dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_flagship, "field 'ivFlagship'");
    target.ivFlagship = finder.castView(view, R.id.iv_flagship, "field 'ivFlagship'");
    view = finder.findRequiredView(source, R.id.tv_role, "field 'tvRole'");
    target.tvRole = finder.castView(view, R.id.tv_role, "field 'tvRole'");
  }

  @Override public void unbind(T target) {
    target.ivEnterprise = null;
    target.ivFlagship = null;
    target.tvRole = null;
  }
}
