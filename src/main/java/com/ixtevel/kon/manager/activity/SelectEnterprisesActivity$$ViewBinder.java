/*
 * Connects the selection screen's views to its fields. bind looks up each required view by id in
 * the source, casts it into the matching field on the target, and sends clicks on the submit
 * button through a debouncing listener to target.onClick. unbind clears the same six fields, so
 * the target stops holding the views.
 */
package com.ixtevel.kon.manager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class SelectEnterprisesActivity$$ViewBinder<T extends com.ixtevel.kon.manager.activity.SelectEnterprisesActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The text passed with each lookup names the field, so a layout missing that id fails with
		// a message pointing at it.
		view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
		view = finder.findRequiredView(source, R.id.lv_enterprises, "field 'lvEnterprises'");
		target.lvEnterprises = finder.castView(view, R.id.lv_enterprises, "field 'lvEnterprises'");
		view = finder.findRequiredView(source, R.id.rv_selected_enterprises, "field 'rvSelectedEnterprises'");
		target.rvSelectedEnterprises = finder.castView(view, R.id.rv_selected_enterprises, "field 'rvSelectedEnterprises'");
		view = finder.findRequiredView(source, R.id.submit_ok, "field 'submitOk' and method 'onClick'");
		target.submitOk = finder.castView(view, R.id.submit_ok, "field 'submitOk'");
		// The debouncing listener drops a second click that arrives before the first has finished
		// dispatching, so a quick double tap on submit does not post the share twice.
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View p0
				) {
					target.onClick(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
		target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
		view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
		target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
	}

	/**
	 * Only the fields are cleared here. The click listener stays on the view but is dropped
	 * together with the view itself.
	 */
	@Override public void unbind(T target) {
		target.toolbar = null;
		target.lvEnterprises = null;
		target.rvSelectedEnterprises = null;
		target.submitOk = null;
		target.refreshLayout = null;
		target.loadingView = null;
	}
}
