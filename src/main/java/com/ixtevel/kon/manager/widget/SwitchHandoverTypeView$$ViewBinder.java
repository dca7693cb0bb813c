/*
 * Wires up the handover selector's views. bind finds each required child by ID in the source and
 * casts it into the matching field of the target. It gives the three option labels click listeners
 * that all forward to the target's onClick. unbind clears those same four fields.
 */
package com.ixtevel.kon.manager.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class SwitchHandoverTypeView$$ViewBinder<T extends SwitchHandoverTypeView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_none, "field 'tvNone' and method 'onClick'");
    target.tvNone = finder.castView(view, R.id.tv_none, "field 'tvNone'");
    // DebouncingOnClickListener drops a click that comes right after another one, so a double tap
    // reports only one switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_scan, "field 'tvScan' and method 'onClick'");
    target.tvScan = finder.castView(view, R.id.tv_scan, "field 'tvScan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_auto, "field 'tvAuto' and method 'onClick'");
    target.tvAuto = finder.castView(view, R.id.tv_auto, "field 'tvAuto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The auto-mode container only gets a field and no listener, because taps are handled by the
    // labels.
    view = finder.findRequiredView(source, R.id.ll_auto, "field 'llAuto'");
    target.llAuto = finder.castView(view, R.id.ll_auto, "field 'llAuto'");
  }

  /**
   * Nulls every bound field so the target no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvNone = null;
    target.tvScan = null;
    target.tvAuto = null;
    target.llAuto = null;
  }
}
