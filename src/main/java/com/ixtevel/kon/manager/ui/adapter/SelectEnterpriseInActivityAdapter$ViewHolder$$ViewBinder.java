/*
 * Resolves the four views of an enterprise row from the source, casts each to its field type and
 * stores it on the holder so that getView can fill them, and unbind nulls the fields again. Each
 * lookup is required, so a row layout missing any of these ids fails during bind with the field's
 * name in the message.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class SelectEnterpriseInActivityAdapter$ViewHolder$$ViewBinder<T extends SelectEnterpriseInActivityAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.iv_mark, "field 'ivMark'");
    target.ivMark = finder.castView(view, R.id.iv_mark, "field 'ivMark'");
    view = finder.findRequiredView(source, R.id.tv_enterprise, "field 'tvEnterprise'");
    target.tvEnterprise = finder.castView(view, R.id.tv_enterprise, "field 'tvEnterprise'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
  }

  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.ivMark = null;
    target.tvEnterprise = null;
    target.tvType = null;
  }
}
