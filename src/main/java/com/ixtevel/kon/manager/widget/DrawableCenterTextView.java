/*
 * TextView that centres its text and one compound drawable together as a block, instead of pinning
 * the drawable to the edge. onDraw picks the first drawable set in the order left, top, right,
 * bottom and sets gravity to that side. It then shifts the canvas by half the free space along
 * that axis, so the drawable, padding and text sit centred. With no drawable it draws normally.
 */
package com.ixtevel.kon.manager.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * 文字水平垂直居中
 */
public class DrawableCenterTextView extends AppCompatTextView {
    /**
     * These indices follow the order of the array that getCompoundDrawables returns.
     */
    private static final int LEFT = 0;
    private static final int TOP = 1;
    private static final int RIGHT = 2;
    private static final int BOTTOM = 3;
    public DrawableCenterTextView(Context context) {
        super(context);
    }
    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override protected void onDraw(Canvas canvas) {
        float textWidth = getPaint().measureText(getText().toString());
        // Text height is taken as the line height times the line count. Text width is measured as
        // a single run.
        float textHeight = getLineHeight() * getLineCount();

        int padding = getCompoundDrawablePadding();
        Drawable[] drawables = getCompoundDrawables();
        int realDrawablePosition = getDrawablePosition(drawables);
        // getDrawablePosition falls back to LEFT when no drawable is set. A null there means there
        // is no drawable at all, so the view draws unchanged.
        if (drawables[realDrawablePosition] == null) {
            super.onDraw(canvas);
            return;
        }
        // 左上右下
        switch (realDrawablePosition) {
            case LEFT:
                setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                // Width 300, text 100, drawable 40 and padding 10 leave 150 free, so the canvas
                // shifts 75 to the right.
                canvas.translate((getWidth() - (padding + textWidth + drawables[realDrawablePosition].getIntrinsicWidth())) / 2, 0);
                break;
            case TOP:
                setGravity(Gravity.TOP);
                canvas.translate(0, (getHeight() - (padding + textHeight + drawables[realDrawablePosition].getIntrinsicHeight())) / 2);
                break;
            case RIGHT:
                setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                // The block is aligned right, so the shift is negative and pulls it back toward
                // the centre.
                canvas.translate(-(getWidth() - (padding + textWidth + drawables[realDrawablePosition].getIntrinsicWidth())) / 2, 0);
                break;
            case BOTTOM:
                setGravity(Gravity.BOTTOM);
                canvas.translate(0, -(getHeight() - (padding + textHeight + drawables[realDrawablePosition].getIntrinsicHeight())) / 2);
                break;
            default:
                break;

        }
        super.onDraw(canvas);
    }

    private int getDrawablePosition(Drawable[] drawables) {
        int realDrawablePosition = LEFT;
        if (drawables[LEFT] == null) {
            if (drawables[TOP] != null) {
                realDrawablePosition = TOP;
            } else if (drawables[RIGHT] != null) {
                realDrawablePosition = RIGHT;
            } else if (drawables[BOTTOM] != null) {
                realDrawablePosition = BOTTOM;
            }
        }
        return realDrawablePosition;
    }
}
