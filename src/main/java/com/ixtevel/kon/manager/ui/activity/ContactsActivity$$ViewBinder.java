package com.ixtevel.kon.manager.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.NoScrollViewPager;

/**
 * Binds the views to fields and the clicks to onClick(View). Every id is required, so a layout
 * missing one fails at bind time.
 */
public class ContactsActivity$$ViewBinder<T extends com.ixtevel.kon.manager.ui.activity.ContactsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The toolbar is both a field and a click target. The clicked view is passed through, so the
    // id switch in onClick sees R.id.toolbar.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onClick'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // Debouncing drops repeated taps that arrive together, so one gesture cannot switch tabs or
    // scroll twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_contact, "field 'tvContact'");
    target.tvContact = finder.castView(view, R.id.tv_contact, "field 'tvContact'");
    view = finder.findRequiredView(source, R.id.tv_friends, "field 'tvFriends'");
    target.tvFriends = finder.castView(view, R.id.tv_friends, "field 'tvFriends'");
    view = finder.findRequiredView(source, R.id.tv_groups, "field 'tvGroups'");
    target.tvGroups = finder.castView(view, R.id.tv_groups, "field 'tvGroups'");
    view = finder.findRequiredView(source, R.id.iv_arrow_contacts, "field 'ivArrowContacts'");
    target.ivArrowContacts = finder.castView(view, R.id.iv_arrow_contacts, "field 'ivArrowContacts'");
    view = finder.findRequiredView(source, R.id.iv_arrow_friends, "field 'ivArrowFriends'");
    target.ivArrowFriends = finder.castView(view, R.id.iv_arrow_friends, "field 'ivArrowFriends'");
    view = finder.findRequiredView(source, R.id.iv_arrow_groups, "field 'ivArrowGroups'");
    target.ivArrowGroups = finder.castView(view, R.id.iv_arrow_groups, "field 'ivArrowGroups'");
    // ll_contacts, ll_friends and ll_groups are bound for clicks only and are never stored as
    // fields.
    view = finder.findRequiredView(source, R.id.ll_contacts, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_friends, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_groups, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields are cleared. Click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.viewPager = null;
    target.tvContact = null;
    target.tvFriends = null;
    target.tvGroups = null;
    target.ivArrowContacts = null;
    target.ivArrowFriends = null;
    target.ivArrowGroups = null;
  }
}
