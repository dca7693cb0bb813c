/*
 * Connects the views of an inflated layout to an AboutUsFragment. Two text fields are looked up
 * and cast in place, and four clickable views each get a listener that forwards to target.onClick,
 * which then switches on the view id. The fragment's fields are usable only after bind; unbind
 * clears just those two fields.
 */
package com.ixtevel.kon.manager.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class AboutUsFragment$$ViewBinder<T extends com.ixtevel.kon.manager.fragment.AboutUsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the member in the error raised when no view with this id
    // exists, so a layout missing any of the six ids fails here at bind time.
    view = finder.findRequiredView(source, R.id.is_new, "field 'isNew'");
    target.isNew = finder.castView(view, R.id.is_new, "field 'isNew'");
    view = finder.findRequiredView(source, R.id.version_name, "field 'versionName'");
    target.versionName = finder.castView(view, R.id.version_name, "field 'versionName'");
    view = finder.findRequiredView(source, R.id.app_about, "method 'onClick'");
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.app_help, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.app_version, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.app_contact, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Only the fields are released here; the click listeners stay on the views, which are discarded
   * with the layout.
   */
  @Override public void unbind(T target) {
    target.isNew = null;
    target.versionName = null;
  }
}
