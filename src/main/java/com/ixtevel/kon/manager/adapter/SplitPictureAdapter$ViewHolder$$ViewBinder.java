/*
 * Binds the ten view fields of SplitPictureAdapter's row holder to views looked up by id in a row,
 * and clears them again. ButterKnife calls bind with a Finder and a source, which here is the row
 * View passed to the holder constructor. Each field is found with findRequiredView and then cast
 * with castView to its declared type. unbind nulls the same ten fields so the holder stops
 * referencing the row's views.
 */
package com.ixtevel.kon.manager.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

/**
 * T is bounded to the adapter's holder, so every field name assigned below must match a field
 * declared there.
 */
public class SplitPictureAdapter$ViewHolder$$ViewBinder<T extends SplitPictureAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // bottomView is declared as a plain View, so it is stored without a castView step; the quoted
    // string names the field in the error raised when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
    target.bottomView = view;
    view = finder.findRequiredView(source, R.id.handover_type_image, "field 'handoverTypeImage'");
    target.handoverTypeImage = (ImageView) finder.castView(view, R.id.handover_type_image, "field 'handoverTypeImage'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
    // The id manage_evalution fills the field managerPicture, so a rename has to change the id,
    // the field and this description string together.
    view = finder.findRequiredView(source, R.id.manage_evalution, "field 'managerPicture'");
    target.managerPicture = (Button) finder.castView(view, R.id.manage_evalution, "field 'managerPicture'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
    target.tvTips = (TextView) finder.castView(view, R.id.tv_tips, "field 'tvTips'");
    view = finder.findRequiredView(source, R.id.truck_no_city, "field 'truckNoCity'");
    target.truckNoCity = (TextView) finder.castView(view, R.id.truck_no_city, "field 'truckNoCity'");
    view = finder.findRequiredView(source, R.id.truck_no, "field 'truckNo'");
    target.truckNo = (TextView) finder.castView(view, R.id.truck_no, "field 'truckNo'");
    view = finder.findRequiredView(source, R.id.truck_layout, "field 'truckLayout'");
    target.truckLayout = (RelativeLayout) finder.castView(view, R.id.truck_layout, "field 'truckLayout'");
    view = finder.findRequiredView(source, R.id.rl_divider_top, "field 'rlDividerTop'");
    target.rlDividerTop = (RelativeLayout) finder.castView(view, R.id.rl_divider_top, "field 'rlDividerTop'");
    view = finder.findRequiredView(source, R.id.rl_divider_bottom, "field 'rlDividerBottom'");
    target.rlDividerBottom = (RelativeLayout) finder.castView(view, R.id.rl_divider_bottom, "field 'rlDividerBottom'");
  }

  /**
   * Every field set in bind is nulled here, so a field added to bind needs a matching line.
   */
  @Override public void unbind(T target) {
    target.bottomView = null;
    target.handoverTypeImage = null;
    target.name = null;
    target.managerPicture = null;
    target.tvTips = null;
    target.truckNoCity = null;
    target.truckNo = null;
    target.truckLayout = null;
    target.rlDividerTop = null;
    target.rlDividerBottom = null;
  }
}
