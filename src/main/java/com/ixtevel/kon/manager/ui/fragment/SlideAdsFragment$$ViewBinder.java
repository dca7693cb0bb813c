/*
 * Binds the single ad image into SlideAdsFragment.ivAds and nulls it on unbind; a missing iv_ads
 * id fails the bind with the field name in the message.
 */
package com.ixtevel.kon.manager.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class SlideAdsFragment$$ViewBinder<T extends SlideAdsFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_ads, "field 'ivAds'");
    target.ivAds = finder.castView(view, R.id.iv_ads, "field 'ivAds'");
  }

  @Override public void unbind(T target) {
    target.ivAds = null;
  }
}
