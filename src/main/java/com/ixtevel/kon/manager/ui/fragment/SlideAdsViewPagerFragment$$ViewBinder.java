/*
 * Binds the ad pager and its page indicator into SlideAdsViewPagerFragment's fields and nulls both
 * on unbind; either missing id fails the bind, naming the field.
 */
package com.ixtevel.kon.manager.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.SplitePageView;

public class SlideAdsViewPagerFragment$$ViewBinder<T extends SlideAdsViewPagerFragment>
    implements ButterKnife.ViewBinder<T> {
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
