/*
 * A RecyclerView that adds paging and a header that hides on scroll. Each onScrolled forwards the
 * deltas to an optional listener. It fires OnScrollToBottom once when the last item comes into
 * view during a downward scroll and pages remain. It then shows or hides the view passed to
 * setHeader by comparing the scroll distance collected in disy with the header height. The layout
 * manager must be a LinearLayoutManager, because onScrolled casts it.
 */
package com.ixtevel.kon.manager.widget;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;

public class ScrollRecyclerView extends RecyclerView {

    /**
     * Paging triggers only while currentPage is below lastPage; both start at 1, so nothing loads
     * until the caller sets them.
     */
    private int currentPage = 1;
    private int lastPage = 1;
    private int disy = 0;
    private View v;
    /**
     * Cleared when the bottom callback fires, so the caller must call setCanLoadingMore(true)
     * before the next page can be requested.
     */
    private boolean isLoadingMoreEnable = true;
    private boolean isShowHeader = false;
    private ScrollRecyclerView.OnScrollListener onScrollListener;
    private ScrollRecyclerView.OnScrollToBottom onScrollToBottom;
    private Context context;

    public ScrollRecyclerView(Context context) {
        super(context);
        this.context = context;
    }

    public ScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);

        if (onScrollListener != null) {
            onScrollListener.onScrolled(dx, dy);
        }

        int firstVisibleItem = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        int lastVisibleItem = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        int totalItemCount = getLayoutManager().getItemCount();

        if (lastVisibleItem == (totalItemCount - 1) && dy > 0) {
            // With currentPage 2 and lastPage 3 the callback fires; with both at 3 it does not.
            if (isLoadingMoreEnable && currentPage < lastPage) {
                isLoadingMoreEnable = false;
                if (onScrollToBottom != null)
                    onScrollToBottom.onScrollToBottom();
            }
        }

        // 根据累计滑动距离显示或隐藏头部
        if (v != null) {
            // At the top of the list the header is always brought back.
            if (firstVisibleItem == 0) {
                if (!isShowHeader) {
                    isShowHeader = true;
                    showView();
                }
            } else {
                // Take a 100 px header that is shown, with downward scrolls of 40 each: disy
                // reaches 120 after three callbacks, and the fourth hides the header. Upward
                // scrolling shows it again the same way once disy drops below -100.
                if (disy > v.getHeight()) {
                    if (isShowHeader) {
                        disy = 0;
                        isShowHeader = false;
                        hideView();
                    }
                }

                if (disy < -v.getHeight()) {
                    if (!isShowHeader) {
                        disy = 0;
                        isShowHeader = true;
                        showView();
                    }
                }

                // While the header is hidden, downward movement discards any upward distance
                // collected so far.
                if (dy > 0) {
                    if (!isShowHeader) {
                        disy = 0;
                    }
                }
            }

            // Downward distance is collected only while loading more is enabled, and upward
            // distance only while the header is hidden.
            if ((isLoadingMoreEnable && dy > 0) || (!isShowHeader && dy < 0)) {
                disy += dy;
            }
        }

    }

    public void setCanLoadingMore(boolean isLoadingMore) {
        this.isLoadingMoreEnable = isLoadingMore;
    }

    public void setOnScrollListener(ScrollRecyclerView.OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }

    public void setOnScrollToBottom(ScrollRecyclerView.OnScrollToBottom onScrollToBottom) {
        this.onScrollToBottom = onScrollToBottom;
    }

    public void setHeader(View v) {
        this.v = v;
    }

    @TargetApi(11)
    private void showView() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "translationY", new float[]{v.getTranslationY(), 0});
        animator.setDuration(100).start();
        animator.setInterpolator(AnimationUtils.loadInterpolator(context, android.R.interpolator.linear));
    }

    @TargetApi(11)
    private void hideView() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "translationY", new float[]{v.getTranslationY(), -v.getHeight()});
        animator.setDuration(100).start();
        animator.setInterpolator(AnimationUtils.loadInterpolator(context, android.R.interpolator.linear));
    }

    public interface OnScrollListener {
        void onScrolled(int dx, int dy);
    }

    public interface OnScrollToBottom {
        void onScrollToBottom();
    }
}
