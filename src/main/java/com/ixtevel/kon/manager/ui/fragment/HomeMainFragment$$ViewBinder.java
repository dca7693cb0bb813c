/*
 * Wires HomeMainFragment's view fields and its single click handler to the inflated home layout
 * through ButterKnife's Finder. bind walks the layout one id at a time. It looks up each required
 * view and casts it into the matching field on the fragment. For ids the fragment lists as click
 * targets, it also installs a debouncing listener that forwards to the fragment's onClick switch.
 * unbind clears the same fields again. The fragment calls bind in onCreateView before initValues
 * reads any field, and calls unbind in onDestroyView, after which the fields stay null until the
 * view is created again.
 */
package com.ixtevel.kon.manager.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

/**
 * The type parameter is bounded by HomeMainFragment, so the binder can write the fragment's
 * package-private view fields and call its package-private onClick directly, without reflection.
 */
public class HomeMainFragment$$ViewBinder<T extends HomeMainFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * target is the fragment and source is the inflated root that finder searches for each id. If an
   * id is missing from the layout, findRequiredView throws an exception naming the quoted field or
   * method, so removing any of these ids from the XML breaks binding at once rather than leaving a
   * silent null field. target is final because the anonymous listeners below capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Scratch reference reused for every id: it holds the raw view from the lookup until both the
    // cast and the optional listener attachment for that id are done.
    View view;
    // The quoted description only feeds error messages. It names the field, and it also names
    // onClick when the id is a click target as well as a field.
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
    // castView converts the found view to the field's declared type, RelativeLayout here. If the
    // layout gives this id another widget type, binding fails with an error that quotes the
    // description.
    target.rlTop = finder.castView(view, R.id.rl_top, "field 'rlTop'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    // DebouncingOnClickListener ignores further clicks until the main thread runs its re-enable
    // step. A fast double tap on the close icon therefore runs the fragment's close branch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every listener forwards to the same onClick and passes the clicked view as p0. The
        // fragment then decides what to do with a switch on p0's id.
        target.onClick(p0);
      }
    });
    // The notification banner is bound both as a field and as a click target: the fragment toggles
    // its visibility in initAction, and a tap opens the ad page from onClick.
    view = finder.findRequiredView(source, R.id.rl_notifiction, "field 'rlNotifiction' and method 'onClick'");
    target.rlNotifiction = finder.castView(view, R.id.rl_notifiction, "field 'rlNotifiction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Receives the banner title from the saved ads whenever initAction shows the banner.
    view = finder.findRequiredView(source, R.id.tv_notifiction, "field 'tvNotifiction'");
    target.tvNotifiction = finder.castView(view, R.id.tv_notifiction, "field 'tvNotifiction'");
    view = finder.findRequiredView(source, R.id.rl_follow, "field 'rlFollow' and method 'onClick'");
    target.rlFollow = finder.castView(view, R.id.rl_follow, "field 'rlFollow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Statistic counters come in pairs: a tv field holds the number, and the ll container after it
    // is the click target, so a tap anywhere on the tile reaches onClick.
    view = finder.findRequiredView(source, R.id.tv_wait_schedule, "field 'tvWaitSchedule'");
    target.tvWaitSchedule = finder.castView(view, R.id.tv_wait_schedule, "field 'tvWaitSchedule'");
    view = finder.findRequiredView(source, R.id.ll_wait_schedule, "field 'llWaitSchedule' and method 'onClick'");
    target.llWaitSchedule = finder.castView(view, R.id.ll_wait_schedule, "field 'llWaitSchedule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_scheduled, "field 'tvScheduled'");
    target.tvScheduled = finder.castView(view, R.id.tv_scheduled, "field 'tvScheduled'");
    view = finder.findRequiredView(source, R.id.ll_scheduled, "field 'llScheduled' and method 'onClick'");
    target.llScheduled = finder.castView(view, R.id.ll_scheduled, "field 'llScheduled'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvTransported shows the in-transit statistic from getMyFavStats. The container bound next
    // opens the follow list with source 2.
    view = finder.findRequiredView(source, R.id.tv_transported, "field 'tvTransported'");
    target.tvTransported = finder.castView(view, R.id.tv_transported, "field 'tvTransported'");
    view = finder.findRequiredView(source, R.id.ll_transporting, "field 'llTransporting' and method 'onClick'");
    target.llTransporting = finder.castView(view, R.id.ll_transporting, "field 'llTransporting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_completed, "field 'tvCompleted'");
    target.tvCompleted = finder.castView(view, R.id.tv_completed, "field 'tvCompleted'");
    view = finder.findRequiredView(source, R.id.ll_completed, "field 'llCompleted' and method 'onClick'");
    target.llCompleted = finder.castView(view, R.id.ll_completed, "field 'llCompleted'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No listener is attached to the big-ads container. The fragment fills, shows or clears it
    // from initEnterpriseNotice and from broadcast code 127.
    view = finder.findRequiredView(source, R.id.ll_big_ads, "field 'llBigAds'");
    target.llBigAds = finder.castView(view, R.id.ll_big_ads, "field 'llBigAds'");
    // Mark labels above the pickup and delivery cards. The fragment switches their text between
    // the overdue wording and the time-remaining wording, or hides them when there are no tasks.
    view = finder.findRequiredView(source, R.id.tv_wait_pickup_mark, "field 'tvWaitPickupMark'");
    target.tvWaitPickupMark = finder.castView(view, R.id.tv_wait_pickup_mark, "field 'tvWaitPickupMark'");
    view = finder.findRequiredView(source, R.id.tv_wait_delivery_mark, "field 'tvWaitDeliveryMark'");
    target.tvWaitDeliveryMark = finder.castView(view, R.id.tv_wait_delivery_mark, "field 'tvWaitDeliveryMark'");
    view = finder.findRequiredView(source, R.id.tv_wait_pickup_count, "field 'tvWaitPickupCount'");
    target.tvWaitPickupCount = finder.castView(view, R.id.tv_wait_pickup_count, "field 'tvWaitPickupCount'");
    // The four pickup countdown fields. Each timer tick writes the day, hour, minute and second
    // parts split from one space-separated string.
    view = finder.findRequiredView(source, R.id.tv_pickup_day, "field 'tvPickupDay'");
    target.tvPickupDay = finder.castView(view, R.id.tv_pickup_day, "field 'tvPickupDay'");
    view = finder.findRequiredView(source, R.id.tv_pickup_hour, "field 'tvPickupHour'");
    target.tvPickupHour = finder.castView(view, R.id.tv_pickup_hour, "field 'tvPickupHour'");
    view = finder.findRequiredView(source, R.id.tv_pickup_minue, "field 'tvPickupMinue'");
    target.tvPickupMinue = finder.castView(view, R.id.tv_pickup_minue, "field 'tvPickupMinue'");
    view = finder.findRequiredView(source, R.id.tv_pickup_second, "field 'tvPickupSecond'");
    target.tvPickupSecond = finder.castView(view, R.id.tv_pickup_second, "field 'tvPickupSecond'");
    // Wraps the pickup countdown. The pickup timer writes its fields only while this container is
    // non-null and visible.
    view = finder.findRequiredView(source, R.id.ll_latest_pickup, "field 'llLatestPickup'");
    target.llLatestPickup = finder.castView(view, R.id.ll_latest_pickup, "field 'llLatestPickup'");
    // Clickable pickup card. onClick opens goods tracking with source 20.
    view = finder.findRequiredView(source, R.id.rl_wait_pickup, "field 'rlWaitPickup' and method 'onClick'");
    target.rlWaitPickup = finder.castView(view, R.id.rl_wait_pickup, "field 'rlWaitPickup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_de, "field 'rlDe'");
    target.rlDe = finder.castView(view, R.id.rl_de, "field 'rlDe'");
    // The delivery block mirrors the pickup block: a count text, four countdown fields, then an
    // overdue container with its number.
    view = finder.findRequiredView(source, R.id.tv_wait_delivery_count, "field 'tvWaitDeliveryCount'");
    target.tvWaitDeliveryCount = finder.castView(view, R.id.tv_wait_delivery_count, "field 'tvWaitDeliveryCount'");
    view = finder.findRequiredView(source, R.id.tv_delivery_day, "field 'tvDeliveryDay'");
    target.tvDeliveryDay = finder.castView(view, R.id.tv_delivery_day, "field 'tvDeliveryDay'");
    view = finder.findRequiredView(source, R.id.tv_delivery_hour, "field 'tvDeliveryHour'");
    target.tvDeliveryHour = finder.castView(view, R.id.tv_delivery_hour, "field 'tvDeliveryHour'");
    view = finder.findRequiredView(source, R.id.tv_delivery_minue, "field 'tvDeliveryMinue'");
    target.tvDeliveryMinue = finder.castView(view, R.id.tv_delivery_minue, "field 'tvDeliveryMinue'");
    view = finder.findRequiredView(source, R.id.tv_delivery_second, "field 'tvDeliverySecond'");
    target.tvDeliverySecond = finder.castView(view, R.id.tv_delivery_second, "field 'tvDeliverySecond'");
    // Overdue pickup container and its number. The fragment shows these instead of llLatestPickup
    // when at least one pickup time has passed.
    view = finder.findRequiredView(source, R.id.ll_pickup_late, "field 'llPickupLate'");
    target.llPickupLate = finder.castView(view, R.id.ll_pickup_late, "field 'llPickupLate'");
    view = finder.findRequiredView(source, R.id.tv_pickup_late, "field 'tvPickupLate'");
    target.tvPickupLate = finder.castView(view, R.id.tv_pickup_late, "field 'tvPickupLate'");
    view = finder.findRequiredView(source, R.id.ll_latest_delivery, "field 'llLatestDelivery'");
    target.llLatestDelivery = finder.castView(view, R.id.ll_latest_delivery, "field 'llLatestDelivery'");
    view = finder.findRequiredView(source, R.id.ll_delivery_late, "field 'llDeliveryLate'");
    target.llDeliveryLate = finder.castView(view, R.id.ll_delivery_late, "field 'llDeliveryLate'");
    view = finder.findRequiredView(source, R.id.tv_delivery_late, "field 'tvDeliveryLate'");
    target.tvDeliveryLate = finder.castView(view, R.id.tv_delivery_late, "field 'tvDeliveryLate'");
    // Clickable delivery card. onClick opens goods tracking with source 30.
    view = finder.findRequiredView(source, R.id.rl_wait_delivery, "field 'rlWaitDelivery' and method 'onClick'");
    target.rlWaitDelivery = finder.castView(view, R.id.rl_wait_delivery, "field 'rlWaitDelivery'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pending-rating count from getUn_rate_count, followed by its card, which opens goods
    // tracking with source 40.
    view = finder.findRequiredView(source, R.id.tv_wait_evaluate, "field 'tvWaitEvaluate'");
    target.tvWaitEvaluate = finder.castView(view, R.id.tv_wait_evaluate, "field 'tvWaitEvaluate'");
    view = finder.findRequiredView(source, R.id.rl_wait_evaluate, "field 'rlWaitEvaluate' and method 'onClick'");
    target.rlWaitEvaluate = finder.castView(view, R.id.rl_wait_evaluate, "field 'rlWaitEvaluate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvWaitReceipt shows the un-accepted count. Its card uses the rl_wait_receive id and opens
    // HomeTaskActivity.
    view = finder.findRequiredView(source, R.id.tv_wait_receipt, "field 'tvWaitReceipt'");
    target.tvWaitReceipt = finder.castView(view, R.id.tv_wait_receipt, "field 'tvWaitReceipt'");
    view = finder.findRequiredView(source, R.id.rl_wait_receive, "field 'rlWaitReceive' and method 'onClick'");
    target.rlWaitReceive = finder.castView(view, R.id.rl_wait_receive, "field 'rlWaitReceive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Share icon views. ivOneKey is the static icon. rlWhool is shown in its place while ivOneKey1
    // spins and both ivOneKey1 and ivOneKey2 bounce.
    view = finder.findRequiredView(source, R.id.iv_one_key, "field 'ivOneKey'");
    target.ivOneKey = finder.castView(view, R.id.iv_one_key, "field 'ivOneKey'");
    view = finder.findRequiredView(source, R.id.iv_one_key_1, "field 'ivOneKey1'");
    target.ivOneKey1 = finder.castView(view, R.id.iv_one_key_1, "field 'ivOneKey1'");
    view = finder.findRequiredView(source, R.id.iv_one_key_2, "field 'ivOneKey2'");
    target.ivOneKey2 = finder.castView(view, R.id.iv_one_key_2, "field 'ivOneKey2'");
    view = finder.findRequiredView(source, R.id.rl_whool, "field 'rlWhool'");
    target.rlWhool = finder.castView(view, R.id.rl_whool, "field 'rlWhool'");
    // Holds the share total, or "0" when the response has no positive total.
    view = finder.findRequiredView(source, R.id.tv_show, "field 'tvShow'");
    target.tvShow = finder.castView(view, R.id.tv_show, "field 'tvShow'");
    // From here to the help buttons, each shortcut keeps a field and is also a click target. In
    // onClick they open the scanner, enterprise creation, video, track and help screens.
    view = finder.findRequiredView(source, R.id.ll_scancode, "field 'llScancode' and method 'onClick'");
    target.llScancode = finder.castView(view, R.id.ll_scancode, "field 'llScancode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_create_enterprise, "field 'llCreateEnterprise' and method 'onClick'");
    target.llCreateEnterprise = finder.castView(view, R.id.ll_create_enterprise, "field 'llCreateEnterprise'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_vedio, "field 'llVedio' and method 'onClick'");
    target.llVedio = finder.castView(view, R.id.ll_vedio, "field 'llVedio'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_show_track, "field 'llShowTrack' and method 'onClick'");
    target.llShowTrack = finder.castView(view, R.id.ll_show_track, "field 'llShowTrack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_create_task, "field 'llCreateTask' and method 'onClick'");
    target.llCreateTask = finder.castView(view, R.id.ll_create_task, "field 'llCreateTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_create_schedule, "field 'llCreateSchedule' and method 'onClick'");
    target.llCreateSchedule = finder.castView(view, R.id.ll_create_schedule, "field 'llCreateSchedule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pickup, "field 'llPickup' and method 'onClick'");
    target.llPickup = finder.castView(view, R.id.ll_pickup, "field 'llPickup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_evaluate, "field 'llEvaluate' and method 'onClick'");
    target.llEvaluate = finder.castView(view, R.id.ll_evaluate, "field 'llEvaluate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_delivery, "field 'llDelivery' and method 'onClick'");
    target.llDelivery = finder.castView(view, R.id.ll_delivery, "field 'llDelivery'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name butCallUs differs from the btn_call_us id. The descriptions quote the field
    // name, so an error here would mention butCallUs.
    view = finder.findRequiredView(source, R.id.btn_call_us, "field 'butCallUs' and method 'onClick'");
    target.butCallUs = finder.castView(view, R.id.btn_call_us, "field 'butCallUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_more_help, "field 'btnMoreHelp' and method 'onClick'");
    target.btnMoreHelp = finder.castView(view, R.id.btn_more_help, "field 'btnMoreHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a click handler. The fragment attaches its own refresh listener to it in
    // initValues.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    // rl_search and rl_show are click-only. No field is assigned for them, so the fragment reaches
    // these views only through onClick, and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_show, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets every field that bind assigned back to null, in the same order, so the fragment keeps no
   * view references once its view is destroyed. Any fragment code that runs after this, such as a
   * late network callback or a timer tick, has to check fields for null before using them.
   */
  @Override public void unbind(T target) {
    target.rlTop = null;
    target.ivClose = null;
    target.rlNotifiction = null;
    target.tvNotifiction = null;
    target.rlFollow = null;
    target.tvWaitSchedule = null;
    target.llWaitSchedule = null;
    target.tvScheduled = null;
    target.llScheduled = null;
    target.tvTransported = null;
    target.llTransporting = null;
    target.tvCompleted = null;
    target.llCompleted = null;
    target.llBigAds = null;
    target.tvWaitPickupMark = null;
    target.tvWaitDeliveryMark = null;
    target.tvWaitPickupCount = null;
    target.tvPickupDay = null;
    target.tvPickupHour = null;
    target.tvPickupMinue = null;
    target.tvPickupSecond = null;
    target.llLatestPickup = null;
    target.rlWaitPickup = null;
    target.rlDe = null;
    target.tvWaitDeliveryCount = null;
    target.tvDeliveryDay = null;
    target.tvDeliveryHour = null;
    target.tvDeliveryMinue = null;
    target.tvDeliverySecond = null;
    target.llPickupLate = null;
    target.tvPickupLate = null;
    target.llLatestDelivery = null;
    target.llDeliveryLate = null;
    target.tvDeliveryLate = null;
    target.rlWaitDelivery = null;
    target.tvWaitEvaluate = null;
    target.rlWaitEvaluate = null;
    target.tvWaitReceipt = null;
    target.rlWaitReceive = null;
    target.ivOneKey = null;
    target.ivOneKey1 = null;
    target.ivOneKey2 = null;
    target.rlWhool = null;
    target.tvShow = null;
    target.llScancode = null;
    target.llCreateEnterprise = null;
    target.llVedio = null;
    target.llShowTrack = null;
    target.llCreateTask = null;
    target.llCreateSchedule = null;
    target.llPickup = null;
    target.llEvaluate = null;
    target.llDelivery = null;
    target.butCallUs = null;
    target.btnMoreHelp = null;
    target.refreshLayout = null;
  }
}
