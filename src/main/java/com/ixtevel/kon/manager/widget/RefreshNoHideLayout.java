/*
 * A SwipeRefreshLayout that stops claiming a gesture once it moves sideways beyond the touch slop.
 * Horizontally scrolling children keep receiving the gesture, while vertical pulls still reach the
 * refresh handling.
 */
package com.ixtevel.kon.manager.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class RefreshNoHideLayout extends SwipeRefreshLayout {

    private int touchSlop;
    private float prevX;

    public RefreshNoHideLayout(Context context) {
        this(context, null);
    }

    public RefreshNoHideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Remembers where the gesture started, so later moves are measured against this x.
                prevX = MotionEvent.obtain(ev).getX();
                break;

            case MotionEvent.ACTION_MOVE:
                final float eventX = ev.getX();
                float xDiff = Math.abs(eventX - prevX);

                // 横向滑动超过阈值时不拦截，交给子视图处理
                if (xDiff > touchSlop) {
                    return false;
                }
        }

        return super.onInterceptTouchEvent(ev);
    }
}
