/*
 * Binds the contact row's eight views onto SelectSingleContactsAdapter.ViewHolder and routes
 * clicks on the root and icon_layout views to the holder's onClick. Each view is looked up by id
 * in the source view. It is cast to the field's type unless the field is a plain View, then
 * assigned. The holder's switch on the clicked id decides what a click does.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class SelectSingleContactsAdapter$ViewHolder$$ViewBinder<T extends SelectSingleContactsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // Every lookup uses findRequiredView, so item_select_single_contacts must contain each id
        // bound here, or binding stops with an error naming the field from the description string.
        view = finder.findRequiredView(source, R.id.default_icon, "field 'defaultIcon'");
        target.defaultIcon = finder.castView(view, R.id.default_icon, "field 'defaultIcon'");
        view = finder.findRequiredView(source, R.id.user_icon, "field 'userIcon'");
        target.userIcon = finder.castView(view, R.id.user_icon, "field 'userIcon'");
        view = finder.findRequiredView(source, R.id.tv_mark, "field 'tvMark'");
        target.tvMark = finder.castView(view, R.id.tv_mark, "field 'tvMark'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.fl_name, "field 'flName'");
        target.flName = finder.castView(view, R.id.fl_name, "field 'flName'");
        view = finder.findRequiredView(source, R.id.phone_number, "field 'phoneNumber'");
        target.phoneNumber = finder.castView(view, R.id.phone_number, "field 'phoneNumber'");
        view = finder.findRequiredView(source, R.id.ll_front_swipe, "field 'llFrontSwipe'");
        target.llFrontSwipe = finder.castView(view, R.id.ll_front_swipe, "field 'llFrontSwipe'");
        view = finder.findRequiredView(source, R.id.line_bottom_long, "field 'lineBottomLong'");
        target.lineBottomLong = view;
        // DebouncingOnClickListener ignores rapid repeat clicks and passes the clicked view to
        // target.onClick, which branches on its id.
        view = finder.findRequiredView(source, R.id.icon_layout, "method 'onClick'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // The root view gets the same kind of listener as icon_layout, so both ids end up in the
        // one onClick method.
        view = finder.findRequiredView(source, R.id.root, "method 'onClick'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the listeners set on root and icon_layout stay
        // attached to those views.
        target.defaultIcon = null;
        target.userIcon = null;
        target.tvMark = null;
        target.tvName = null;
        target.flName = null;
        target.phoneNumber = null;
        target.llFrontSwipe = null;
        target.lineBottomLong = null;
    }
}
