/*
 * Looks up the footer view in a FootHolder's item view by id, casts it to FooterLoading and stores
 * it in footerLoading, and clears that field again on unbind.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.FooterLoading;

public class MyFollowTrackAdapter$FootHolder$$ViewBinder<T extends MyFollowTrackAdapter.FootHolder>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // Throws if the row lacks R.id.footer; the description names the field in that error.
    View view = (View)finder.findRequiredView(source, R.id.footer, "field 'footerLoading'");
    target.footerLoading = ((FooterLoading)finder.castView(view, R.id.footer, "field 'footerLoading'"));
  }

  @Override
  public void unbind(T target)
  {
    target.footerLoading = null;
  }
}
