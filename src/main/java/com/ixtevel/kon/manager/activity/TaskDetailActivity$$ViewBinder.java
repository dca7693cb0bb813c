/*
 * Generated ButterKnife binder that copies the four annotated views of TaskDetailActivity from the
 * inflated layout into its fields, and clears them again on unbind.
 */
package com.ixtevel.kon.manager.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class TaskDetailActivity$$ViewBinder<T extends TaskDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup uses findRequiredView, so a layout without one of these ids makes binding
        // fail with an error naming the field from the quoted description, rather than leaving
        // that field null.
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.view_ager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.view_ager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the references to the views so they are not reached after the
        // layout is gone.
        target.toolbar = null;
        target.viewPager = null;
        target.title = null;
        target.tabLayout = null;
    }
}
