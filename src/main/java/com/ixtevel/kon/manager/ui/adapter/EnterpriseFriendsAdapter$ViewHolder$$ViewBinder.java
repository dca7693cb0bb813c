/*
 * Binds the enterprise-friend cell's views to its ViewHolder by id: the swipe layout, logo, name
 * and type label are looked up, cast and stored in the holder's fields. The delete button gets a
 * debounced listener that calls the holder's onClick. unbind nulls the four fields but leaves the
 * listener on the view.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daimajia.swipe.SwipeLayout;
import com.ixtevel.kon.manager.R;

public class EnterpriseFriendsAdapter$ViewHolder$$ViewBinder<T extends EnterpriseFriendsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
    view = finder.findRequiredView(source, R.id.iv_enterprise, "field 'ivEnterprise'");
    target.ivEnterprise = finder.castView(view, R.id.iv_enterprise, "field 'ivEnterprise'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_enterprise_type, "field 'tvEnterpriseType'");
    target.tvEnterpriseType = finder.castView(view, R.id.tv_enterprise_type, "field 'tvEnterpriseType'");
    // The delete button is the only bound click target; the rest of the cell gets no listener
    // here.
    view = finder.findRequiredView(source, R.id.iv_delete, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.swipe = null;
    target.ivEnterprise = null;
    target.tvName = null;
    target.tvEnterpriseType = null;
  }
}
