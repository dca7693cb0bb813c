/*
 * Copies the activity's layout views into its fields and clears them again, using ButterKnife's
 * finder. bind looks up each required view by id in the source and casts it to the field's type,
 * and unbind sets the same twelve fields to null. The fields are package-visible members of
 * TracingActivity, so this binder has to stay in the same package.
 */
package com.ixtevel.kon.manager.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.FloatingActionButton;
import com.ixtevel.kon.manager.widget.FloatingActionsMenu;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.ZoomControlView;

public class TracingActivity$$ViewBinder<T extends TracingActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView reports the quoted field description when an id is absent from the source,
     * so a layout missing any of these ids cannot be bound. castView then converts the found view
     * to the field's type, and that is where a view of the wrong class in the layout would
     * surface.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.map_view, "field 'mapView'");
        target.mapView = finder.castView(view, R.id.map_view, "field 'mapView'");
        view = finder.findRequiredView(source, R.id.zoom_control, "field 'zoomControl'");
        target.zoomControl = finder.castView(view, R.id.zoom_control, "field 'zoomControl'");
        view = finder.findRequiredView(source, R.id.play_button, "field 'playButton'");
        target.playButton = finder.castView(view, R.id.play_button, "field 'playButton'");
        view = finder.findRequiredView(source, R.id.location_list, "field 'locationList'");
        target.locationList = finder.castView(view, R.id.location_list, "field 'locationList'");
        view = finder.findRequiredView(source, R.id.header_image, "field 'headerImage'");
        target.headerImage = finder.castView(view, R.id.header_image, "field 'headerImage'");
        view = finder.findRequiredView(source, R.id.change_source, "field 'changeSource'");
        target.changeSource = finder.castView(view, R.id.change_source, "field 'changeSource'");
        view = finder.findRequiredView(source, R.id.browse_location, "field 'browseLocation'");
        target.browseLocation = finder.castView(view, R.id.browse_location, "field 'browseLocation'");
        view = finder.findRequiredView(source, R.id.time_line, "field 'timeLine'");
        target.timeLine = finder.castView(view, R.id.time_line, "field 'timeLine'");
        view = finder.findRequiredView(source, R.id.track_share, "field 'trackShare'");
        target.trackShare = finder.castView(view, R.id.track_share, "field 'trackShare'");
        view = finder.findRequiredView(source, R.id.more_action, "field 'moreAction'");
        target.moreAction = finder.castView(view, R.id.more_action, "field 'moreAction'");
        view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
        target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    }

    /**
     * Drops every bound view reference, so the activity stops holding views after unbinding; any
     * later use of these fields in the activity sees null.
     */
    @Override public void unbind(T target) {
        target.toolbar = null;
        target.mapView = null;
        target.zoomControl = null;
        target.playButton = null;
        target.locationList = null;
        target.headerImage = null;
        target.changeSource = null;
        target.browseLocation = null;
        target.timeLine = null;
        target.trackShare = null;
        target.moreAction = null;
        target.noData = null;
    }
}
