/*
 * Connects DialogActivity's title, message and button views to its fields by layout id, and routes
 * clicks from the cancel, ok and only-ok buttons to the activity's single onClick. Binding must
 * happen before the activity configures the dialog; unbind releases the view references.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class DialogActivity$$ViewBinder<T extends DialogActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, so a layout without one of these ids makes binding throw. The three
   * buttons are both stored and given a listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_title, "field 'dialogTitle'");
    target.dialogTitle = finder.<TextView>castView(view, R.id.dialog_title, "field 'dialogTitle'");
    view = finder.findRequiredView(source, R.id.first_message, "field 'firstMessage'");
    target.firstMessage = finder.<TextView>castView(view, R.id.first_message, "field 'firstMessage'");
    view = finder.findRequiredView(source, R.id.second_message, "field 'secondMessage'");
    target.secondMessage = finder.<TextView>castView(view, R.id.second_message, "field 'secondMessage'");
    // The listener is debounced, so a rapid repeated tap reaches onClick once; onClick then tells
    // the buttons apart by view id.
    view = finder.findRequiredView(source, R.id.dialog_button_cancel, "field 'dialogButtonCancel' and method 'onClick'");
    target.dialogButtonCancel = finder.<Button>castView(view, R.id.dialog_button_cancel, "field 'dialogButtonCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_button_ok, "field 'dialogButtonOk' and method 'onClick'");
    target.dialogButtonOk = finder.<Button>castView(view, R.id.dialog_button_ok, "field 'dialogButtonOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel_ok, "field 'cancelOk'");
    target.cancelOk = finder.<LinearLayout>castView(view, R.id.cancel_ok, "field 'cancelOk'");
    view = finder.findRequiredView(source, R.id.dialog_button_only_ok, "field 'dialogButtonOnlyOk' and method 'onClick'");
    target.dialogButtonOnlyOk = finder.<Button>castView(view, R.id.dialog_button_only_ok, "field 'dialogButtonOnlyOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the field references; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.dialogTitle = null;
    target.firstMessage = null;
    target.secondMessage = null;
    target.dialogButtonCancel = null;
    target.dialogButtonOk = null;
    target.cancelOk = null;
    target.dialogButtonOnlyOk = null;
  }
}
