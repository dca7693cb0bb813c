/*
 * Connects a TaskEventNodeAdapter.ViewHolder to one inflated task-event row. bind finds each of
 * the nine views by id in source, casts it to the matching holder field and stores it. The picture
 * and the skip text also get debounced click listeners. Both listeners call the holder's single
 * onClick, which tells them apart by view id. unbind nulls the same nine fields.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class TaskEventNodeAdapter$ViewHolder$$ViewBinder<T extends TaskEventNodeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView stops binding with the quoted description if the id is missing from
        // source. castView does the same if the found view is not of the field's declared type.
        view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onClick'");
        target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
        // Debouncing drops a repeat tap that arrives before the listener re-enables itself. A fast
        // double tap on the picture therefore sends one picture request, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
        	@Override
        	public void doClick(View p0) {
        		target.onClick(p0);
        	}
        });
        view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
        target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
        view = finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'");
        target.ivStatus = finder.castView(view, R.id.iv_status, "field 'ivStatus'");
        view = finder.findRequiredView(source, R.id.tv_order, "field 'tvOrder'");
        target.tvOrder = finder.castView(view, R.id.tv_order, "field 'tvOrder'");
        view = finder.findRequiredView(source, R.id.tv_event_name, "field 'tvEventName'");
        target.tvEventName = finder.castView(view, R.id.tv_event_name, "field 'tvEventName'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
        target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
        view = finder.findRequiredView(source, R.id.tv_wait, "field 'tvWait'");
        target.tvWait = finder.castView(view, R.id.tv_wait, "field 'tvWait'");
        view = finder.findRequiredView(source, R.id.tv_skip_show, "field 'tvSkipShow' and method 'onClick'");
        target.tvSkipShow = finder.castView(view, R.id.tv_skip_show, "field 'tvSkipShow'");
        // This forwards exactly as the picture listener does. onClick's switch on the view id
        // decides whether the memo screen opens or the picture request runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
        	@Override
        	public void doClick(View p0) {
        		target.onClick(p0);
        	}
        });
    }

    @Override
    public void unbind(T target) {
        target.ivPic = null;
        target.tvCount = null;
        target.ivStatus = null;
        target.tvOrder = null;
        target.tvEventName = null;
        target.tvTime = null;
        target.tvLocation = null;
        target.tvWait = null;
        target.tvSkipShow = null;
    }
}
