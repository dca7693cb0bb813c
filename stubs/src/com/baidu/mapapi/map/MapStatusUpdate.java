/*
 * Stand-in for the Baidu map SDK's MapStatusUpdate, which no registry serves: a change of the map
 * status (a new status, bounds to fit in the view, or a zoom step).
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {

    private final MapStatus status;
    private final LatLngBounds bounds;
    private final float zoomBy;

    MapStatusUpdate(MapStatus status, LatLngBounds bounds, float zoomBy) {
        this.status = status;
        this.bounds = bounds;
        this.zoomBy = zoomBy;
    }

    MapStatus apply(MapStatus current, int width, int height, float minZoom, float maxZoom) {
        MapStatus s = status != null ? status : current;
        float zoom = Float.isNaN(s.zoom) ? current.zoom : s.zoom;
        MapStatus next = new MapStatus(s.target != null ? s.target : current.target, zoom,
                s.targetScreen != null ? s.targetScreen : current.targetScreen);
        if (bounds != null) {
            // 取能容下范围的最大级别
            double dx = (BaiduMap.mercX(bounds.northeast.longitude) - BaiduMap.mercX(bounds.southwest.longitude)) * 256;
            double dy = (BaiduMap.mercY(bounds.southwest.latitude) - BaiduMap.mercY(bounds.northeast.latitude)) * 256;
            double fit = Math.log(Math.min(width / dx, height / dy)) / Math.log(2);
            if (width > 0 && height > 0 && !Double.isNaN(fit)) {
                zoom = (float) fit;
            }
            next = new MapStatus(bounds.getCenter(), zoom, next.targetScreen);
        }
        zoom = Math.max(minZoom, Math.min(maxZoom, next.zoom + zoomBy));
        return new MapStatus(next.target, zoom, next.targetScreen);
    }
}
