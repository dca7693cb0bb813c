/*
 * Generated binder that looks up the six child views of a LoadingView by resource id in the given
 * source and stores them in the target's package-private fields. unbind clears them again. bind
 * needs the layout holding those ids to be inflated first; each lookup is a required one.
 */
package com.ixtevel.kon.manager.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

// Generated code from Butter Knife. Do not modify!
public class LoadingView$$ViewBinder<T extends com.ixtevel.kon.manager.widget.LoadingView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds the view by id, then casts it to the field's type. The quoted
   * field name is the text Butter Knife uses when it reports a missing view or a wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.no_data_image, "field 'noDataImage'");
    target.noDataImage = (ImageView) finder.castView(view, R.id.no_data_image, "field 'noDataImage'");
    view = finder.findRequiredView(source, R.id.no_data_create, "field 'noDataCreate'");
    target.noDataCreate = (Button) finder.castView(view, R.id.no_data_create, "field 'noDataCreate'");
    view = finder.findRequiredView(source, R.id.no_data_tips, "field 'noDataTips'");
    target.noDataTips = (TextView) finder.castView(view, R.id.no_data_tips, "field 'noDataTips'");
    view = finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'");
    target.noDataLayout = (RelativeLayout) finder.castView(view, R.id.no_data_layout, "field 'noDataLayout'");
    view = finder.findRequiredView(source, R.id.ll_loading, "field 'llLoading'");
    target.llLoading = (RelativeLayout) finder.castView(view, R.id.ll_loading, "field 'llLoading'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = (ImageView) finder.castView(view, R.id.loading, "field 'loading'");
  }

  /**
   * Nulls every bound field so the target no longer holds references to the child views.
   */
  @Override public void unbind(T target) {
    target.noDataImage = null;
    target.noDataCreate = null;
    target.noDataTips = null;
    target.noDataLayout = null;
    target.llLoading = null;
    target.loading = null;
  }
}
