/*
 * Wires MyProfileActivity's toolbar, two text fields and submit view from a layout source into the
 * target's fields, and routes clicks on the submit view to the target's onClick. bind must run
 * before those fields are used, and unbind clears them again.
 */
package com.ixtevel.kon.manager.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class MyProfileActivity$$ViewBinder<T extends MyProfileActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is absent, so all four of
        // these views must exist in the layout.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.nick_name, "field 'nickName'");
        target.nickName = finder.castView(view, R.id.nick_name, "field 'nickName'");
        view = finder.findRequiredView(source, R.id.real_name, "field 'realName'");
        target.realName = finder.castView(view, R.id.real_name, "field 'realName'");
        view = finder.findRequiredView(source, R.id.tv_r_button, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = finder.castView(view, R.id.tv_r_button, "field 'tvSubmit'");
        // The debouncing listener drops a repeat click that arrives before it re-enables, so a
        // quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });

    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.nickName = null;
        target.realName = null;
        target.tvSubmit = null;
    }
}
