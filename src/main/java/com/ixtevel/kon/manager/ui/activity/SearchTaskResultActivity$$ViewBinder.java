/*
 * Wires the views of the search-result task screen into the activity. bind looks up each view by
 * id inside source, casts it to the type of the target field and stores it. It also attaches click
 * listeners that all forward to the activity's single onClick(View), which branches on the view
 * id. bind must run before any bound field is read, and unbind clears the stored view fields
 * afterwards.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

/**
 * The type parameter lets one binder serve the activity or any subclass, because it only writes
 * package-visible fields declared on that class and calls its package-visible onClick.
 */
public class SearchTaskResultActivity$$ViewBinder<T extends com.ixtevel.kon.manager.ui.activity.SearchTaskResultActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each assignment below overwrites it before
        // use.
        View view;
        // The description names both the field and the click method because this view is bound
        // twice. The finder puts that text in the exception it throws when the id is absent from
        // the layout.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onClick'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        // The debouncing listener ignores further clicks on any debouncing listener until the main
        // thread has re-enabled them, so a quick double tap runs onClick once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.my_task_list, "field 'listView'");
        target.listView = finder.castView(view, R.id.my_task_list, "field 'listView'");
        view = finder.findRequiredView(source, R.id.tv_sort_by, "field 'updateTime'");
        target.updateTime = finder.castView(view, R.id.tv_sort_by, "field 'updateTime'");
        view = finder.findRequiredView(source, R.id.source, "field 'taskSource'");
        target.taskSource = finder.castView(view, R.id.source, "field 'taskSource'");
        view = finder.findRequiredView(source, R.id.goods_status, "field 'taskStatus'");
        target.taskStatus = finder.castView(view, R.id.goods_status, "field 'taskStatus'");
        view = finder.findRequiredView(source, R.id.iv_sort_by, "field 'updateTimeImage'");
        target.updateTimeImage = finder.castView(view, R.id.iv_sort_by, "field 'updateTimeImage'");
        view = finder.findRequiredView(source, R.id.evaluation_layout, "field 'evaluationLayout'");
        target.evaluationLayout = finder.castView(view, R.id.evaluation_layout, "field 'evaluationLayout'");
        view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
        target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
        view = finder.findRequiredView(source, R.id.tv_goods_count, "field 'goodsCount'");
        target.goodsCount = finder.castView(view, R.id.tv_goods_count, "field 'goodsCount'");
        view = finder.findRequiredView(source, R.id.iv_arrow, "field 'arrowImage'");
        target.arrowImage = finder.castView(view, R.id.iv_arrow, "field 'arrowImage'");
        // The cover view is stored without a cast because its field is declared as a plain View.
        view = finder.findRequiredView(source, R.id.cover_view, "field 'coverView'");
        target.coverView = view;
        view = finder.findRequiredView(source, R.id.sort_layout, "field 'sortLayout'");
        target.sortLayout = finder.castView(view, R.id.sort_layout, "field 'sortLayout'");
        view = finder.findRequiredView(source, R.id.rl_select, "field 'rlSelect'");
        target.rlSelect = finder.castView(view, R.id.rl_select, "field 'rlSelect'");
        // These six ids have no field and are looked up only to attach the shared click handler.
        // They are still required, so a layout that lacks any of them fails when bind runs.
        view = finder.findRequiredView(source, R.id.ll_option, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.update_time_layout, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.status_layout, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.source_layout, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_select_all, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_select_none, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields are cleared. The listeners set in bind stay on the views, and the views
     * themselves are not changed.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.refreshLayout = null;
        target.listView = null;
        target.updateTime = null;
        target.taskSource = null;
        target.taskStatus = null;
        target.updateTimeImage = null;
        target.evaluationLayout = null;
        target.noData = null;
        target.goodsCount = null;
        target.arrowImage = null;
        target.coverView = null;
        target.sortLayout = null;
        target.rlSelect = null;
    }
}
