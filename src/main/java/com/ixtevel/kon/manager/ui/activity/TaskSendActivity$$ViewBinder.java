/*
 * Connects the views of a TaskSendActivity to its fields and sends their clicks to its onClick
 * method. bind looks up each required view by id through the ButterKnife finder and casts it into
 * the matching field on the target. The toolbar, the two filter rows and the two selection labels
 * also get a debouncing listener that passes the clicked view on to target.onClick. unbind clears
 * the same thirteen fields, so bind has to run before the activity reads any of them.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.RefreshLayout;
import com.ixtevel.kon.manager.widget.ScrollRecyclerView;

/**
 * Typed on T so that one binder also serves subclasses of TaskSendActivity, which inherit the
 * annotated fields.
 */
public class TaskSendActivity$$ViewBinder<T extends TaskSendActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each listener below is attached to whatever
        // view it holds at that moment.
        View view;
        // findRequiredView fails if the id is absent from the inflated layout. The description
        // string names the field and the method so that failure points at the right binding.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onClick'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        // The debouncing listener drops rapid repeated taps before they reach the activity. Double
        // taps therefore cannot open two dialogs or run a selection twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five clickable views feed one handler, which tells them apart by view id. A
                // new clickable view needs both a listener here and a case in that switch.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_sort_by, "field 'tvSortBy'");
        target.tvSortBy = finder.castView(view, R.id.tv_sort_by, "field 'tvSortBy'");
        view = finder.findRequiredView(source, R.id.iv_sort_by, "field 'ivSortBy'");
        target.ivSortBy = finder.castView(view, R.id.iv_sort_by, "field 'ivSortBy'");
        view = finder.findRequiredView(source, R.id.rl_sort_by, "field 'rlSortBy' and method 'onClick'");
        target.rlSortBy = finder.castView(view, R.id.rl_sort_by, "field 'rlSortBy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
        target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
        view = finder.findRequiredView(source, R.id.rl_status, "field 'rlStatus' and method 'onClick'");
        target.rlStatus = finder.castView(view, R.id.rl_status, "field 'rlStatus'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_sort, "field 'llSort'");
        target.llSort = finder.castView(view, R.id.ll_sort, "field 'llSort'");
        view = finder.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onClick'");
        target.tvSelectAll = finder.castView(view, R.id.tv_select_all, "field 'tvSelectAll'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_select_none, "field 'tvSelectNone' and method 'onClick'");
        target.tvSelectNone = finder.castView(view, R.id.tv_select_none, "field 'tvSelectNone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_select, "field 'rlSelect'");
        target.rlSelect = finder.castView(view, R.id.rl_select, "field 'rlSelect'");
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
        target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared. Listeners stay on the views, which are released
        // together with the layout.
        target.toolbar = null;
        target.tvSortBy = null;
        target.ivSortBy = null;
        target.rlSortBy = null;
        target.tvStatus = null;
        target.rlStatus = null;
        target.llSort = null;
        target.tvSelectAll = null;
        target.tvSelectNone = null;
        target.rlSelect = null;
        target.listView = null;
        target.refreshLayout = null;
        target.noData = null;
    }
}
