/*
 * Binds HomeFragment's view fields to the views in an inflated layout, by resource ID, and
 * attaches click listeners that all forward to the fragment's single onClick method. bind looks up
 * each ID with findRequiredView, so the layout must contain every listed ID. unbind nulls the
 * twenty view fields so the fragment holds no views once its view is gone. HomeFragment drives
 * both methods through ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView,
 * so bind runs once per created view and unbind once per destroyed view.
 */
package com.ixtevel.kon.manager.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

/**
 * The type bound T extends HomeFragment lets this binder write the fragment's package-private
 * fields and call its package-private onClick directly, with no reflection at bind time.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * source is the root view passed to ButterKnife.bind. finder resolves IDs against it, and the
     * quoted descriptions appear only in the error raised when a view is missing or has the wrong
     * type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // One local is reused for every lookup. Each click listener captures the final target, not
        // this local, so reassigning view later does not change which fragment receives a click.
        View view;
        // findRequiredView fails at bind time, naming the field in its message, if the layout
        // lacks this ID, so a removed view shows up as a crash on open rather than a later null
        // dereference.
        view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        // castView checks the found view against the declared field type. If the layout's
        // refresh_layout were some other widget, it would fail here instead of with a
        // ClassCastException.
        target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");

        view = (View) finder.findRequiredView(source, R.id.tv_need_pick, "field 'tvNeedPick'");
        target.tvNeedPick = (TextView) finder.castView(view, R.id.tv_need_pick, "field 'tvNeedPick'");

        view = (View) finder.findRequiredView(source, R.id.tv_will_delivery, "field 'tvWillDelivery'");
        target.tvWillDelivery = (TextView) finder.castView(view, R.id.tv_will_delivery, "field 'tvWillDelivery'");

        view = (View) finder.findRequiredView(source, R.id.tv_receive, "field 'tvReceive'");
        target.tvReceive = (TextView) finder.castView(view, R.id.tv_receive, "field 'tvReceive'");

        view = (View) finder.findRequiredView(source, R.id.tv_pickup_late, "field 'tvPickupLate'");
        target.tvPickupLate = (TextView) finder.castView(view, R.id.tv_pickup_late, "field 'tvPickupLate'");

        // The field tvDeliveryLate is filled from the ID tv_delaivery_late. A rename on either
        // side must keep the layout, this line and the @Bind annotation in agreement.
        view = (View) finder.findRequiredView(source, R.id.tv_delaivery_late, "field 'tvDeliveryLate'");
        target.tvDeliveryLate = (TextView) finder.castView(view, R.id.tv_delaivery_late, "field 'tvDeliveryLate'");

        view = (View) finder.findRequiredView(source, R.id.tv_comment_warning, "field 'tvCommentWarning'");
        target.tvCommentWarning = (TextView) finder.castView(view, R.id.tv_comment_warning, "field 'tvCommentWarning'");

        view = (View) finder.findRequiredView(source, R.id.tv_pickup_yesterday, "field 'tvPickupYesterday'");
        target.tvPickupYesterday = (TextView) finder.castView(view, R.id.tv_pickup_yesterday, "field 'tvPickupYesterday'");

        view = (View) finder.findRequiredView(source, R.id.tv_delivery_yesterday, "field 'tvDeliveryYesterday'");
        target. tvDeliveryYesterday = (TextView) finder.castView(view, R.id.tv_delivery_yesterday, "field 'tvDeliveryYesterday'");

        view = (View) finder.findRequiredView(source, R.id.tv_need_comment, "field 'tvNeedComment'");
        target. tvNeedComment = (TextView) finder.castView(view, R.id.tv_need_comment, "field 'tvNeedComment'");

        view = (View) finder.findRequiredView(source, R.id.ll_big_ads, "field 'llBigAds'");
        target. llBigAds = (LinearLayout) finder.castView(view, R.id.ll_big_ads, "field 'llBigAds'");

        // This ID supplies both a field and a click target, so the description mentions both. The
        // listener is attached to the same view object that was just stored in the field.
        view = (View) finder.findRequiredView(source, R.id.ll_create_task, "field 'llCreateTask' and method 'onClick'");
        target. llCreateTask = (LinearLayout) finder.castView(view, R.id.ll_create_task, "field 'llCreateTask'");
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not open two
        // screens. Every click binding in this method uses it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener, with or without a bound field, calls the same target.onClick.
                // The fragment tells entries apart by the view's ID.
                target.onClick(p0);
            }
        });
        // Plain View fields need no cast, so the found view is stored as is.
        view = (View) finder.findRequiredView(source, R.id.divider_short_1, "field 'dividerShort1'");
        target. dividerShort1 = view;

        view = (View) finder.findRequiredView(source, R.id.divider_short_2, "field 'dividerShort2'");
        target. dividerShort2 = view;

        view = (View) finder.findRequiredView(source, R.id.divider_short_3, "field 'dividerShort3'");
        target. dividerShort3 = view;

        view = (View) finder.findRequiredView(source, R.id.ll_create_schdule, "field 'llCreateSchdule' and method 'onClick'");
        target. llCreateSchdule = (LinearLayout) finder.castView(view, R.id.ll_create_schdule, "field 'llCreateSchdule'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.divider_long, "field 'dividerLong'");
        target. dividerLong = view;

        view = (View) finder.findRequiredView(source, R.id.ll_fast_schedule, "field 'llFastSchedule' and method 'onClick'");
        target. llFastSchedule = (LinearLayout) finder.castView(view, R.id.ll_fast_schedule, "field 'llFastSchedule'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.ll_scancode, "field 'llScancode' and method 'onClick'");
        target. llScancode = (LinearLayout) finder.castView(view, R.id.ll_scancode, "field 'llScancode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The field llShow takes the view with ID ll_show_track, which is the ID the fragment's
        // onClick switch tests.
        view = (View) finder.findRequiredView(source, R.id.ll_show_track, "field 'llShow' and method 'onClick'");
        target. llShow = (LinearLayout) finder.castView(view, R.id.ll_show_track, "field 'llShow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // From here on, views are looked up only to attach listeners and are stored in no field.
        // They are not cleared in unbind, because the fragment keeps no reference to them.
        view = (View) finder.findRequiredView(source, R.id.ll_need_pickup, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_will_delivery, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The ID ll_recieve must match the spelling used in the layout and in the fragment's
        // @OnClick list and switch.
        view = (View) finder.findRequiredView(source, R.id.ll_recieve, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_pickup_late, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_delivery_late, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_comment_warning, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_pickup_yesterday, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_delivery_yesterday, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_need_comment, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ll_action is the last of the fifteen click bindings, matching the fifteen IDs in the
        // fragment's @OnClick annotation.
        view = (View) finder.findRequiredView(source, R.id.ll_action, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    /**
     * Clears exactly the twenty fields set in bind. Any code running after this, such as a late
     * network callback, must check fields like refreshLayout for null.
     */
    @Override
    public void unbind(T target) {
        // Listeners are left on the views. They are released together with the discarded view
        // hierarchy.
        target.refreshLayout = null;
        target.tvNeedPick = null;
        target.tvWillDelivery = null;
        target.tvReceive = null;
        target.tvPickupLate = null;
        target.tvDeliveryLate = null;
        target.tvCommentWarning = null;
        target.tvPickupYesterday = null;
        target.tvDeliveryYesterday = null;
        target. tvNeedComment = null;
        target. llBigAds = null;
        target. llCreateTask = null;
        target. dividerShort1 = null;
        target. dividerShort2 = null;
        target. dividerShort3 = null;
        target. llCreateSchdule = null;
        target. dividerLong = null;
        target. llFastSchedule = null;
        target. llScancode = null;
        target. llShow = null;
    }
}
