/*
 * Binds a ContactInfoActivity's views to its fields and click handlers through ButterKnife's
 * ViewBinder contract. bind finds each required view through the Finder, then casts and stores
 * twelve of them in the target's fields. It also attaches a debouncing click listener to fifteen
 * clickable layouts, and each listener passes the clicked view to target.onClick, so one switch on
 * view ids handles them all. unbind sets those twelve fields back to null, and bind must run
 * before the target reads any of them.
 */
package com.ixtevel.kon.manager.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.PullScrollView;

/**
 * The type bound lets this binder serve ContactInfoActivity or a subclass, because it only writes
 * the package-visible fields and calls the package-visible onClick declared there.
 */
public class ContactInfoActivity$$ViewBinder<T extends ContactInfoActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local view variable is reused for every lookup. findRequiredView throws instead of
        // returning null when an id is absent from the layout, and its description string names
        // the field or method in that error.
        View view;
        // findById
        view = finder.findRequiredView(source, R.id.header_image, "field 'headerImage'");
        target.headerImage = finder.castView(view, R.id
                .header_image, "field 'headerImage'");
        view = finder.findRequiredView(source, R.id.user_icon, "field 'userIcon'");
        target.userIcon = finder.castView(view, R.id.user_icon, "field 'userIcon'");
        view = finder.findRequiredView(source, R.id.link, "field 'link'");
        target.link = finder.castView(view, R.id.link, "field 'link'");
        view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
        target.nickname = finder.castView(view, R.id.nickname, "field 'nickname'");
        // The tv_enterprise_type id fills the mobile field, so a missing-view error for this id
        // will name 'mobile' rather than the id.
        view = finder.findRequiredView(source, R.id.tv_enterprise_type, "field 'mobile'");
        target.mobile = finder.castView(view, R.id.tv_enterprise_type, "field 'mobile'");
        view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
        target.rootLayout = finder.castView(view, R.id.root_layout, "field 'rootLayout'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.large_image, "field 'largeImage'");
        target.largeImage = finder.castView(view, R.id.large_image, "field 'largeImage'");
        view = finder.findRequiredView(source, R.id.contact_my_layout, "field 'contactMyLayout'");
        target.contactMyLayout = finder.castView(view, R.id.contact_my_layout,
                "field 'contactMyLayout'");
        view = finder.findRequiredView(source, R.id.contact_stranger_layout,
                "field 'contactStrangerLayout'");
        target.contactStrangerLayout = finder.castView(view, R.id.contact_stranger_layout,
                "field 'contactStrangerLayout'");
        view = finder.findRequiredView(source, R.id.contact_one_way_layout,
                "field 'contactOneWayLayout'");
        target.contactOneWayLayout = finder.castView(view, R.id.contact_one_way_layout,
                "field 'contactOneWayLayout'");
        view = finder.findRequiredView(source, R.id.contact_two_way_layout,
                "field 'contactTwoWayLayout'");
        target.contactTwoWayLayout = finder.castView(view, R.id.contact_two_way_layout,
                "field 'contactTwoWayLayout'");
        // From here on, each id gets only a click listener and no field, so after bind returns the
        // target holds no reference to these layouts.
        view = finder.findRequiredView(source, R.id.money_layout, "method 'onClick'");
        // The debouncing listener drops clicks that follow an accepted one too quickly, so a fast
        // double tap does not run the target's handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener forwards in the same way, and the target's onClick tells the
                // buttons apart only by the id of the view it receives.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.qrcode_layout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.invite_layout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.my_layout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.password_layout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.call_stranger_layout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.call_one_way_layout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.call_two_way_layout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.set_remark_one_way_layout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.set_remark_two_way_layout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.send_message_layout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.invite_contact_layout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.add_friend_layout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.delete_one_way_contact, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This uses the id spelled delete_two_ony_contact, which the activity's onClick switch
        // also matches as written.
        view = finder.findRequiredView(source, R.id.delete_two_ony_contact, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * This clears only the twelve fields set in bind, so the target drops its view references. The
     * click listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.headerImage = null;
        target.userIcon = null;
        target.link = null;
        target.nickname = null;
        target.mobile = null;
        target.rootLayout = null;
        target.toolbar = null;
        target.largeImage = null;
        target.contactMyLayout = null;
        target.contactStrangerLayout = null;
        target.contactOneWayLayout = null;
        target.contactTwoWayLayout = null;
    }
}
