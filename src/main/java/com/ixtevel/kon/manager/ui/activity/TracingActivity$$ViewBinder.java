/*
 * Connects TracingActivity's layout to its fields and click handling. bind looks up each required
 * view by id in source, casts it to the field's type and stores it on the target. For clickable
 * views it also attaches a listener that forwards to the target's single onClick(View), where the
 * clicked view's id selects the action. unbind clears every stored view field so the target stops
 * referencing the views, but it leaves the listeners set during bind on the views. bind must run
 * after the layout is inflated, as TracingActivity.onCreate does right after setContentView.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.FloatingActionsMenu;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.ZoomControlView;

public class TracingActivity$$ViewBinder<T extends TracingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails instead of returning null when the id is missing from source,
   * and its description string names the field or method in that failure message. castView
   * likewise reports a view of the wrong type under the same description. Lookups run in layout
   * order, not in the order the fields are declared on the target.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.map_view, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map_view, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.zoom_control, "field 'zoomControl'");
    target.zoomControl = finder.castView(view, R.id.zoom_control, "field 'zoomControl'");
    view = finder.findRequiredView(source, R.id.fam_more, "field 'famMore'");
    target.famMore = finder.castView(view, R.id.fam_more, "field 'famMore'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.ll_layer, "field 'llLayer'");
    target.llLayer = finder.castView(view, R.id.ll_layer, "field 'llLayer'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    // A view named for both a field and 'onClick' is stored and also given a listener.
    // DebouncingOnClickListener drops further clicks until it re-enables itself, so a quick double
    // tap reaches onClick once.
    view = finder.findRequiredView(source, R.id.iv_up, "field 'ivUp' and method 'onClick'");
    target.ivUp = finder.castView(view, R.id.iv_up, "field 'ivUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        // All listeners call the same target.onClick, so the id of the passed view is the only
        // thing that tells them apart.
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_play, "field 'rlPlay'");
    target.rlPlay = finder.castView(view, R.id.rl_play, "field 'rlPlay'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onClick'");
    target.ivPlay = finder.castView(view, R.id.iv_play, "field 'ivPlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.tv_gps, "field 'tvGps'");
    target.tvGps = finder.castView(view, R.id.tv_gps, "field 'tvGps'");
    view = finder.findRequiredView(source, R.id.tv_net, "field 'tvNet'");
    target.tvNet = finder.castView(view, R.id.tv_net, "field 'tvNet'");
    view = finder.findRequiredView(source, R.id.iv_gps, "field 'ivGps'");
    target.ivGps = finder.castView(view, R.id.iv_gps, "field 'ivGps'");
    view = finder.findRequiredView(source, R.id.iv_net, "field 'ivNet'");
    target.ivNet = finder.castView(view, R.id.iv_net, "field 'ivNet'");
    view = finder.findRequiredView(source, R.id.view_more, "field 'viewMore'");
    // viewMore is declared as a plain View, so it is assigned without a cast.
    target.viewMore = view;
    view = finder.findRequiredView(source, R.id.ll_type_select, "field 'llTypeSelect'");
    target.llTypeSelect = finder.castView(view, R.id.ll_type_select, "field 'llTypeSelect'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
    target.rlTop = finder.castView(view, R.id.rl_top, "field 'rlTop'");
    view = finder.findRequiredView(source, R.id.iv_point, "field 'ivPoint' and method 'onClick'");
    target.ivPoint = finder.castView(view, R.id.iv_point, "field 'ivPoint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onClick'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onClick'");
    target.ivCheck = finder.castView(view, R.id.iv_check, "field 'ivCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_route, "field 'ivRoute' and method 'onClick'");
    target.ivRoute = finder.castView(view, R.id.iv_route, "field 'ivRoute'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onClick(view);
      }
    });
    // The remaining ids have no field and are looked up only to attach the click listener. That is
    // why unbind has nothing to clear for them, and why a layout without one of them still fails
    // bind.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_refresh, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_gps, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_net, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onClick(view);
      }
    });
    // The four floating action buttons have click handlers only; the menu that holds them is bound
    // as famMore above.
    view = finder.findRequiredView(source, R.id.fab_detail, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.fab_location, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.fab_timeline, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.fab_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Nulls exactly the fields assigned in bind and nothing else; the click-only views were never
   * stored on the target.
   */
  @Override public void unbind(T target) {
    target.mapView = null;
    target.zoomControl = null;
    target.famMore = null;
    target.loadingView = null;
    target.llLayer = null;
    target.tvCount = null;
    target.ivUp = null;
    target.rlPlay = null;
    target.recyclerView = null;
    target.ivPlay = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvGps = null;
    target.tvNet = null;
    target.ivGps = null;
    target.ivNet = null;
    target.viewMore = null;
    target.llTypeSelect = null;
    target.rlTop = null;
    target.ivPoint = null;
    target.ivPhoto = null;
    target.ivCheck = null;
    target.ivRoute = null;
  }
}
