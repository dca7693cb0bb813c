/*
 * Copies the twelve views of the city-selection layout into the activity's package-visible fields
 * and clears them again. bind looks up each id in source through the ButterKnife Finder and casts
 * the view to the type of the field it fills. unbind sets the same twelve fields to null, so the
 * activity no longer holds its views. Both methods must cover the same fields, and each id here
 * must match the @Bind annotation on the field it fills.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.NoScrollGridView;
import com.ixtevel.kon.manager.widget.NoScrollListView;
import com.ixtevel.kon.manager.widget.SearchView;

/**
 * T is bounded by SelectCityActivity, so every assignment below can write the activity's fields
 * directly. That is why those fields are package-visible and not private.
 */
public class SelectCityActivity$$ViewBinder<T extends com.ixtevel.kon.manager.ui.activity.SelectCityActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each view is found and cast before the next id is
        // read, so the order of fields here has no effect on the result.
        View view;
        // findRequiredView fails instead of returning null when the id is absent from source, and
        // the quoted field name is used in that error. A layout missing any of these ids stops the
        // bind at that field, and the fields after it stay unset.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
        target.searchView = finder.castView(view, R.id.search_view, "field 'searchView'");
        view = finder.findRequiredView(source, R.id.no_result_layout, "field 'noResultLayout'");
        target.noResultLayout = finder.castView(view, R.id.no_result_layout, "field 'noResultLayout'");
        view = finder.findRequiredView(source, R.id.city_list, "field 'cityListView'");
        target.cityListView = finder.castView(view, R.id.city_list, "field 'cityListView'");
        view = finder.findRequiredView(source, R.id.search, "field 'rlSearch'");
        target.rlSearch = finder.castView(view, R.id.search, "field 'rlSearch'");
        view = finder.findRequiredView(source, R.id.location_city, "field 'locationCity'");
        target.locationCity = finder.castView(view, R.id.location_city, "field 'locationCity'");
        view = finder.findRequiredView(source, R.id.location_layout, "field 'locationLayout'");
        target.locationLayout = finder.castView(view, R.id.location_layout, "field 'locationLayout'");
        view = finder.findRequiredView(source, R.id.used_city, "field 'usedCityGrid'");
        target.usedCityGrid = finder.castView(view, R.id.used_city, "field 'usedCityGrid'");
        view = finder.findRequiredView(source, R.id.used_city_layout, "field 'usedCityLayout'");
        target.usedCityLayout = finder.castView(view, R.id.used_city_layout, "field 'usedCityLayout'");
        view = finder.findRequiredView(source, R.id.hot_city, "field 'hotCityGrid'");
        target.hotCityGrid = finder.castView(view, R.id.hot_city, "field 'hotCityGrid'");
        view = finder.findRequiredView(source, R.id.tips_layout, "field 'tipsLayout'");
        target.tipsLayout = finder.castView(view, R.id.tips_layout, "field 'tipsLayout'");
        view = finder.findRequiredView(source, R.id.frame_layout, "field 'frameLayout'");
        target.frameLayout = finder.castView(view, R.id.frame_layout, "field 'frameLayout'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.searchView = null;
        target.noResultLayout = null;
        target.cityListView = null;
        target.rlSearch = null;
        target.locationCity = null;
        target.locationLayout = null;
        target.usedCityGrid = null;
        target.usedCityLayout = null;
        target.hotCityGrid = null;
        target.tipsLayout = null;
        target.frameLayout = null;
    }
}
