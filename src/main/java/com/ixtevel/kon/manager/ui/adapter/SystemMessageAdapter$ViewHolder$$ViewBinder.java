/*
 * Wires a SystemMessageAdapter.ViewHolder to the views of one inflated row. bind looks up each
 * required view by id in source, casts it to the type of the matching holder field and stores it.
 * It also gives the card a debounced click listener that forwards to the holder's onClick. unbind
 * clears the same eight fields, so they are only usable between a bind and an unbind.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class SystemMessageAdapter$ViewHolder$$ViewBinder<T extends SystemMessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView stops binding with the quoted description when the id is absent from
        // source. A layout missing any of these ids therefore fails at this point rather than
        // later with a null field.
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = finder.castView(view, R.id.time, "field 'time'");
        view = finder.findRequiredView(source, R.id.target, "field 'target'");
        target.target = finder.castView(view, R.id.target, "field 'target'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.summary, "field 'summary'");
        target.summary = finder.castView(view, R.id.summary, "field 'summary'");
        view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
        // divider is declared as a plain View, so the found view is stored without a cast.
        target.divider = view;
        view = finder.findRequiredView(source, R.id.link_title, "field 'linkTitle'");
        target.linkTitle = finder.castView(view, R.id.link_title, "field 'linkTitle'");
        view = finder.findRequiredView(source, R.id.link_layout, "field 'linkLayout'");
        target.linkLayout = finder.castView(view, R.id.link_layout, "field 'linkLayout'");
        view = finder.findRequiredView(source, R.id.card_view, "field 'cardView' and method 'onClick'");
        target.cardView = finder.castView(view, R.id.card_view, "field 'cardView'");
        // The debouncing listener drops a tap that arrives before it has re-enabled itself after
        // the previous one, so a fast double tap on the card reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
        	@Override
        	public void doClick(View p0) {
        		target.onClick(p0);
        	}
        });
    }

    @Override
    public void unbind(T target) {
        target.time = null;
        target.target = null;
        target.title = null;
        target.summary = null;
        target.divider = null;
        target.linkTitle = null;
        target.linkLayout = null;
        target.cardView = null;
    }
}
