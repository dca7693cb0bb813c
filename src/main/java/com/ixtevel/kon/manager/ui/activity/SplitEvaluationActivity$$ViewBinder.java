/*
 * Butter Knife view binder for SplitEvaluationActivity: bind assigns the toolbar and list view
 * found in the source to the activity's fields, and unbind sets them to null.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class SplitEvaluationActivity$$ViewBinder<T extends SplitEvaluationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Throws if the layout has no view with this id, so bind fails at once.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        // Releases the activity's references to both views.
        target.toolbar = null;
        target.listView = null;
    }
}
