/*
 * Stand-in for the Baidu map SDK's PolylineOptions, which no registry serves: a line through
 * points, drawn plainly (dotted when asked).
 */
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {

    private List<LatLng> points = new ArrayList<>();
    private int color = 0xFF000000;
    private int width = 5;
    private boolean dottedLine;

    public PolylineOptions points(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public PolylineOptions dottedLine(boolean dottedLine) {
        this.dottedLine = dottedLine;
        return this;
    }

    @Override
    Overlay createOverlay() {
        final List<LatLng> line = points;
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(width);
        if (dottedLine) {
            paint.setPathEffect(new DashPathEffect(new float[]{width * 2, width * 2}, 0));
        }
        return new Overlay() {
            @Override
            void draw(Canvas canvas) {
                Path path = new Path();
                for (int i = 0; i < line.size(); i++) {
                    PointF p = map.toScreen(line.get(i));
                    if (i == 0) {
                        path.moveTo(p.x, p.y);
                    } else {
                        path.lineTo(p.x, p.y);
                    }
                }
                canvas.drawPath(path, paint);
            }
        };
    }
}
