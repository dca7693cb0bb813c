/*
 * Stand-in for the Baidu map SDK's Marker, which no registry serves: an icon drawn with its bottom
 * centre at a point.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

    private LatLng position;
    private final BitmapDescriptor icon;

    Marker(LatLng position, BitmapDescriptor icon) {
        this.position = position;
        this.icon = icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        if (map != null) {
            map.refresh();
        }
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    private Bitmap bitmap() {
        return map == null || icon == null || position == null ? null : icon.getBitmap(map.getContext());
    }

    boolean contains(float x, float y) {
        Bitmap b = bitmap();
        if (b == null) {
            return false;
        }
        PointF p = map.toScreen(position);
        return Math.abs(x - p.x) <= b.getWidth() / 2f && y <= p.y && y >= p.y - b.getHeight();
    }

    @Override
    void draw(Canvas canvas) {
        Bitmap b = bitmap();
        if (b != null) {
            PointF p = map.toScreen(position);
            canvas.drawBitmap(b, p.x - b.getWidth() / 2f, p.y - b.getHeight(), null);
        }
    }
}
