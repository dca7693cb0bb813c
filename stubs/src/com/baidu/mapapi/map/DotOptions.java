/*
 * Stand-in for the Baidu map SDK's DotOptions, which no registry serves: a filled circle of a
 * radius in pixels.
 */
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

public final class DotOptions extends OverlayOptions {

    private LatLng center;
    private int color = 0xFF000000;
    private int radius = 5;

    public DotOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public DotOptions color(int color) {
        this.color = color;
        return this;
    }

    public DotOptions radius(int radius) {
        this.radius = radius;
        return this;
    }

    @Override
    Overlay createOverlay() {
        final LatLng point = center;
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        final int r = radius;
        return new Overlay() {
            @Override
            void draw(Canvas canvas) {
                PointF p = map.toScreen(point);
                canvas.drawCircle(p.x, p.y, r, paint);
            }
        };
    }
}
