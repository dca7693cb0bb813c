/*
 * Connects the views of a BusinessDataFragment layout to the fragment's fields, and sends clicks
 * on eleven of them to the fragment's single onClick method. bind looks up each view by resource
 * id inside source, casts it to the type of the matching field and stores it on target. The
 * lookups run in a fixed order that follows the layout's sections: header, pending counts, task
 * tiles, card scroller, chart, rate tabs and carrier ranking. unbind clears every field that bind
 * set, so it belongs after bind, once the fragment no longer needs its views. Both methods write
 * target's fields directly, so those fields must be visible from this package.
 */
package com.ixtevel.kon.manager.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

/**
 * The type parameter lets the same binder serve BusinessDataFragment or any subclass of it, since
 * it only touches fields declared on the base fragment.
 */
public class BusinessDataFragment$$ViewBinder<T extends BusinessDataFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever root the Finder searches, normally the fragment's inflated view. Each
   * lookup is required: if an id is missing from the layout, the call throws and binding stops
   * there, and fields later in the sequence stay unset. The quoted strings only label the failing
   * field or method in that error message and do not change the lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_current_date, "field 'tvCurrentDate'");
    // castView takes its target type from the field being assigned, so a TextView field fails
    // right here if the layout puts a different widget under this id. Catching that at bind time
    // is better than getting a ClassCastException later.
    target.tvCurrentDate = finder.castView(view, R.id.tv_current_date, "field 'tvCurrentDate'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_enterprise_name, "field 'tvEnterpriseName'");
    target.tvEnterpriseName = finder.castView(view, R.id.tv_enterprise_name, "field 'tvEnterpriseName'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.iv_enterprise_mark, "field 'ivEnterpriseMark'");
    target.ivEnterpriseMark = finder.castView(view, R.id.iv_enterprise_mark, "field 'ivEnterpriseMark'");
    view = finder.findRequiredView(source, R.id.tv_wait_pickup, "field 'tvWaitPickup'");
    target.tvWaitPickup = finder.castView(view, R.id.tv_wait_pickup, "field 'tvWaitPickup'");
    view = finder.findRequiredView(source, R.id.tv_wait_delivery, "field 'tvWaitDelivery'");
    target.tvWaitDelivery = finder.castView(view, R.id.tv_wait_delivery, "field 'tvWaitDelivery'");
    view = finder.findRequiredView(source, R.id.tv_wait_acceipt, "field 'tvWaitAcceipt'");
    target.tvWaitAcceipt = finder.castView(view, R.id.tv_wait_acceipt, "field 'tvWaitAcceipt'");
    view = finder.findRequiredView(source, R.id.tv_tasks, "field 'tvTasks'");
    target.tvTasks = finder.castView(view, R.id.tv_tasks, "field 'tvTasks'");
    // The description names both the field and the click method, so a missing ll_task layout
    // reports both bindings that depend on it.
    view = finder.findRequiredView(source, R.id.ll_task, "field 'llTask' and method 'onClick'");
    target.llTask = finder.castView(view, R.id.ll_task, "field 'llTask'");
    // The debouncing listener filters rapid repeat taps before forwarding them, which keeps a
    // double tap from running the handler twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Every listener in this method forwards the clicked view itself, so onClick has to tell
          // the eleven clickable views apart, for example by the view's id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_delivery_task, "field 'tvDeliveryTask'");
    target.tvDeliveryTask = finder.castView(view, R.id.tv_delivery_task, "field 'tvDeliveryTask'");
    // Plain View fields such as vDeliveryTask are stored without castView, because no narrower
    // type has to be checked.
    view = finder.findRequiredView(source, R.id.v_delivery_task, "field 'vDeliveryTask'");
    target.vDeliveryTask = view;
    view = finder.findRequiredView(source, R.id.tv_receipt_task, "field 'tvReceiptTask'");
    target.tvReceiptTask = finder.castView(view, R.id.tv_receipt_task, "field 'tvReceiptTask'");
    view = finder.findRequiredView(source, R.id.v_receipt_task, "field 'vReceiptTask'");
    target.vReceiptTask = view;
    view = finder.findRequiredView(source, R.id.tv_rate_abnormal, "field 'tvRateAbnormal'");
    target.tvRateAbnormal = finder.castView(view, R.id.tv_rate_abnormal, "field 'tvRateAbnormal'");
    view = finder.findRequiredView(source, R.id.v_rate_abnormal, "field 'vRateAbnormal'");
    target.vRateAbnormal = view;
    // The same pattern as ll_task: store the container, then route its taps through the shared
    // onClick.
    view = finder.findRequiredView(source, R.id.ll_delivery_tasks, "field 'llDeliveryTasks' and method 'onClick'");
    target.llDeliveryTasks = finder.castView(view, R.id.ll_delivery_tasks, "field 'llDeliveryTasks'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // tvKioes and llKiloes are the names the fragment declares, so they are used exactly as
    // written; renaming one means changing the fragment field and this line together.
    view = finder.findRequiredView(source, R.id.tv_kioes, "field 'tvKioes'");
    target.tvKioes = finder.castView(view, R.id.tv_kioes, "field 'tvKioes'");
    // A tap on this row goes to the same handler as the other rows, so adding a case for it in
    // onClick is all that is needed to react to it.
    view = finder.findRequiredView(source, R.id.ll_kiloes, "field 'llKiloes' and method 'onClick'");
    target.llKiloes = finder.castView(view, R.id.ll_kiloes, "field 'llKiloes'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_healthy, "field 'tvHealthy'");
    target.tvHealthy = finder.castView(view, R.id.tv_healthy, "field 'tvHealthy'");
    view = finder.findRequiredView(source, R.id.ll_healthy, "field 'llHealthy' and method 'onClick'");
    target.llHealthy = finder.castView(view, R.id.ll_healthy, "field 'llHealthy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Each task tile pairs a TextView with a plain View under a matching v_ id; both are bound so
    // the fragment can update the text and the accompanying view separately.
    view = finder.findRequiredView(source, R.id.tv_pickup_plan_task, "field 'tvPickupPlanTask'");
    target.tvPickupPlanTask = finder.castView(view, R.id.tv_pickup_plan_task, "field 'tvPickupPlanTask'");
    view = finder.findRequiredView(source, R.id.v_pickup_plan_task, "field 'vPickupPlanTask'");
    target.vPickupPlanTask = view;
    view = finder.findRequiredView(source, R.id.tv_pickup_late_task, "field 'tvPickupLateTask'");
    target.tvPickupLateTask = finder.castView(view, R.id.tv_pickup_late_task, "field 'tvPickupLateTask'");
    view = finder.findRequiredView(source, R.id.v_pickup_late_task, "field 'vPickupLateTask'");
    target.vPickupLateTask = view;
    // The late-pickup row is clickable as a whole, while its text and view children are bound only
    // as fields.
    view = finder.findRequiredView(source, R.id.ll_pickup_late, "field 'llPickupLate' and method 'onClick'");
    target.llPickupLate = finder.castView(view, R.id.ll_pickup_late, "field 'llPickupLate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // In this delivery group the plain view is looked up before its TextView, the reverse of the
    // pickup group above. Since every lookup here is independent, the order only decides which
    // missing id is reported first.
    view = finder.findRequiredView(source, R.id.v_delivery_plan_task, "field 'vDeliveryPlanTask'");
    target.vDeliveryPlanTask = view;
    view = finder.findRequiredView(source, R.id.tv_delivery_plan_task, "field 'tvDeliveryPlanTask'");
    target.tvDeliveryPlanTask = finder.castView(view, R.id.tv_delivery_plan_task, "field 'tvDeliveryPlanTask'");
    view = finder.findRequiredView(source, R.id.v_delivery_late_task, "field 'vDeliveryLateTask'");
    target.vDeliveryLateTask = view;
    view = finder.findRequiredView(source, R.id.tv_delivery_late_task, "field 'tvDeliveryLateTask'");
    target.tvDeliveryLateTask = finder.castView(view, R.id.tv_delivery_late_task, "field 'tvDeliveryLateTask'");
    view = finder.findRequiredView(source, R.id.ll_delivery_late, "field 'llDeliveryLate' and method 'onClick'");
    target.llDeliveryLate = finder.castView(view, R.id.ll_delivery_late, "field 'llDeliveryLate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Two scroll-related views are bound for the card area: the container and the scroller that
    // holds it.
    view = finder.findRequiredView(source, R.id.scroll_view_card_layout, "field 'scrollViewCardLayout'");
    target.scrollViewCardLayout = finder.castView(view, R.id.scroll_view_card_layout, "field 'scrollViewCardLayout'");
    view = finder.findRequiredView(source, R.id.scroll_view_card, "field 'scrollViewCard'");
    target.scrollViewCard = finder.castView(view, R.id.scroll_view_card, "field 'scrollViewCard'");
    view = finder.findRequiredView(source, R.id.tv_selected_date, "field 'tvSelectedDate'");
    target.tvSelectedDate = finder.castView(view, R.id.tv_selected_date, "field 'tvSelectedDate'");
    // btnMore is both stored and made clickable, so the fragment can change its state and also
    // handle its taps.
    view = finder.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onClick'");
    target.btnMore = finder.castView(view, R.id.btn_more, "field 'btnMore'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // chart is cast to whatever type the fragment declares for it, so changing that field's type
    // requires a matching widget under R.id.chart.
    view = finder.findRequiredView(source, R.id.chart, "field 'chart'");
    target.chart = finder.castView(view, R.id.chart, "field 'chart'");
    view = finder.findRequiredView(source, R.id.rl_chart, "field 'rlChart'");
    target.rlChart = finder.castView(view, R.id.rl_chart, "field 'rlChart'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    // The four rate labels, pickup, delivery, receipt and kilos, are both fields and click
    // targets, so one text view acts as a selectable tab that onClick can pick out by identity.
    view = finder.findRequiredView(source, R.id.tv_pickup_rate, "field 'tvPickupRate' and method 'onClick'");
    target.tvPickupRate = finder.castView(view, R.id.tv_pickup_rate, "field 'tvPickupRate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_delivery_rate, "field 'tvDeliveryRate' and method 'onClick'");
    target.tvDeliveryRate = finder.castView(view, R.id.tv_delivery_rate, "field 'tvDeliveryRate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_receipt_rate, "field 'tvReceiptRate' and method 'onClick'");
    target.tvReceiptRate = finder.castView(view, R.id.tv_receipt_rate, "field 'tvReceiptRate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // This is the last view bound with a click listener. Everything after it is display only.
    view = finder.findRequiredView(source, R.id.tv_kilos_rate, "field 'tvKilosRate' and method 'onClick'");
    target.tvKilosRate = finder.castView(view, R.id.tv_kilos_rate, "field 'tvKilosRate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The carrier section follows: a report time, then three ranked rows, each made of a name, a
    // rate and its container.
    view = finder.findRequiredView(source, R.id.tv_carrier_report_time, "field 'tvCarrierReportTime'");
    target.tvCarrierReportTime = finder.castView(view, R.id.tv_carrier_report_time, "field 'tvCarrierReportTime'");
    view = finder.findRequiredView(source, R.id.tv_first_carrier, "field 'tvFirstCarrier'");
    target.tvFirstCarrier = finder.castView(view, R.id.tv_first_carrier, "field 'tvFirstCarrier'");
    view = finder.findRequiredView(source, R.id.tv_first_carrier_rate, "field 'tvFirstCarrierRate'");
    target.tvFirstCarrierRate = finder.castView(view, R.id.tv_first_carrier_rate, "field 'tvFirstCarrierRate'");
    // Binding each row's container separately lets the fragment hide or show a whole row when
    // fewer than three carriers are available.
    view = finder.findRequiredView(source, R.id.rl_first_carrier, "field 'rlFirstCarrier'");
    target.rlFirstCarrier = finder.castView(view, R.id.rl_first_carrier, "field 'rlFirstCarrier'");
    view = finder.findRequiredView(source, R.id.tv_second_carrier, "field 'tvSecondCarrier'");
    target.tvSecondCarrier = finder.castView(view, R.id.tv_second_carrier, "field 'tvSecondCarrier'");
    view = finder.findRequiredView(source, R.id.tv_second_carrier_rate, "field 'tvSecondCarrierRate'");
    target.tvSecondCarrierRate = finder.castView(view, R.id.tv_second_carrier_rate, "field 'tvSecondCarrierRate'");
    view = finder.findRequiredView(source, R.id.rl_second_carrier, "field 'rlSecondCarrier'");
    target.rlSecondCarrier = finder.castView(view, R.id.rl_second_carrier, "field 'rlSecondCarrier'");
    view = finder.findRequiredView(source, R.id.tv_third_carrier, "field 'tvThirdCarrier'");
    target.tvThirdCarrier = finder.castView(view, R.id.tv_third_carrier, "field 'tvThirdCarrier'");
    view = finder.findRequiredView(source, R.id.tv_third_carrier_rate, "field 'tvThirdCarrierRate'");
    target.tvThirdCarrierRate = finder.castView(view, R.id.tv_third_carrier_rate, "field 'tvThirdCarrierRate'");
    view = finder.findRequiredView(source, R.id.rl_third_carrier, "field 'rlThirdCarrier'");
    target.rlThirdCarrier = finder.castView(view, R.id.rl_third_carrier, "field 'rlThirdCarrier'");
    // The empty-state layout, the loading indicator and the rate list are all bound, so the
    // fragment can switch among them without further lookups.
    view = finder.findRequiredView(source, R.id.ll_no_carrier_rate, "field 'llNoCarrierRate'");
    target.llNoCarrierRate = finder.castView(view, R.id.ll_no_carrier_rate, "field 'llNoCarrierRate'");
    view = finder.findRequiredView(source, R.id.load_carrier_rate, "field 'loadCarrierRate'");
    target.loadCarrierRate = finder.castView(view, R.id.load_carrier_rate, "field 'loadCarrierRate'");
    // Once this assignment finishes, every field listed in unbind has been set, provided no
    // earlier lookup threw.
    view = finder.findRequiredView(source, R.id.ll_carrier_rate, "field 'llCarrierRate'");
    target.llCarrierRate = finder.castView(view, R.id.ll_carrier_rate, "field 'llCarrierRate'");
  }

  /**
   * Clears each field that bind assigned, in the same order, so the fragment stops holding
   * references to its views. Click listeners stay attached to the views, but they are released
   * together with those views.
   */
  @Override public void unbind(T target) {
    // After this runs, any fragment code that touches these fields must check for null or only run
    // between bind and unbind.
    target.tvCurrentDate = null;
    target.viewPager = null;
    target.tvEnterpriseName = null;
    target.ivLogo = null;
    target.ivEnterpriseMark = null;
    target.tvWaitPickup = null;
    target.tvWaitDelivery = null;
    target.tvWaitAcceipt = null;
    target.tvTasks = null;
    target.llTask = null;
    target.tvDeliveryTask = null;
    target.vDeliveryTask = null;
    target.tvReceiptTask = null;
    target.vReceiptTask = null;
    target.tvRateAbnormal = null;
    target.vRateAbnormal = null;
    target.llDeliveryTasks = null;
    target.tvKioes = null;
    target.llKiloes = null;
    target.tvHealthy = null;
    target.llHealthy = null;
    target.tvPickupPlanTask = null;
    target.vPickupPlanTask = null;
    target.tvPickupLateTask = null;
    target.vPickupLateTask = null;
    target.llPickupLate = null;
    target.vDeliveryPlanTask = null;
    target.tvDeliveryPlanTask = null;
    target.vDeliveryLateTask = null;
    target.tvDeliveryLateTask = null;
    target.llDeliveryLate = null;
    target.scrollViewCardLayout = null;
    target.scrollViewCard = null;
    target.tvSelectedDate = null;
    target.btnMore = null;
    target.chart = null;
    target.rlChart = null;
    target.scrollView = null;
    target.tvPickupRate = null;
    target.tvDeliveryRate = null;
    target.tvReceiptRate = null;
    target.tvKilosRate = null;
    target.tvCarrierReportTime = null;
    target.tvFirstCarrier = null;
    target.tvFirstCarrierRate = null;
    target.rlFirstCarrier = null;
    target.tvSecondCarrier = null;
    target.tvSecondCarrierRate = null;
    target.rlSecondCarrier = null;
    target.tvThirdCarrier = null;
    target.tvThirdCarrierRate = null;
    target.rlThirdCarrier = null;
    target.llNoCarrierRate = null;
    target.loadCarrierRate = null;
    // A field added to bind needs a matching null assignment here as well; otherwise the fragment
    // keeps that view alive after unbinding.
    target.llCarrierRate = null;
  }
}
