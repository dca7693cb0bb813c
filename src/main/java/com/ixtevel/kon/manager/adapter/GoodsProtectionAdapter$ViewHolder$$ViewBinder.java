/*
 * Binds the views of one GoodsProtectionAdapter row into its ViewHolder. bind finds the container,
 * the tip text and the check box by id and casts each one into the holder's field, throwing if the
 * row lacks any of them. unbind sets all three fields back to null, and no click listeners are
 * attached here.
 */
package com.ixtevel.kon.manager.adapter;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class GoodsProtectionAdapter$ViewHolder$$ViewBinder<T extends GoodsProtectionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.boot, "field 'boot'");
    target.boot = finder.castView(view, R.id.boot, "field 'boot'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.switch_check, "field 'switchCheck'");
    target.switchCheck = finder.castView(view, R.id.switch_check, "field 'switchCheck'");
  }

  @Override
  public void unbind(T target) {
    target.boot = null;
    target.tvTip = null;
    target.switchCheck = null;
  }
}
