/*
 * Binds the toolbar, pager and tab strip of a TaskDetailActivity to their layout views and clears
 * them again. bind must run before the activity touches those fields, and after unbind they are
 * null.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class TaskDetailActivity$$ViewBinder<T extends TaskDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The pager is looked up under the id view_ager, the same id the activity's @Bind on viewPager
    // uses, so both must change together.
    view = finder.findRequiredView(source, R.id.view_ager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_ager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.viewPager = null;
    target.tabLayout = null;
  }
}
