/*
 * Binds each view field of a SelectContactsAdapter.ViewHolder to its view in a row layout by
 * resource id, and clears those fields again on unbind. Every view is looked up with
 * findRequiredView, so a layout missing any of the ten ids fails at bind time with a message
 * naming the field. castView converts each found view to the field's declared type.
 */
package com.ixtevel.kon.manager.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class SelectContactsAdapter$ViewHolder$$ViewBinder<T extends SelectContactsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view the holder's constructor passes in. Fields declared as plain View take
   * the found view directly, with no cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.boot, "field 'boot'");
    target.boot = finder.castView(view, R.id.boot, "field 'boot'");
    view = finder.findRequiredView(source, R.id.letter_top, "field 'letterTop'");
    target.letterTop = view;
    view = finder.findRequiredView(source, R.id.letter, "field 'letter'");
    target.letter = finder.castView(view, R.id.letter, "field 'letter'");
    view = finder.findRequiredView(source, R.id.letter_bottom, "field 'letterBottom'");
    target.letterBottom = view;
    view = finder.findRequiredView(source, R.id.iv_check, "field 'ivCheck'");
    target.ivCheck = finder.castView(view, R.id.iv_check, "field 'ivCheck'");
    view = finder.findRequiredView(source, R.id.user_icon, "field 'userIcon'");
    target.userIcon = finder.castView(view, R.id.user_icon, "field 'userIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.line_view, "field 'lineView'");
    target.lineView = view;
    view = finder.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.lineBottom = view;
  }

  /**
   * Nulls every field set in bind, so the holder no longer keeps references to the row's views.
   */
  @Override public void unbind(T target) {
    target.boot = null;
    target.letterTop = null;
    target.letter = null;
    target.letterBottom = null;
    target.ivCheck = null;
    target.userIcon = null;
    target.tvName = null;
    target.tvMobile = null;
    target.lineView = null;
    target.lineBottom = null;
  }
}
