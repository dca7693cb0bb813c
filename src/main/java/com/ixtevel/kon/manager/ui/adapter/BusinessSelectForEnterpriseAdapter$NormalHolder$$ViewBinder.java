/*
 * Looks up the six views of a company row by resource id, casts each to its field's type and
 * stores it on the holder; unbind sets the same six fields back to null.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class BusinessSelectForEnterpriseAdapter$NormalHolder$$ViewBinder<T extends BusinessSelectForEnterpriseAdapter.NormalHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is not in the row,
    // so every one of these ids must exist in the inflated row layout.
    view = finder.findRequiredView(source, R.id.user_icon, "field 'userIcon'");
    target.userIcon = (ImageView) finder.castView(view, R.id.user_icon, "field 'userIcon'");
    view = finder.findRequiredView(source, R.id.city, "field 'city'");
    target.city = (TextView) finder.castView(view, R.id.city, "field 'city'");
    view = finder.findRequiredView(source, R.id.business_name, "field 'businessName'");
    target.businessName = (TextView) finder.castView(view, R.id.business_name, "field 'businessName'");
    view = finder.findRequiredView(source, R.id.contact_name, "field 'contactName'");
    target.contactName = (TextView) finder.castView(view, R.id.contact_name, "field 'contactName'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = (TextView) finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.iv_approved, "field 'ivApproved'");
    target.ivApproved = (ImageView) finder.castView(view, R.id.iv_approved, "field 'ivApproved'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same six fields that bind set, so the holder keeps no reference to the old row's
    // views.
    target.userIcon = null;
    target.city = null;
    target.businessName = null;
    target.contactName = null;
    target.address = null;
    target.ivApproved = null;
  }
}
