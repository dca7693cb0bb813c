/*
 * Stand-in for the Baidu map SDK's MapView, which no registry serves: a ViewGroup holding, as the
 * SDK's does, the map (child 0), the logo (child 1) and the zoom buttons, plus any view added with
 * MapViewLayoutParams or shown as an InfoWindow, placed at its point on the map.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ZoomControls;

public class MapView extends ViewGroup {

    private final BaiduMap map;
    private final View surface;
    private final ZoomControls zoomControls;
    private final Handler main = new Handler(Looper.getMainLooper());

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new BaiduMap(this);
        surface = new View(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                map.draw(canvas);
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                return map.onTouch(event);
            }

            @Override
            protected void onSizeChanged(int w, int h, int oldw, int oldh) {
                map.onSizeChanged(w, h);
            }
        };
        addView(surface);
        addView(new ImageView(context));
        zoomControls = new ZoomControls(context);
        zoomControls.setOnZoomInClickListener(v -> map.setMapStatus(MapStatusUpdateFactory.zoomIn()));
        zoomControls.setOnZoomOutClickListener(v -> map.setMapStatus(MapStatusUpdateFactory.zoomOut()));
        addView(zoomControls);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    /** Overlays may change on any thread, as the SDK allows; the views are redrawn on the main thread. */
    void refresh() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            main.post(this::refresh);
            return;
        }
        requestLayout();
        surface.invalidate();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MapViewLayoutParams(null, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == surface) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l, height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            int left = 0, top = height - h;
            LayoutParams lp = child.getLayoutParams();
            if (child == surface) {
                top = 0;
            } else if (child == zoomControls) {
                left = width - w;
            } else if (lp instanceof MapViewLayoutParams && ((MapViewLayoutParams) lp).position != null) {
                // 视图底边中点对准其坐标点
                PointF p = map.toScreen(((MapViewLayoutParams) lp).position);
                left = (int) p.x - w / 2;
                top = (int) p.y + ((MapViewLayoutParams) lp).yOffset - h;
            }
            child.layout(left, top, left + w, top + h);
        }
    }
}
