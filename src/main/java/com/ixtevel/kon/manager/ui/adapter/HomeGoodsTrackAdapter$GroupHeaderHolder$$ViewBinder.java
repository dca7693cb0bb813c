package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class HomeGoodsTrackAdapter$GroupHeaderHolder$$ViewBinder<T extends HomeGoodsTrackAdapter.GroupHeaderHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_group_header, "field 'tvGroupHeader' and method 'onClick'");
    target.tvGroupHeader = finder.castView(view, R.id.tv_group_header, "field 'tvGroupHeader'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvGroupHeader = null;
  }
}
