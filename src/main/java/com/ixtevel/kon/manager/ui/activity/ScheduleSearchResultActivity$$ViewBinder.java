/*
 * Connects the schedule search result screen's view fields to the views in its layout and sends
 * clicks on the option row to the screen's onclick handler. bind looks up each view by resource id
 * and casts it to the field's type. unbind drops those field references afterwards. bind has to
 * run before the screen touches any of these fields.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.RefreshNoHideLayout;
import com.ixtevel.kon.manager.widget.ScrollRecyclerView;

/**
 * The generic bound lets one binder serve ScheduleSearchResultActivity and any subclass of it.
 */
public class ScheduleSearchResultActivity$$ViewBinder<T extends ScheduleSearchResultActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent from the
        // source, so a layout change that removes an id breaks binding immediately.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.<Toolbar>castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.tv_goods_count, "field 'tvGoodsCount'");
        target.tvGoodsCount = finder.<TextView>castView(view, R.id.tv_goods_count, "field 'tvGoodsCount'");
        view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
        target.ivArrow = finder.<ImageView>castView(view, R.id.iv_arrow, "field 'ivArrow'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.<ScrollRecyclerView>castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = finder.<RefreshNoHideLayout>castView(view, R.id.refresh_layout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
        target.noData = finder.<LoadingView>castView(view, R.id.no_data, "field 'noData'");
        view = finder.findRequiredView(source, R.id.cover_view, "field 'coverView'");
        // coverView is declared as a plain View, so no cast is needed.
        target.coverView = view;
        // The ll_option view is not stored in any field; only a click listener is attached to it.
        view = finder.findRequiredView(source, R.id.ll_option, "method 'onclick'");
        // ButterKnife's debouncing listener ignores a second click that arrives before the first
        // has been handled, so one tap opens the popup only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    /**
     * Only the field references are cleared; the click listener stays attached to the ll_option
     * view.
     */
    @Override public void unbind(T target) {
        target.toolbar = null;
        target.tvGoodsCount = null;
        target.ivArrow = null;
        target.listView = null;
        target.refreshLayout = null;
        target.noData = null;
        target.coverView = null;
    }
}
