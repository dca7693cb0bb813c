package com.ixtevel.kon.manager.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形悬浮按钮（Design库的FloatingActionButton）
 */
public class FloatingActionButton extends android.support.design.widget.FloatingActionButton {

    public FloatingActionButton(Context context) {
        super(context);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
