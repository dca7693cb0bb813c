/*
 * Stand-in for the Baidu map SDK's MapViewLayoutParams, which no registry serves: places a child
 * of MapView with its bottom centre at a point on the map.
 */
package com.baidu.mapapi.map;

import android.view.ViewGroup;

import com.baidu.mapapi.model.LatLng;

public final class MapViewLayoutParams extends ViewGroup.LayoutParams {

    public enum ELayoutMode {
        mapMode
    }

    final LatLng position;
    final int yOffset;

    MapViewLayoutParams(LatLng position, int yOffset) {
        super(WRAP_CONTENT, WRAP_CONTENT);
        this.position = position;
        this.yOffset = yOffset;
    }

    public static final class Builder {

        private LatLng position;

        public Builder layoutMode(ELayoutMode mode) {
            return this;
        }

        public Builder position(LatLng position) {
            this.position = position;
            return this;
        }

        public MapViewLayoutParams build() {
            return new MapViewLayoutParams(position, 0);
        }
    }
}
