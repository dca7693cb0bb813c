/*
 * Looks up the settings screen's views by id and stores each one in the matching field of a
 * SettingActivity, then routes clicks on the about, logout and change-password entries to the
 * activity's onClick. bind must run before the activity touches any of these fields. unbind clears
 * the same fields afterwards. The three click listeners stay attached to their views.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any listed id makes binding fail at
   * once instead of leaving a null field. The quoted description names the field or method in that
   * failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps. The view is first fetched by id, then cast to the field's
    // declared type, so a view of the wrong widget class fails at the cast.
    view = finder.findRequiredView(source, R.id.disturb_time, "field 'disturbTime'");
    target.disturbTime = finder.castView(view, R.id.disturb_time, "field 'disturbTime'");
    view = finder.findRequiredView(source, R.id.disturb_layout, "field 'disturbLayout'");
    target.disturbLayout = finder.castView(view, R.id.disturb_layout, "field 'disturbLayout'");
    view = finder.findRequiredView(source, R.id.notify_type, "field 'notifyType'");
    target.notifyType = finder.castView(view, R.id.notify_type, "field 'notifyType'");
    view = finder.findRequiredView(source, R.id.type_layout, "field 'typeLayout'");
    target.typeLayout = finder.castView(view, R.id.type_layout, "field 'typeLayout'");
    view = finder.findRequiredView(source, R.id.interval_time, "field 'intervalTime'");
    target.intervalTime = finder.castView(view, R.id.interval_time, "field 'intervalTime'");
    view = finder.findRequiredView(source, R.id.interval_layout, "field 'intervalLayout'");
    target.intervalLayout = finder.castView(view, R.id.interval_layout, "field 'intervalLayout'");
    view = finder.findRequiredView(source, R.id.channel_name, "field 'channelName'");
    target.channelName = finder.castView(view, R.id.channel_name, "field 'channelName'");
    view = finder.findRequiredView(source, R.id.channel_layout, "field 'channelLayout'");
    target.channelLayout = finder.castView(view, R.id.channel_layout, "field 'channelLayout'");
    view = finder.findRequiredView(source, R.id.image_cache, "field 'imageCache'");
    target.imageCache = finder.castView(view, R.id.image_cache, "field 'imageCache'");
    view = finder.findRequiredView(source, R.id.image_cache_layout, "field 'imageCacheLayout'");
    target.imageCacheLayout = finder.castView(view, R.id.image_cache_layout, "field 'imageCacheLayout'");
    view = finder.findRequiredView(source, R.id.track_cache, "field 'trackCache'");
    target.trackCache = finder.castView(view, R.id.track_cache, "field 'trackCache'");
    view = finder.findRequiredView(source, R.id.track_cache_layout, "field 'trackCacheLayout'");
    target.trackCacheLayout = finder.castView(view, R.id.track_cache_layout, "field 'trackCacheLayout'");
    view = finder.findRequiredView(source, R.id.no_mode, "field 'noMode'");
    target.noMode = finder.castView(view, R.id.no_mode, "field 'noMode'");
    view = finder.findRequiredView(source, R.id.mode_layout, "field 'modeLayout'");
    target.modeLayout = finder.castView(view, R.id.mode_layout, "field 'modeLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The about, logout and change-password entries all share the single onClick(View) of the
    // target, which tells them apart by view id. The view is fetched only to attach a listener and
    // is not stored.
    view = finder.findRequiredView(source, R.id.tv_about_us, "method 'onClick'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a fast double tap cannot open two screens or log out twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_loginout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_update_password, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fifteen view fields are nulled here, letting the views be released. The click
   * listeners set in bind are left on their views.
   */
  @Override public void unbind(T target) {
    target.disturbTime = null;
    target.disturbLayout = null;
    target.notifyType = null;
    target.typeLayout = null;
    target.intervalTime = null;
    target.intervalLayout = null;
    target.channelName = null;
    target.channelLayout = null;
    target.imageCache = null;
    target.imageCacheLayout = null;
    target.trackCache = null;
    target.trackCacheLayout = null;
    target.noMode = null;
    target.modeLayout = null;
    target.toolbar = null;
  }
}
