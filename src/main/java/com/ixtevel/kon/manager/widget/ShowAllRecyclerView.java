package com.ixtevel.kon.manager.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 显示全部项的RecyclerView（高度不受父布局限制）
 */
public class ShowAllRecyclerView extends NoScrollRecyclerView {

    public ShowAllRecyclerView(Context context) {
        super(context);
    }

    public ShowAllRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
