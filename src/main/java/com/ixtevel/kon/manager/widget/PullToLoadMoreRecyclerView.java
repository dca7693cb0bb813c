package com.ixtevel.kon.manager.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 滑到最后一项（倒序布局时在顶部）就通知OnLoadMoreListener加载更多，除非正在加载。
 * 通知前置为加载中；调用方加载结束后setLoading(false)，没有更多时setLoading(true)
 */
public class PullToLoadMoreRecyclerView extends RecyclerView {

    private int scrollDirection = LinearLayoutManager.VERTICAL;
    private boolean loading = false;
    private OnLoadMoreListener onLoadMoreListener;

    public PullToLoadMoreRecyclerView(Context context) {
        super(context);
    }

    public PullToLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * LinearLayoutManager.VERTICAL 或 HORIZONTAL：只有这个方向的滑动才触发加载
     */
    public void setScrollDirection(int scrollDirection) {
        this.scrollDirection = scrollDirection;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        int delta = scrollDirection == LinearLayoutManager.HORIZONTAL ? dx : dy;
        if (delta == 0 || loading || onLoadMoreListener == null
                || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        if (layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1) {
            loading = true;
            onLoadMoreListener.loadMore();
        }
    }

    public interface OnLoadMoreListener {
        void loadMore();
    }
}
