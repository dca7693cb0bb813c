/*
 * Fills GoodsSelectAdapter.ViewHolder with the five views of a goods row: name, specification,
 * verification badge, type and creation time. Each view is looked up as required and cast to its
 * field's type, so a missing id fails when the row is bound. unbind nulls all five fields so the
 * holder no longer holds the row's views.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class GoodsSelectAdapter$ViewHolder$$ViewBinder<T extends GoodsSelectAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_spec, "field 'tvSpec'");
    target.tvSpec = finder.castView(view, R.id.tv_spec, "field 'tvSpec'");
    // The adapter only switches this badge between visible and gone and never sets its image.
    view = finder.findRequiredView(source, R.id.iv_verify, "field 'ivVerify'");
    target.ivVerify = finder.castView(view, R.id.iv_verify, "field 'ivVerify'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvSpec = null;
    target.ivVerify = null;
    target.tvType = null;
    target.tvTime = null;
  }
}
