/*
 * Draws a ring progress indicator: a full background circle plus a colored arc whose start and
 * length come from percentages. Callers configure it through chained setters, set the range with
 * setTextMinMax or updateTextMinMax, then call show(). show either copies the target angles
 * straight into the drawn state or runs an animation that grows the arc over the set duration.
 * onMeasure keeps the view square and sizes the arc's box, and onDraw reads the per-frame angles
 * that show and the animation write.
 */
package com.ixtevel.kon.manager.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.ixtevel.kon.manager.utils.DensityUtil;

public class WheelProgressBar extends View {

    private ProgressBarListener mListener;
    //开始的值
    private double mStart = 0;
    //绘制文字的值
    private double mTextSweep = 0;
    //绘制文字中的显示值（0 ~ 100）
    private int mCount;
    //是否有动画的flag
    private boolean withAnimation;

    //绘制开始的角度
    private float mSweepAngleStart = 0;
    //绘制的角度
    private float mSweepAngle = 0;
    //startAngle的百分比（动画中会改变）
    private float mSweepAngleStartPer;
    //sweepAngle的百分比（动画中会改变）
    private float mSweepAnglePer;

    //画笔
    private Paint textPaint;
    private Paint mColorWheelPaint;
    private Paint mDefaultWheelPaint;

    //圆弧
    private RectF mColorWheelRectangle;

    //圆弧半径
    private float mColorWheelRadius;

    //圆弧宽度
    private float circleStrokeWidth = DensityUtil.dip2px(getContext(), 9);

    //字体大小
    private int mTextSize = DensityUtil.dip2px(getContext(), 20);

    //文字颜色
    private int textColor = 0xFFFE5B52;
    //progressbar颜色
    private int mWheelColor = 0xFFFE5B52;
    //默认圆环颜色
    private int mWheelColorDefault = 0xFF333333;

    //动画
    private myProgressBarAnimation anim;

    //动画时间
    private long mAnimDuration = 1000;

    //是否显示%
    private boolean mIsShowWithPercent = true;

    /**
     * The one- and two-argument constructors chain into this one, so init runs once and the paints
     * and animation exist before any setter is called.
     */
    public WheelProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public WheelProgressBar(Context context) {
        this(context, null);

    }

    public WheelProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Both wheel paints stroke with the same width, so the progress arc lies exactly over the
     * background ring.
     */
    private void init() {
        mColorWheelRectangle = new RectF();

        mColorWheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mColorWheelPaint.setColor(mWheelColor);
        mColorWheelPaint.setStyle(Paint.Style.STROKE);
        mColorWheelPaint.setStrokeWidth(circleStrokeWidth);

        mDefaultWheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDefaultWheelPaint.setColor(mWheelColorDefault);
        mDefaultWheelPaint.setStyle(Paint.Style.STROKE);
        mDefaultWheelPaint.setStrokeWidth(circleStrokeWidth);


        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(mTextSize);
        anim = new myProgressBarAnimation();
        anim.setDuration(mAnimDuration);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Canvas angles start at three o'clock and run clockwise, so -90 begins at twelve o'clock
        // and a 360 sweep draws the whole background ring.
        canvas.drawArc(mColorWheelRectangle, -90, 360, false, mDefaultWheelPaint);

        // Uses the per-frame values rather than the targets. Before show() both are zero, so the
        // arc has no length.
        canvas.drawArc(mColorWheelRectangle, (-90 + mSweepAngleStartPer), mSweepAnglePer, false, mColorWheelPaint);

    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Each side is the size the parent allows, or the suggested minimum. The smaller side is
        // used for both so the ring stays circular.
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int min = Math.min(width, height);
        setMeasuredDimension(min, min);

        // Insetting the box by half the stroke keeps the stroke inside the view. For min 300 and
        // stroke 27 the value is 273 and the box runs from 13.5 to 286.5.
        mColorWheelRadius = min - circleStrokeWidth;

        mColorWheelRectangle.set(circleStrokeWidth / 2.0f,
                circleStrokeWidth / 2.0f, mColorWheelRadius + circleStrokeWidth / 2.0f,
                mColorWheelRadius + circleStrokeWidth / 2.0f);
    }

    /**
     * 控件的回调监听
     */

    public interface ProgressBarListener {
        void onProgressBarStart(WheelProgressBar bar);

        void onProgressBarComplete(WheelProgressBar bar);

        //周期中方法
        void onProgressing(WheelProgressBar bar, float progress);
    }

    /**
     * 设置动画区间，默认1秒
     *
     * @param animDuration
     * @return WheelProgressBar
     */
    public WheelProgressBar SetAnimationDuration(long animDuration) {
        this.mAnimDuration = animDuration;
        // The new duration applies to the next run of the shared animation.
        anim.setDuration(mAnimDuration);
        return this;
    }

    /**
     * 设置动画的起始值, 终点值， 和是否有动画
     */
    public WheelProgressBar setTextMinMax(double start, double sweep, boolean hasAnimation) {
        // Percentages map to degrees as value * 360 / 100. Start 25 and sweep 50 give a 90° offset
        // and a 180° arc, running from three o'clock round to nine. Only start is raised to 0 and
        // only sweep is capped at 100, and the new angles are drawn only after show().
        this.withAnimation = hasAnimation;
        //需要校正数值
        if (start < 0) start = 0;
        if (sweep > 100) sweep = 100;

        this.mStart = start;
        float startAngle = (float) (start * 360 / 100);
        this.mSweepAngleStart = startAngle;
        this.mTextSweep = sweep;
        float sweepAngle = (float) (sweep * 360 / 100);
        this.mSweepAngle = sweepAngle;
        return this;
    }

    /**
     * 更新动画角度值
     */
    public WheelProgressBar updateTextMinMax(double start, double sweep, boolean hasAnimation) {
        // Same clamping and conversion as setTextMinMax. The values likewise take effect only on
        // the next show().
        this.withAnimation = hasAnimation;
        //需要校正数值
        if (start < 0) start = 0;
        if (sweep > 100) sweep = 100;

        this.mStart = start;
        float startAngle = (float) (start * 360 / 100);
        this.mSweepAngleStart = startAngle;
        this.mTextSweep = sweep;
        float sweepAngle = (float) (sweep * 360 / 100);
        this.mSweepAngle = sweepAngle;
        return this;
    }

    /**
     * 设置文字颜色
     *
     * @param textColor
     * @return WheelProgressBar
     */
    public WheelProgressBar setTextColor(@ColorInt int textColor) {
        this.textColor = textColor;
        textPaint.setColor(textColor);
        return this;
    }

    /**
     * 设置文字大小
     *
     * @param textSize
     * @return WheelProgressBar
     */
    public WheelProgressBar setTextSize(int textSize) {
        mTextSize = textSize;
        textPaint.setTextSize(textSize);
        return this;
    }

    /**
     * 设置控件颜色
     *
     * @return WheelProgressBar
     */
    public WheelProgressBar setWheelColor(@ColorInt int textColor) {
        mWheelColor = textColor;
        mColorWheelPaint.setColor(mWheelColor);
        return this;
    }

    /**
     * 设置控件默认颜色
     *
     * @return WheelProgressBar
     */
    public WheelProgressBar setDefaultWheelColor(@ColorInt int textColor) {
        mWheelColorDefault = textColor;
        mDefaultWheelPaint.setColor(mWheelColorDefault);
        return this;
    }

    /**
     * 设置是否显示百分比 默认显示
     *
     * @return WheelProgressBar
     */
    public WheelProgressBar showWithPercent(boolean show) {
        mIsShowWithPercent = show;
        return this;
    }

    /**
     * 设置状态监听
     */

    public WheelProgressBar setProgressBarListener(ProgressBarListener mListener) {
        this.mListener = mListener;
        return this;
    }

    /**
     * show动画
     */
    public void show() {
        // Each animated call attaches a fresh listener to the shared animation, replacing the
        // previous one, and forwards its start and end to mListener.
        if (withAnimation) {
            startAnimation(anim);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (mListener != null) {
                        mListener.onProgressBarStart(WheelProgressBar.this);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    if (mListener != null) {
                        mListener.onProgressBarComplete(WheelProgressBar.this);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        } else {
            //如果不需要动画，直接显示最终状态
            mSweepAngleStartPer = mSweepAngleStart;
            mSweepAnglePer = mSweepAngle;
            mCount = (int) mTextSweep;
            postInvalidate();
        }
    }

    /**
     * Called on each animation frame with interpolatedTime going from 0 to 1. It only writes the
     * fields onDraw reads and requests a redraw; the arc's start stays fixed while its length
     * grows.
     */
    private class myProgressBarAnimation extends Animation {

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            if (interpolatedTime < 1.0f) {

                mSweepAngleStartPer = mSweepAngleStart;
                // Takes a linear share of the final sweep. With a 180° sweep at time 0.5 the arc
                // is 90°, and a text value of 50 gives mCount 25.
                mSweepAnglePer = mSweepAngle * interpolatedTime;

                mCount = (int) (interpolatedTime * mTextSweep);

            } else {
                // The final frame writes the exact targets, so the end state matches the path
                // without animation.
                mSweepAngleStartPer = mSweepAngleStart;
                mSweepAnglePer = mSweepAngle;
                mCount = (int) mTextSweep;
            }

            if (mListener != null) {
                // Reports the interpolated time from 0 to 1, not the percentage value.
                mListener.onProgressing(WheelProgressBar.this, interpolatedTime);
            }
            // Schedules onDraw so the ring shows the values just written.
            WheelProgressBar.this.postInvalidate();
        }
    }
}
