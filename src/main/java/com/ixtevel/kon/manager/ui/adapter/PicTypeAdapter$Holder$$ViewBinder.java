/*
 * Binds the eight view fields of a PicTypeAdapter row holder to views in the row layout, and
 * clears them again on unbind. ButterKnife runs bind from ButterKnife.bind in the holder
 * constructor. Each field is looked up by its resource id. The quoted string passed with each
 * lookup is only the field description shown in the error when a view is missing or has the wrong
 * type.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class PicTypeAdapter$Holder$$ViewBinder<T extends PicTypeAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup. findRequiredView fails at once if the layout lacks the id, so each
    // of these eight views must exist in the row layout.
    View view;
    view = finder.findRequiredView(source, R.id.type_image, "field 'typeImage'");
    target.typeImage = finder.castView(view, R.id.type_image, "field 'typeImage'");
    view = finder.findRequiredView(source, R.id.type_pic, "field 'typePic'");
    target.typePic = finder.castView(view, R.id.type_pic, "field 'typePic'");
    view = finder.findRequiredView(source, R.id.truck_uploaded_count, "field 'truckUploadedCount'");
    target.truckUploadedCount = finder.castView(view, R.id.truck_uploaded_count, "field 'truckUploadedCount'");
    view = finder.findRequiredView(source, R.id.iv_add_pic_s, "field 'ivAddPicS'");
    target.ivAddPicS = finder.castView(view, R.id.iv_add_pic_s, "field 'ivAddPicS'");
    view = finder.findRequiredView(source, R.id.iv_add_pic_b, "field 'ivAddPicB'");
    target.ivAddPicB = finder.castView(view, R.id.iv_add_pic_b, "field 'ivAddPicB'");
    view = finder.findRequiredView(source, R.id.tv_mark, "field 'tvMark'");
    target.tvMark = finder.castView(view, R.id.tv_mark, "field 'tvMark'");
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
    // bottomDivider is declared as a plain View, so the found view is assigned directly, without
    // castView.
    view = finder.findRequiredView(source, R.id.bottom_divider, "field 'bottomDivider'");
    target.bottomDivider = view;
  }

  /**
   * Nulls every field bound above so the holder no longer references the row's views. The fields
   * must not be used again until bind runs.
   */
  @Override public void unbind(T target) {
    target.typeImage = null;
    target.typePic = null;
    target.truckUploadedCount = null;
    target.ivAddPicS = null;
    target.ivAddPicB = null;
    target.tvMark = null;
    target.gridView = null;
    target.bottomDivider = null;
  }
}
