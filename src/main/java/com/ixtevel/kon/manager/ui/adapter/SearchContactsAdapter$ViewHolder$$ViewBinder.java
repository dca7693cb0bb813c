/*
 * ButterKnife view binder for one search-result row. `bind` looks up each required view in the
 * inflated row by id, casts it to the holder field's type and stores it on the target holder. It
 * then gives four views debouncing click listeners that all forward to the holder's single
 * `onClick`, which tells them apart by view id. `unbind` clears the stored fields again. The
 * quoted text passed with each lookup names the field or method it is for, so that a missing view
 * can be reported against that name.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daimajia.swipe.SwipeLayout;
import com.ixtevel.kon.manager.R;

public class SearchContactsAdapter$ViewHolder$$ViewBinder<T extends SearchContactsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.default_icon, "field 'defaultIcon'");
    target.defaultIcon = (ImageView) finder.castView(view, R.id.default_icon, "field 'defaultIcon'");
    view = finder.findRequiredView(source, R.id.user_icon, "field 'userIcon'");
    target.userIcon = (ImageView) finder.castView(view, R.id.user_icon, "field 'userIcon'");
    view = finder.findRequiredView(source, R.id.tv_mark, "field 'tvMark'");
    target.tvMark = (TextView) finder.castView(view, R.id.tv_mark, "field 'tvMark'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.fl_name, "field 'flName'");
    target.flName = (FrameLayout) finder.castView(view, R.id.fl_name, "field 'flName'");
    view = finder.findRequiredView(source, R.id.phone_number, "field 'phoneNumber'");
    target.phoneNumber = (TextView) finder.castView(view, R.id.phone_number, "field 'phoneNumber'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
    target.tvSearch = (TextView) finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = (SwipeLayout) finder.castView(view, R.id.swipe, "field 'swipe'");
    view = finder.findRequiredView(source, R.id.line_bottom_long, "field 'lineBottomLong'");
    // The divider is kept as a plain View, so it needs no cast.
    target.lineBottomLong = view;
    // For listener targets the label names the method 'onClick' rather than a field, since no
    // field is assigned from this view.
    view = finder.findRequiredView(source, R.id.root, "method 'onClick'");
    // DebouncingOnClickListener filters out clicks that repeat in quick succession before calling
    // doClick, so a double tap does not run the handler twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_front_swipe, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_edit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_delete, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the nine view fields are nulled; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.defaultIcon = null;
    target.userIcon = null;
    target.tvMark = null;
    target.tvName = null;
    target.flName = null;
    target.phoneNumber = null;
    target.tvSearch = null;
    target.swipe = null;
    target.lineBottomLong = null;
  }
}
