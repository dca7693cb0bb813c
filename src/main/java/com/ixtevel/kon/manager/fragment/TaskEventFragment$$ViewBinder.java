/*
 * Binds and releases the fragment's two view fields. bind finds each required view by id in the
 * source and casts it into the target's field, and unbind sets both fields back to null.
 */
package com.ixtevel.kon.manager.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.LoadingView;

public class TaskEventFragment$$ViewBinder<T extends com.ixtevel.kon.manager.fragment.TaskEventFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.lv_events, "field 'lvEvents'");
    target.lvEvents = (ListView) finder.castView(view, R.id.lv_events, "field 'lvEvents'");
    view = (View) finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = (LoadingView) finder.castView(view, R.id.loading_view, "field 'loadingView'");
  }

  /**
   * The fragment's response callback checks for these nulls and binds the kept view again.
   */
  @Override public void unbind(T target) {
    target.lvEvents = null;
    target.loadingView = null;
  }
}
