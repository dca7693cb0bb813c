/*
 * Connects DriverAdapter.ViewHolder to its row layout: bind looks up each required view in the
 * source, stores the typed views in the holder's fields, and routes taps on the check, edit and
 * delete icons to the holder's one onClick method, which tells them apart by view id. unbind
 * clears only the stored fields, and the click listeners stay attached to the views.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daimajia.swipe.SwipeLayout;
import com.ixtevel.kon.manager.R;

public class DriverAdapter$ViewHolder$$ViewBinder<T extends DriverAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the description text if the id is absent, and castView fails if
    // the view is of another type, so the layout must hold every one of these ids with a matching
    // type.
    view = finder.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onClick'");
    target.ivCheck = finder.castView(view, R.id.iv_check, "field 'ivCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_driver, "field 'ivDriver'");
    target.ivDriver = finder.castView(view, R.id.iv_driver, "field 'ivDriver'");
    view = finder.findRequiredView(source, R.id.iv_verify, "field 'ivVerify'");
    target.ivVerify = finder.castView(view, R.id.iv_verify, "field 'ivVerify'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
    // Edit and delete are bound only for clicks and have no holder field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.iv_edit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    target.ivCheck = null;
    target.ivDriver = null;
    target.ivVerify = null;
    target.tvName = null;
    target.tvPhone = null;
    target.swipe = null;
  }
}
