/*
 * Fills the eight view fields of a MessageAdapter.ViewHolder from a row view and sends clicks on
 * two views to the holder's onClick. revoke is both a field and a click source. front_layout is
 * looked up only for its click and is never stored. unbind therefore clears the eight fields and
 * leaves both listeners on their views.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daimajia.swipe.SwipeLayout;
import com.ixtevel.kon.manager.R;

public class MessageAdapter$ViewHolder$$ViewBinder<T extends MessageAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the method because this one lookup serves both
        // bindings.
        view = finder.findRequiredView(source, R.id.revoke, "field 'revoke' and method 'onClick'");
        target.revoke = finder.castView(view, R.id.revoke, "field 'revoke'");
        // Both listeners are ButterKnife debouncing listeners, which ignore a further click until
        // the main thread has processed the one already handled. doClick passes the clicked view
        // on, so onClick can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
        target.icon = finder.castView(view, R.id.icon, "field 'icon'");
        view = finder.findRequiredView(source, R.id.business_count, "field 'businessCount'");
        target.businessCount = finder.castView(view, R.id.business_count, "field 'businessCount'");
        view = finder.findRequiredView(source, R.id.count, "field 'count'");
        target.count = finder.castView(view, R.id.count, "field 'count'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = finder.castView(view, R.id.time, "field 'time'");
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = finder.castView(view, R.id.content, "field 'content'");
        view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
        target.swipeLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
        // front_layout has no field, so its lookup only wires the click and unbind has nothing of
        // it to clear.
        view = finder.findRequiredView(source, R.id.front_layout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only field references are dropped; the two click listeners stay attached to their views.
        target.revoke = null;
        target.icon = null;
        target.businessCount = null;
        target.count = null;
        target.title = null;
        target.time = null;
        target.content = null;
        target.swipeLayout = null;
    }
}
