/*
 * Connects the views of an inflated layout to BusinessManageFragment. bind looks up each id under
 * source and casts it into the matching field of the fragment. On nineteen of those views it
 * installs a listener that forwards every click to the fragment's single onClick(View). unbind
 * later nulls the eighteen field references. Binding has to happen after the layout exists and
 * before any code reads the fields. The fragment calls bind from onCreateView and unbind from
 * onDestroyView, so the fields are non-null only between those two points.
 */
package com.ixtevel.kon.manager.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

/**
 * Typed on T so the same binding works for BusinessManageFragment and any subclass. It writes that
 * class's package-visible fields and calls its onClick directly.
 */
public class BusinessManageFragment$$ViewBinder<T extends com.ixtevel.kon.manager.ui.fragment.BusinessManageFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures target rather than this
    // variable, so reassigning it later does not redirect earlier clicks.
    View view;
    view = finder.findRequiredView(source, R.id.tv_enterprise_name, "field 'tvEnterpriseName'");
    // castView converts the found View to the field's declared type, raising an error that names
    // the field if the layout uses an incompatible widget class.
    target.tvEnterpriseName = finder.castView(view, R.id.tv_enterprise_name, "field 'tvEnterpriseName'");
    view = finder.findRequiredView(source, R.id.tv_role, "field 'tvRole'");
    target.tvRole = finder.castView(view, R.id.tv_role, "field 'tvRole'");
    view = finder.findRequiredView(source, R.id.rl_logo, "field 'rlLogo'");
    target.rlLogo = finder.castView(view, R.id.rl_logo, "field 'rlLogo'");
    // The description mentions both the field and onClick because this view serves both, so a
    // missing id reports both uses at once.
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo' and method 'onClick'");
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one from
    // any such listener is still pending, so a fast double tap runs onClick once instead of twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // The clicked view is passed through unchanged so onClick can tell the sources apart by
          // getId().
          target.onClick(
            p0
          );
        }
      });
    // Bound as a field only; the fragment decides its visibility from the enterprise type.
    view = finder.findRequiredView(source, R.id.iv_enterprise_mark, "field 'ivEnterpriseMark'");
    target.ivEnterpriseMark = finder.castView(view, R.id.iv_enterprise_mark, "field 'ivEnterpriseMark'");
    view = finder.findRequiredView(source, R.id.rl_options, "field 'rlOptions'");
    target.rlOptions = finder.castView(view, R.id.rl_options, "field 'rlOptions'");
    view = finder.findRequiredView(source, R.id.tv_create_task, "field 'tvCreateTask' and method 'onClick'");
    target.tvCreateTask = finder.castView(view, R.id.tv_create_task, "field 'tvCreateTask'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tv_create_schedule, "field 'tvCreateSchedule' and method 'onClick'");
    target.tvCreateSchedule = finder.castView(view, R.id.tv_create_schedule, "field 'tvCreateSchedule'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tv_quick_task, "field 'tvQuickTask' and method 'onClick'");
    target.tvQuickTask = finder.castView(view, R.id.tv_quick_task, "field 'tvQuickTask'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tv_scan, "field 'tvScan' and method 'onClick'");
    target.tvScan = finder.castView(view, R.id.tv_scan, "field 'tvScan'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tv_archives, "field 'tvArchives' and method 'onClick'");
    target.tvArchives = finder.castView(view, R.id.tv_archives, "field 'tvArchives'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tv_goods, "field 'tvGoods' and method 'onClick'");
    target.tvGoods = finder.castView(view, R.id.tv_goods, "field 'tvGoods'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tv_vehicles, "field 'tvVehicles' and method 'onClick'");
    target.tvVehicles = finder.castView(view, R.id.tv_vehicles, "field 'tvVehicles'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    // The next three views are bound as fields only, with no listener; the fragment toggles their
    // visibility itself.
    view = finder.findRequiredView(source, R.id.ll_enterprise_file, "field 'llEnterpriseFile'");
    target.llEnterpriseFile = finder.castView(view, R.id.ll_enterprise_file, "field 'llEnterpriseFile'");
    view = finder.findRequiredView(source, R.id.iv_un_read, "field 'ivUnRead'");
    target.ivUnRead = finder.castView(view, R.id.iv_un_read, "field 'ivUnRead'");
    view = finder.findRequiredView(source, R.id.iv_transit_pop, "field 'ivTransitPop'");
    target.ivTransitPop = finder.castView(view, R.id.iv_transit_pop, "field 'ivTransitPop'");
    // Both track entries get a field and a listener because the fragment relabels them for private
    // versus enterprise users and also routes their clicks.
    view = finder.findRequiredView(source, R.id.tv_track, "field 'tvTrack' and method 'onClick'");
    target.tvTrack = finder.castView(view, R.id.tv_track, "field 'tvTrack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tv_track_share, "field 'tvTrackShare' and method 'onClick'");
    target.tvTrackShare = finder.castView(view, R.id.tv_track_share, "field 'tvTrackShare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    // The remaining nine views are click-only. No field receives them, so unbind has nothing to
    // clear for them, but findRequiredView still demands that each exists.
    view = finder.findRequiredView(source, R.id.tv_staff, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tv_task_manage, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tv_transfer_tasks, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.task_receive, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.task_send, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tv_schedule_manage, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.rl_monitor, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.iv_version, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.iv_store, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
  }

  /**
   * Nulls exactly the eighteen fields set in bind, so the fragment stops holding views after its
   * view hierarchy is gone. Code that runs later, such as a network callback, must check these
   * fields for null before touching them.
   */
  @Override
  public void unbind(T target) {
    target.tvEnterpriseName = null;
    target.tvRole = null;
    target.rlLogo = null;
    target.ivLogo = null;
    target.ivEnterpriseMark = null;
    target.rlOptions = null;
    target.tvCreateTask = null;
    target.tvCreateSchedule = null;
    target.tvQuickTask = null;
    target.tvScan = null;
    target.tvArchives = null;
    target.tvGoods = null;
    target.tvVehicles = null;
    target.llEnterpriseFile = null;
    target.ivUnRead = null;
    target.ivTransitPop = null;
    target.tvTrack = null;
    target.tvTrackShare = null;
  }
}
