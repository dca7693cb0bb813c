/*
 * Binds the six view fields of BusinessSelectAdapter.ViewHolder from an inflated row and clears
 * them again on unbind; ButterKnife.bind in that holder's constructor drives it.
 */
package com.ixtevel.kon.manager.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class BusinessSelectAdapter$ViewHolder$$ViewBinder<T extends BusinessSelectAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is looked up by id as a required view and then cast to the field's declared type.
    // The description string names the field in the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.user_icon, "field 'userIcon'");
    target.userIcon = finder.castView(view, R.id.user_icon, "field 'userIcon'");
    view = finder.findRequiredView(source, R.id.city, "field 'city'");
    target.city = finder.castView(view, R.id.city, "field 'city'");
    view = finder.findRequiredView(source, R.id.business_name, "field 'businessName'");
    target.businessName = finder.castView(view, R.id.business_name, "field 'businessName'");
    view = finder.findRequiredView(source, R.id.contact_name, "field 'contactName'");
    target.contactName = finder.castView(view, R.id.contact_name, "field 'contactName'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.iv_approved, "field 'ivApproved'");
    target.ivApproved = finder.castView(view, R.id.iv_approved, "field 'ivApproved'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the holder's references to the row's views.
    target.userIcon = null;
    target.city = null;
    target.businessName = null;
    target.contactName = null;
    target.address = null;
    target.ivApproved = null;
  }
}
