package com.ixtevel.kon.manager.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 分页加载的ListView（见PullToLoadMoreListView），另可设置哪些行允许滑动
 */
public class EnhancedListView extends PullToLoadMoreListView {

    private OnCanSwipeCallback canSwipeCallback;

    public EnhancedListView(Context context) {
        super(context);
    }

    public EnhancedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 行的滑动删除需要删除回调，调用方都没有设置，所以此回调只被保存
     */
    public void setCanSwipeCallback(OnCanSwipeCallback canSwipeCallback) {
        this.canSwipeCallback = canSwipeCallback;
    }

    public interface OnCanSwipeCallback {
        boolean onCanSwipe(EnhancedListView listView, int position);
    }
}
