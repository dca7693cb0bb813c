/*
 * Looks up five child views of one row in the contact search list and stores them in
 * SearchContactsAdapter.ViewHolder. The avatar and the two text views are cast to their types, and
 * the two line views are stored as plain Views. The unbind method sets all five fields back to
 * null.
 */
package com.ixtevel.kon.manager.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class SearchContactsAdapter$ViewHolder$$ViewBinder<T extends SearchContactsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_icon, "field 'userIcon'");
    target.userIcon = (ImageView) finder.castView(view, R.id.user_icon, "field 'userIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    // The view with id tv_enterprise_type is stored in the field tvMobile.
    view = finder.findRequiredView(source, R.id.tv_enterprise_type, "field 'tvMobile'");
    target.tvMobile = (TextView) finder.castView(view, R.id.tv_enterprise_type, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.line_view, "field 'lineView'");
    target.lineView = view;
    view = finder.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.lineBottom = view;
  }

  @Override public void unbind(T target) {
    target.userIcon = null;
    target.tvName = null;
    target.tvMobile = null;
    target.lineView = null;
    target.lineBottom = null;
  }
}
