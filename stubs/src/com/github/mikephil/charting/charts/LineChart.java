/*
 * Stand-in for MPAndroidChart 3.0's LineChart, which no registry serves. It keeps the data it is
 * given and draws each data set as a plain line in the area inside the viewport offsets, with the
 * left and x axis labels and grid lines. A touch selects the entry nearest in x (of the sets with
 * highlighting on), tells the listener and draws the marker there. It does not animate, zoom or
 * scroll.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class LineChart extends Chart {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private IMarker marker;
    private boolean drawMarkers = true;
    private Highlight highlight;
    private Entry highlightEntry;
    private OnChartValueSelectedListener selectedListener;
    private String noDataText = "No chart data available.";
    private float[] offsets;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        highlight = null;
        invalidate();
    }

    public void clearValues() {
        if (data != null) {
            data.clearValues();
        }
        highlight = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public void setDrawMarkers(boolean enabled) {
        drawMarkers = enabled;
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectedListener = listener;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    /** In pixels, as in the library. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        offsets = new float[]{left, top, right, bottom};
        invalidate();
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setDescription(Description description) {
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setGridBackgroundColor(int color) {
    }

    public void setBorderColor(int color) {
    }

    /** Draws the final state at once. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingOption option) {
        invalidate();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float[] contentRect() {
        float[] o = offsets != null ? offsets : new float[]{dp(15), dp(15), dp(15), dp(15)};
        return new float[]{o[0], o[1], getWidth() - o[2], getHeight() - o[3]};
    }

    /** Returns {min, max} of the axis, from the data where the axis has no range set. */
    private float[] range(AxisBase axis, boolean x) {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                float v = x ? set.getEntryForIndex(i).getX() : set.getEntryForIndex(i).getY();
                min = Math.min(min, v);
                max = Math.max(max, v);
            }
        }
        if (!Float.isNaN(axis.getAxisMinimum())) {
            min = axis.getAxisMinimum();
        }
        if (!Float.isNaN(axis.getAxisMaximum())) {
            max = axis.getAxisMaximum();
        }
        if (min > max) {
            min = 0;
            max = 1;
        }
        return min == max ? new float[]{min, min + 1} : new float[]{min, max};
    }

    private float toPx(float value, float[] range, float from, float to) {
        return from + (value - range[0]) / (range[1] - range[0]) * (to - from);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setPathEffect(null);
        if (data == null) {
            paint.setColor(0xFF000000);
            paint.setTextSize(dp(12));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float[] c = contentRect();
        float[] xr = range(xAxis, true), yr = range(axisLeft, false);
        drawAxis(canvas, axisLeft, yr, c, false);
        drawAxis(canvas, xAxis, xr, c, true);
        paint.setStyle(Paint.Style.STROKE);
        for (ILineDataSet set : data.getDataSets()) {
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = toPx(e.getX(), xr, c[0], c[2]), py = toPx(e.getY(), yr, c[3], c[1]);
                if (i == 0) {
                    path.moveTo(px, py);
                } else {
                    path.lineTo(px, py);
                }
            }
            paint.setColor(set.getColor());
            paint.setStrokeWidth(dp(set.getLineWidth()));
            paint.setPathEffect(set.getDashIntervals() == null ? null : new DashPathEffect(set.getDashIntervals(), 0));
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        if (highlight != null && drawMarkers && marker != null) {
            ILineDataSet set = data.getDataSets().get(highlight.getDataSetIndex());
            if (set.isHighlightEnabled()) {
                marker.refreshContent(highlightEntry, highlight);
                marker.draw(canvas, highlight.getXPx(), highlight.getYPx());
            }
        }
    }

    private void drawAxis(Canvas canvas, AxisBase axis, float[] range, float[] c, boolean x) {
        int count = axis.getLabelCount();
        if (!axis.isEnabled() || count < 2) {
            return;
        }
        paint.setPathEffect(null);
        paint.setTextSize(dp(axis.getTextSize()));
        paint.setTextAlign(x ? Paint.Align.CENTER : Paint.Align.LEFT);
        paint.setStrokeWidth(1);
        for (int i = 0; i < count; i++) {
            float value = range[0] + i * (range[1] - range[0]) / (count - 1);
            String label = axis.getValueFormatter().getFormattedValue(value, axis);
            paint.setColor(axis.getGridColor());
            if (x) {
                float px = toPx(value, range, c[0], c[2]);
                canvas.drawLine(px, c[1], px, c[3], paint);
                paint.setColor(axis.getTextColor());
                canvas.drawText(label, px, c[3] + paint.getTextSize(), paint);
            } else {
                float py = toPx(value, range, c[3], c[1]);
                canvas.drawLine(c[0], py, c[2], py, paint);
                paint.setColor(axis.getTextColor());
                canvas.drawText(label, c[0] + dp(2), py - dp(2), paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (data == null || (action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP)) {
            return data != null;
        }
        // 选出 x 最近的点；同一 x 上取 y 离手指最近的数据集
        float[] c = contentRect();
        float[] xr = range(xAxis, true), yr = range(axisLeft, false);
        Highlight best = null;
        Entry bestEntry = null;
        float bestDx = Float.MAX_VALUE, bestDy = Float.MAX_VALUE;
        for (int s = 0; s < data.getDataSets().size(); s++) {
            ILineDataSet set = data.getDataSets().get(s);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = toPx(e.getX(), xr, c[0], c[2]), py = toPx(e.getY(), yr, c[3], c[1]);
                float dx = Math.abs(px - event.getX()), dy = Math.abs(py - event.getY());
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    bestEntry = e;
                    best = new Highlight(e.getX(), e.getY(), px, py, s);
                }
            }
        }
        if (best != null) {
            highlight = best;
            highlightEntry = bestEntry;
            if (selectedListener != null) {
                selectedListener.onValueSelected(bestEntry, best);
            }
            invalidate();
        }
        return true;
    }
}
