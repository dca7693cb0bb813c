/*
 * Binds twelve views from the select-contacts layout into the activity's fields, and clears those
 * fields again. For each view, bind finds it by id with findRequiredView, which fails when the id
 * is missing from the layout. It then uses castView to turn it into the field's declared type.
 * unbind sets the same fields back to null. The activity calls ButterKnife.bind(this) right after
 * setContentView, so the fields are filled before initView reads them.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.NoScrollListView;
import com.ixtevel.kon.manager.widget.SideBar;

public class SelectContactsActivity$$ViewBinder<T extends com.ixtevel.kon.manager.ui.activity.SelectContactsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. It only carries the found view into the following
    // castView call.
    View view;
    // Each field is looked up on its own, so the order of these pairs does not matter. The string
    // is only the field description used in the error message.
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView fails if the view with this id is not a Toolbar, so a layout type change must be
    // matched here and in the field.
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.letter, "field 'letter'");
    target.letter = (TextView) finder.castView(view, R.id.letter, "field 'letter'");
    view = (View) finder.findRequiredView(source, R.id.latest_contacts_list, "field 'latestContactsListView'");
    // Both contact lists use the same NoScrollListView widget, bound under separate ids.
    target.latestContactsListView = (NoScrollListView) finder.castView(view, R.id.latest_contacts_list, "field 'latestContactsListView'");
    view = (View) finder.findRequiredView(source, R.id.contacts_list, "field 'contactsListView'");
    target.contactsListView = (NoScrollListView) finder.castView(view, R.id.contacts_list, "field 'contactsListView'");
    view = (View) finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = (View) finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = (TextView) finder.castView(view, R.id.no_data, "field 'noData'");
    view = (View) finder.findRequiredView(source, R.id.letter_dialog, "field 'letterDialog'");
    target.letterDialog = (TextView) finder.castView(view, R.id.letter_dialog, "field 'letterDialog'");
    view = (View) finder.findRequiredView(source, R.id.side_bar, "field 'sideBar'");
    // The side bar is the app's own widget. The activity later gives it letterDialog as its text
    // view.
    target.sideBar = (SideBar) finder.castView(view, R.id.side_bar, "field 'sideBar'");
    view = (View) finder.findRequiredView(source, R.id.tips_layout, "field 'tipsLayout'");
    target.tipsLayout = (LinearLayout) finder.castView(view, R.id.tips_layout, "field 'tipsLayout'");
    view = (View) finder.findRequiredView(source, R.id.icon_grid_view, "field 'iconGridView'");
    target.iconGridView = (GridView) finder.castView(view, R.id.icon_grid_view, "field 'iconGridView'");
    view = (View) finder.findRequiredView(source, R.id.submit_ok, "field 'submitOk'");
    target.submitOk = (Button) finder.castView(view, R.id.submit_ok, "field 'submitOk'");
    view = (View) finder.findRequiredView(source, R.id.latest_layout, "field 'latestLayout'");
    target.latestLayout = (LinearLayout) finder.castView(view, R.id.latest_layout, "field 'latestLayout'");
  }

  /**
   * Clears all twelve bound fields. After this the activity must not touch any of these views.
   */
  @Override public void unbind(T target) {
    // These are the same twelve fields that bind sets, so any binding added to bind needs a
    // matching line here.
    target.toolbar = null;
    target.letter = null;
    target.latestContactsListView = null;
    target.contactsListView = null;
    target.scrollView = null;
    target.noData = null;
    target.letterDialog = null;
    target.sideBar = null;
    target.tipsLayout = null;
    target.iconGridView = null;
    target.submitOk = null;
    target.latestLayout = null;
  }
}
