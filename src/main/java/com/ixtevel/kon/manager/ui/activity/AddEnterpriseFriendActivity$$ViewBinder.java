/*
 * Connects AddEnterpriseFriendActivity's eight annotated fields to the views of its layout and
 * clears them on unbind. bind finds each required id in the source, casts the view to the field
 * type and assigns it. The back icon and the add button also get debounced listeners, and both
 * call onClick(View), which tells them apart by view id. unbind nulls the fields but leaves the
 * listeners attached to the views.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class AddEnterpriseFriendActivity$$ViewBinder<T extends AddEnterpriseFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its quoted description when the id is missing, so bind needs all
    // eight ids to be present in the layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = finder.castView(view, R.id.btn_add, "field 'btnAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id and the field are both spelled scrool, and the id must match the layout resource
    // exactly.
    view = finder.findRequiredView(source, R.id.scrool_view, "field 'scroolView'");
    target.scroolView = finder.castView(view, R.id.scrool_view, "field 'scroolView'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.etCode = null;
    target.tvCode = null;
    target.tvName = null;
    target.tvType = null;
    target.ivLogo = null;
    target.btnAdd = null;
    target.scroolView = null;
  }
}
