/*
 * Stand-in for the Baidu map SDK's Overlay, which no registry serves: something drawn on a
 * BaiduMap until it is removed or the map is cleared.
 */
package com.baidu.mapapi.map;

import android.graphics.Canvas;

public class Overlay {

    BaiduMap map;
    int zIndex;

    Overlay() {
    }

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
            map = null;
        }
    }

    public boolean isVisible() {
        return true;
    }

    void draw(Canvas canvas) {
    }
}
