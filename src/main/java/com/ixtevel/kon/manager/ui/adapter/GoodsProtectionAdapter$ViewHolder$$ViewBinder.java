/*
 * Connects the three views of a goods-protection row to the holder's fields and clears them again.
 * bind looks up each id as a required view, so a missing id fails at bind time, and casts it to
 * the field's type. The field boot takes the view whose id is root, and unbind nulls the same
 * three fields.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class GoodsProtectionAdapter$ViewHolder$$ViewBinder<T extends GoodsProtectionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // boot is the row view that the adapter attaches its toggle click handler to.
    view = finder.findRequiredView(source, R.id.root, "field 'boot'");
    target.boot = finder.castView(view, R.id.root, "field 'boot'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.switch_check, "field 'switchCheck'");
    target.switchCheck = finder.castView(view, R.id.switch_check, "field 'switchCheck'");
  }

  @Override public void unbind(T target) {
    target.boot = null;
    target.tvTip = null;
    target.switchCheck = null;
  }
}
