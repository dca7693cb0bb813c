/*
 * Binds the pager and the page indicator of a SlideAdsViewPagerFragment from a root view into its
 * package-private fields, and clears both again on unbind. Each lookup is required, so a layout
 * missing either id fails at bind time instead of leaving a null field.
 */
package com.ixtevel.kon.manager.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.SplitePageView;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class SlideAdsViewPagerFragment$$ViewBinder<T extends com.ixtevel.kon.manager.fragment.SlideAdsViewPagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_ager, "field 'viewAger'");
    target.viewAger = finder.castView(view, R.id.view_ager, "field 'viewAger'");
    view = finder.findRequiredView(source, R.id.splite_view, "field 'spliteView'");
    target.spliteView = finder.castView(view, R.id.splite_view, "field 'spliteView'");
  }

  @Override public void unbind(T target) {
    target.viewAger = null;
    target.spliteView = null;
  }
}
