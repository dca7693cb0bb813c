package com.ixtevel.kon.manager.widget;

import android.content.Context;
import android.view.View;

/**
 * 目标View右上角的角标，show()/hide()切换显示
 */
public class BadgeView extends TabView {

    public BadgeView(Context context, View target) {
        super(context);
        setVisibility(GONE);
        setTargetView(target);
    }

    /**
     * 距目标右边和上边的距离，单位dp
     */
    public void setBadgeMargin(int horizontal, int vertical) {
        setBadgeMargin(0, vertical, horizontal, 0);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
