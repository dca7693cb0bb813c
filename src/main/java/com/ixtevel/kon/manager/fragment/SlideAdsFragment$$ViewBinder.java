/*
 * Binds SlideAdsFragment's ivAds field to the required R.id.iv_ads view, which must be present and
 * castable to ImageView, and sets the field back to null on unbind.
 */
package com.ixtevel.kon.manager.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class SlideAdsFragment$$ViewBinder<T extends SlideAdsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_ads, "field 'ivAds'");
        target.ivAds = (ImageView) finder.castView(view, R.id.iv_ads, "field 'ivAds'");
    }

    @Override
    public void unbind(T target) {
        target.ivAds = null;
    }
}
