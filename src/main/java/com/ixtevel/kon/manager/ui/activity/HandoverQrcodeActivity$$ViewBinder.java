/*
 * Wires the views of HandoverQrcodeActivity's layout into its package-visible fields and releases
 * them again. bind looks up each view by resource id in the source and casts it to the field's
 * declared type. unbind nulls the same nine fields, so the activity no longer refers to the view
 * tree.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.LoadingView;

public class HandoverQrcodeActivity$$ViewBinder<T extends HandoverQrcodeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids fails here, during binding,
   * rather than leaving a null field. The quoted field name is the text used in that failure's
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_from, "field 'tvFrom'");
    target.tvFrom = finder.castView(view, R.id.tv_from, "field 'tvFrom'");
    view = finder.findRequiredView(source, R.id.tv_to, "field 'tvTo'");
    target.tvTo = finder.castView(view, R.id.tv_to, "field 'tvTo'");
    view = finder.findRequiredView(source, R.id.tv_order, "field 'tvOrder'");
    target.tvOrder = finder.castView(view, R.id.tv_order, "field 'tvOrder'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_spec, "field 'tvSpec'");
    target.tvSpec = finder.castView(view, R.id.tv_spec, "field 'tvSpec'");
    view = finder.findRequiredView(source, R.id.tv_quantity, "field 'tvQuantity'");
    target.tvQuantity = finder.castView(view, R.id.tv_quantity, "field 'tvQuantity'");
    view = finder.findRequiredView(source, R.id.iv_code, "field 'ivCode'");
    target.ivCode = finder.castView(view, R.id.iv_code, "field 'ivCode'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
  }

  /**
   * Must clear exactly the fields that bind sets. A field added to bind but not nulled here would
   * keep its view reachable after unbind.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvFrom = null;
    target.tvTo = null;
    target.tvOrder = null;
    target.tvName = null;
    target.tvSpec = null;
    target.tvQuantity = null;
    target.ivCode = null;
    target.loadingView = null;
  }
}
