/*
 * Binds MessageFragment's five views. bind finds each required view by id in the inflated source
 * and casts it into the fragment field of the same name; listView comes from R.id.message_list.
 * unbind nulls all five fields, and MessageFragment's response callbacks check refreshLayout for
 * null to detect this. A missing id makes bind fail, with the quoted field name in the message.
 */
package com.ixtevel.kon.manager.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class MessageFragment$$ViewBinder<T extends com.ixtevel.kon.manager.fragment.MessageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.message_list, "field 'listView'");
        target.listView = finder.castView(view, R.id.message_list, "field 'listView'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
        target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
        // tipsLayout and loadingView are bound here; MessageFragment hides the first and passes
        // the second to its first request.
        view = finder.findRequiredView(source, R.id.tips_layout, "field 'tipsLayout'");
        target.tipsLayout = finder.castView(view, R.id.tips_layout, "field 'tipsLayout'");
        view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
        target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
    }

    @Override
    public void unbind(T target) {
        target.listView = null;
        target.refreshLayout = null;
        target.noData = null;
        target.tipsLayout = null;
        target.loadingView = null;
    }
}
