/*
 * Assigns VersionDivisionActivity's toolbar, tab strip, app bar, pager and logo fields from the
 * layout by id. It fails with the quoted field name when a view is missing, and unbind clears all
 * five.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

// Generated code from Butter Knife. Do not modify!
public class VersionDivisionActivity$$ViewBinder<T extends VersionDivisionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is cast to its field's declared type as it is found, so the layout must use those
   * view classes for these ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.app_bar, "field 'appBar'");
    target.appBar = finder.castView(view, R.id.app_bar, "field 'appBar'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
  }

  /**
   * Clears the same five fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tab = null;
    target.appBar = null;
    target.viewPager = null;
    target.ivLogo = null;
  }
}
