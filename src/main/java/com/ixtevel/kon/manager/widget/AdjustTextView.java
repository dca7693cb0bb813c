package com.ixtevel.kon.manager.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 自动调整字号的TextView：开启后缩小字号，使文字在一行内放下
 */
public class AdjustTextView extends TextView {

    private boolean adjustAble = false;
    private float defaultSize;

    public AdjustTextView(Context context) {
        this(context, null);
    }

    public AdjustTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultSize = getTextSize();
    }

    public void setAdjustAble(boolean adjustAble) {
        this.adjustAble = adjustAble;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 关闭时用原字号（复用的列表项可能被缩小过）
        float size = defaultSize;
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (adjustAble && width > 0) {
            Paint paint = new Paint(getPaint());
            paint.setTextSize(size);
            while (size > 1 && paint.measureText(getText().toString()) > width) {
                paint.setTextSize(--size);
            }
        }
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
