/*
 * Looks up each view that a contact row's holder needs in the given source, casts it to the
 * field's type and stores it on the holder, so bind must run before the adapter touches those
 * fields. unbind clears the fields again. The root view also gets a ButterKnife debouncing click
 * listener that forwards each accepted click to the holder's OnClick method, so row clicks reach
 * the adapter through that method.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class SelectContactsAdapter$ContactHolder$$ViewBinder<T extends SelectContactsAdapter.ContactHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_check, "field 'ivCheck'");
    target.ivCheck = finder.castView(view, R.id.iv_check, "field 'ivCheck'");
    view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'ivUserIcon'");
    target.ivUserIcon = finder.castView(view, R.id.iv_user_icon, "field 'ivUserIcon'");
    view = finder.findRequiredView(source, R.id.tv_mark, "field 'tvMark'");
    target.tvMark = finder.castView(view, R.id.tv_mark, "field 'tvMark'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.fl_name, "field 'flName'");
    target.flName = finder.castView(view, R.id.fl_name, "field 'flName'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    // lineView is declared as a plain View, so the found view is stored as it is, with no cast.
    view = finder.findRequiredView(source, R.id.line_bottom_long, "field 'lineView'");
    target.lineView = view;
    // findRequiredView fails if the layout lacks this id, and the description names the method
    // that needed the view instead of a field.
    view = finder.findRequiredView(source, R.id.root, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Only the seven fields are reset to null; the listener set on the root view in bind stays
   * attached to that view.
   */
  @Override public void unbind(T target) {
    target.ivCheck = null;
    target.ivUserIcon = null;
    target.tvMark = null;
    target.tvName = null;
    target.flName = null;
    target.tvMobile = null;
    target.lineView = null;
  }
}
