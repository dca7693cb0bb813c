/*
 * Binds the more-goods row and the no-data LoadingView of a TaskBaseFragment from a root view, and
 * nulls both fields on unbind. Each view is required, so a missing id or a view of the wrong type
 * throws during bind.
 */
package com.ixtevel.kon.manager.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.LoadingView;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class TaskBaseFragment$$ViewBinder<T extends com.ixtevel.kon.manager.fragment.TaskBaseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.more_layout, "field 'moreLayout'");
    target.moreLayout = finder.castView(view, R.id.more_layout, "field 'moreLayout'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
  }

  @Override public void unbind(T target) {
    target.moreLayout = null;
    target.noData = null;
  }
}
