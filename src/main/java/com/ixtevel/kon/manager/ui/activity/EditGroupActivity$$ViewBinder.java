/*
 * Looks up the edit-group screen's views by id and assigns them to the activity's fields, then
 * clears them again. bind runs once the layout exists, looking up and casting each view in turn.
 * unbind nulls the same five fields, so the activity stops holding its views. Each lookup is
 * required, so a layout missing any of these ids fails at bind time, and the string names the
 * field in that error.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.view.View;

import com.ixtevel.kon.manager.R;

public class EditGroupActivity$$ViewBinder<T extends com.ixtevel.kon.manager.ui.activity.EditGroupActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.group_name, "field 'groupNameEdit'");
    target.groupNameEdit = finder.castView(view, R.id.group_name, "field 'groupNameEdit'");
    view = finder.findRequiredView(source, R.id.submit_ok, "field 'submitOk'");
    target.submitOk = finder.castView(view, R.id.submit_ok, "field 'submitOk'");
    view = finder.findRequiredView(source, R.id.all_user, "field 'allUser'");
    target.allUser = finder.castView(view, R.id.all_user, "field 'allUser'");
    view = finder.findRequiredView(source, R.id.delete_group, "field 'deleteGroup'");
    target.deleteGroup = finder.castView(view, R.id.delete_group, "field 'deleteGroup'");
  }

  /**
   * Nulls every field that bind set, in the same order; any field added to bind must also be
   * cleared here.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.groupNameEdit = null;
    target.submitOk = null;
    target.allUser = null;
    target.deleteGroup = null;
  }
}
