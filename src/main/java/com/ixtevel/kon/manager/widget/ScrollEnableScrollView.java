/*
 * A ScrollView whose touch scrolling can be switched on and off at runtime through
 * setScrollEnable.
 */
package com.ixtevel.kon.manager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ScrollEnableScrollView extends ScrollView {

    private boolean isScrollEnable = true;

    public ScrollEnableScrollView(Context context) {
        super(context);
    }

    public ScrollEnableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollEnableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isScrollEnable() {
        return isScrollEnable;
    }

    public void setScrollEnable(boolean scrollEnable) {
        isScrollEnable = scrollEnable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When disabled, the super call is skipped and false is returned, so touches are not
        // consumed. Only touch handling is gated; scroll calls made in code still work.
        return isScrollEnable() && super.onTouchEvent(ev);
    }
}
