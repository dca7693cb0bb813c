/*
 * Binds and clears the header field of a HeaderHolder, whose height the adapter sets each time it
 * binds the header row.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class MyFollowTrackAdapter$HeaderHolder$$ViewBinder<T extends MyFollowTrackAdapter.HeaderHolder>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // Fails with an error naming 'header' if the inflated layout has no R.id.header.
    View view = (View)finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = ((LinearLayout)finder.castView(view, R.id.header, "field 'header'"));
  }

  @Override
  public void unbind(T target)
  {
    target.header = null;
  }
}
