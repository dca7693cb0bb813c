/*
 * Binds each field of a split-picture row holder to its view in the inflated row by resource id,
 * and nulls them all on unbind. It is reached through ButterKnife.bind in the holder's
 * constructor, before getView uses the fields.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class SplitPictureAdapter$ViewHolder$$ViewBinder<T extends SplitPictureAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw with the quoted field name, so every one of these
    // views must exist in the row layout.
    view = finder.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
    // bottomView is declared as a plain View, so it is assigned without castView.
    target.bottomView = view;
    view = finder.findRequiredView(source, R.id.handover_type_image, "field 'handoverTypeImage'");
    target.handoverTypeImage = finder.castView(view, R.id.handover_type_image, "field 'handoverTypeImage'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    // managerPicture is bound to the manage_evalution id, the same id the evaluation rows use for
    // their button.
    view = finder.findRequiredView(source, R.id.manage_evalution, "field 'managerPicture'");
    target.managerPicture = finder.castView(view, R.id.manage_evalution, "field 'managerPicture'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.tv_tips, "field 'tvTips'");
    view = finder.findRequiredView(source, R.id.truck_no_city, "field 'truckNoCity'");
    target.truckNoCity = finder.castView(view, R.id.truck_no_city, "field 'truckNoCity'");
    view = finder.findRequiredView(source, R.id.truck_no, "field 'truckNo'");
    target.truckNo = finder.castView(view, R.id.truck_no, "field 'truckNo'");
    view = finder.findRequiredView(source, R.id.truck_layout, "field 'truckLayout'");
    target.truckLayout = finder.castView(view, R.id.truck_layout, "field 'truckLayout'");
    view = finder.findRequiredView(source, R.id.rl_divider_top, "field 'rlDividerTop'");
    target.rlDividerTop = finder.castView(view, R.id.rl_divider_top, "field 'rlDividerTop'");
    view = finder.findRequiredView(source, R.id.rl_divider_bottom, "field 'rlDividerBottom'");
    target.rlDividerBottom = finder.castView(view, R.id.rl_divider_bottom, "field 'rlDividerBottom'");
  }

  @Override
  public void unbind(T target) {
    // Releases all ten view references set in bind.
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
