/*
 * Connects eight views of a ContactsFragment layout to the fragment's package-visible fields and
 * releases them again. bind finds each id in the source, casts the view to the field's declared
 * type and assigns it, and unbind sets the same fields back to null. ContactsFragment calls
 * ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView, so the fields are
 * non-null only between those calls.
 */
package com.ixtevel.kon.manager.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.SideBar;

public class ContactsFragment$$ViewBinder<T extends com.ixtevel.kon.manager.fragment.ContactsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from source, with the quoted field description
   * in the message, so a layout lacking any of these ids fails here instead of leaving a null
   * field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.my_contact, "field 'myContact'");
    target.myContact = finder.castView(view, R.id.my_contact, "field 'myContact'");
    view = finder.findRequiredView(source, R.id.my_group, "field 'myGroup'");
    target.myGroup = finder.castView(view, R.id.my_group, "field 'myGroup'");
    view = finder.findRequiredView(source, R.id.friends_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.friends_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.letter_dialog, "field 'letterDialog'");
    target.letterDialog = finder.castView(view, R.id.letter_dialog, "field 'letterDialog'");
    view = finder.findRequiredView(source, R.id.side_bar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.side_bar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.tips_layout, "field 'tipsLayout'");
    target.tipsLayout = finder.castView(view, R.id.tips_layout, "field 'tipsLayout'");
  }

  /**
   * ContactsFragment's group-response callback relies on listView and noData being null after this
   * runs.
   */
  @Override public void unbind(T target) {
    target.topLayout = null;
    target.myContact = null;
    target.myGroup = null;
    target.listView = null;
    target.letterDialog = null;
    target.sideBar = null;
    target.noData = null;
    target.tipsLayout = null;
  }
}
