/*
 * Binds the share-member cell's views to its ViewHolder: each required id is looked up in the
 * source view and cast into the matching holder field, and the cell root gets a debounced click
 * listener that forwards to the holder's onClick. bind must run before any field is read.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.AdjustTextView;

public class EditTaskShareMemberAdapter$ViewHolder$$ViewBinder<T extends EditTaskShareMemberAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_enterprise, "field 'ivEnterprise'");
    target.ivEnterprise = finder.castView(view, R.id.iv_enterprise, "field 'ivEnterprise'");
    view = finder.findRequiredView(source, R.id.iv_mark, "field 'ivMark'");
    target.ivMark = finder.castView(view, R.id.iv_mark, "field 'ivMark'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    // The root, rl_boot, is the only bound click target, and this is a required lookup, so a
    // layout without this id fails during bind.
    view = finder.findRequiredView(source, R.id.rl_boot, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivEnterprise = null;
    target.ivMark = null;
    target.tvName = null;
  }
}
