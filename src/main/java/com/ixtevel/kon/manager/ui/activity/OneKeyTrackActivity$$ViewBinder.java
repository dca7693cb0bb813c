/*
 * Binds the activity's layout views to its fields and wires its clickable views to its single
 * click handler. bind looks up each required view by id in source, casts it to the field's type
 * and stores it on the target. For nine of the ids it also installs a debouncing listener that
 * forwards the clicked view to target.onClick, which tells the cases apart by view id. unbind
 * nulls every stored field and leaves the listeners in place.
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
import com.ixtevel.kon.manager.widget.FloatingActionButton;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.ZoomControlView;

/**
 * The type bound T lets the binder write the package-private view fields and call onClick
 * directly, without reflection.
 */
public class OneKeyTrackActivity$$ViewBinder<T extends OneKeyTrackActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder abstracts where views come from (activity, view or dialog) via source. Lookups run
   * in layout order, and the first id that cannot be found stops binding with an exception.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent from the layout. The
    // quoted description ends up in that exception's message, and castView uses it again if the
    // view has the wrong class.
    view = (View) finder.findRequiredView(source, R.id.map_view, "field 'mapView'");
    target.mapView = (MapView) finder.castView(view, R.id.map_view, "field 'mapView'");
    view = (View) finder.findRequiredView(source, R.id.zoom_control, "field 'zoomControl'");
    target.zoomControl = (ZoomControlView) finder.castView(view, R.id.zoom_control, "field 'zoomControl'");
    view = (View) finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = (LoadingView) finder.castView(view, R.id.loading_view, "field 'loadingView'");
    view = (View) finder.findRequiredView(source, R.id.ll_layer, "field 'llLayer'");
    target.llLayer = (LinearLayout) finder.castView(view, R.id.ll_layer, "field 'llLayer'");
    view = (View) finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = (TextView) finder.castView(view, R.id.tv_count, "field 'tvCount'");
    // The description names both the field and the method because this view is stored and also
    // receives a click listener.
    view = (View) finder.findRequiredView(source, R.id.iv_up, "field 'ivUp' and method 'onClick'");
    target.ivUp = (ImageView) finder.castView(view, R.id.iv_up, "field 'ivUp'");
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been dispatched, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_play, "field 'rlPlay'");
    target.rlPlay = (RelativeLayout) finder.castView(view, R.id.rl_play, "field 'rlPlay'");
    view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onClick'");
    target.ivPlay = (ImageView) finder.castView(view, R.id.iv_play, "field 'ivPlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = (TextView) finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = (TextView) finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    view = (View) finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
    target.rlTop = (RelativeLayout) finder.castView(view, R.id.rl_top, "field 'rlTop'");
    view = (View) finder.findRequiredView(source, R.id.fab_location, "field 'fabLocation' and method 'onClick'");
    target.fabLocation = (FloatingActionButton) finder.castView(view, R.id.fab_location, "field 'fabLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close, refresh and cancel buttons have no field; they are looked up only to attach the
    // listener, so unbind has nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_refresh, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields set in bind are cleared. Click listeners on the views still hold the target
   * until the views themselves are released.
   */
  @Override public void unbind(T target) {
    target.mapView = null;
    target.zoomControl = null;
    target.loadingView = null;
    target.llLayer = null;
    target.tvCount = null;
    target.ivUp = null;
    target.rlPlay = null;
    target.recyclerView = null;
    target.ivPlay = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.rlTop = null;
    target.fabLocation = null;
  }
}
