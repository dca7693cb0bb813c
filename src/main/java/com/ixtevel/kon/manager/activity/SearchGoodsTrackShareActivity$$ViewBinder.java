/*
 * Copies seven views of SearchGoodsTrackShareActivity from an inflated layout into its fields
 * during bind, and clears the same fields on unbind. Each lookup pairs a view id with a field
 * description that is used in error messages.
 */
package com.ixtevel.kon.manager.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class SearchGoodsTrackShareActivity$$ViewBinder<T extends SearchGoodsTrackShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is missing from the layout, so
    // every field assigned here is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.task_info, "field 'taskInfo'");
    target.taskInfo = finder.castView(view, R.id.task_info, "field 'taskInfo'");
    view = finder.findRequiredView(source, R.id.share_key, "field 'shareKey'");
    target.shareKey = finder.castView(view, R.id.share_key, "field 'shareKey'");
    view = finder.findRequiredView(source, R.id.share, "field 'share'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    view = finder.findRequiredView(source, R.id.share_icon, "field 'shareIcon'");
    target.shareIcon = finder.castView(view, R.id.share_icon, "field 'shareIcon'");
    // The select_share view is stored in contactButton, and castView types it as an ImageButton to
    // match the field.
    view = finder.findRequiredView(source, R.id.select_share, "field 'contactButton'");
    target.contactButton = finder.castView(view, R.id.select_share, "field 'contactButton'");
    view = finder.findRequiredView(source, R.id.search_layout, "field 'searchLayout'");
    target.searchLayout = finder.castView(view, R.id.search_layout, "field 'searchLayout'");
  }

  /**
   * Sets each bound field back to null so the activity no longer holds references to the views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.taskInfo = null;
    target.shareKey = null;
    target.share = null;
    target.shareIcon = null;
    target.contactButton = null;
    target.searchLayout = null;
  }
}
