/*
 * Binds the views of one EditTaskShareInfoAdapter row into its ViewHolder. bind looks up the icon,
 * mark and name views by id and casts each one into the holder's field. It also sends clicks on
 * the row container to the holder's onClick. unbind clears the three view fields so the holder no
 * longer refers to the row's views.
 */
package com.ixtevel.kon.manager.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class EditTaskShareInfoAdapter$ViewHolder$$ViewBinder<T extends EditTaskShareInfoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_enterprise, "field 'ivEnterprise'");
    target.ivEnterprise = finder.castView(view, R.id.iv_enterprise, "field 'ivEnterprise'");
    view = finder.findRequiredView(source, R.id.iv_mark, "field 'ivMark'");
    target.ivMark = finder.castView(view, R.id.iv_mark, "field 'ivMark'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    // findRequiredView throws if the row has no container with this id. The debouncing listener
    // stops a fast double tap from running onClick twice.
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
