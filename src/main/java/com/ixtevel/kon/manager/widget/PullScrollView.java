package com.ixtevel.kon.manager.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

import com.ixtevel.kon.manager.R;

/**
 * A ScrollView that, when pulled down at its top, drags a header view and its first child down
 * with damped movement, reports the pull to the refresh listener, and springs both back on
 * release.
 */
public class PullScrollView extends ScrollView {

    private static final float SCROLL_RATIO = 0.5f;

    private static final int TURN_DISTANCE = 100;

    private View contentView;
    private View header;

    private Rect contentRect = new Rect();

    private boolean enableTouch = false;

    private float touchDownY;
    private boolean isMoving = false;
    private float headerMoveHeight;

    private int initTop;
    private int initBottom;

    private int currentTop;
    private int currentBottom;

    private int headerVisibleHeight;
    private int headerHeight;

    private Drawable headerDrawable;

    private OnRefreshListener refreshListener;
    private OnTurnListener onTurnListener;
    private OnScrollListener onScrollListener;

    private boolean isTop = false;
    private State mState = State.NORMAL;

    public PullScrollView(Context context) {
        super(context);
        init(context, null);
    }

    public PullScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PullScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Platform overscroll glow is turned off so the custom pull is the only feedback at the
        // top edge.
        setOverScrollMode(OVER_SCROLL_NEVER);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PullScrollView);
            if (ta != null) {
                // Reads index 2 of the PullScrollView styleable; it stays -1 when the attribute is
                // absent.
                headerVisibleHeight = (int) ta.getDimension(2, -1);
                ta.recycle();
            }
        }
    }

    public void setHeader(View header) {
        this.header = header;
    }

    public void setTitleBar(View v) {
        // mutate() keeps the alpha changes below from reaching other views that share this
        // background drawable.
        headerDrawable = v.getBackground().mutate();
        // This is the scroll distance over which the title bar fades in: the profile background
        // height minus the action bar height.
        headerHeight = getContext().getResources().getDimensionPixelSize(R.dimen.profile_bg_height) -
                getContext().getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material);
    }

    public void setOnTurnListener(OnTurnListener listener) {
        this.onTurnListener = listener;
    }

    public void setonRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }


    @Override
    protected void onFinishInflate() {
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
        super.onFinishInflate();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // setTitleBar must have been called before the first scroll, since headerDrawable is used
        // here unguarded. Example: headerHeight 300 and t 150 give alpha 127; any t of 300 or more
        // gives 255.
        float f = (float) t / headerHeight;// 渐变背景alpha轴基于头部高度的比例计算
        if (f > 1) {
            f = 1;
        }
        headerDrawable.setAlpha((int) (255 * f));

        // Marks that the top was reached, so the next move restarts the pull from the current
        // finger position instead of the original down point.
        if (getScrollY() == 0) {
            isTop = true;
        }
        if (onScrollListener != null) {
            onScrollListener.onScroll(t);// 对外提供滚动距离的回调
        }
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Down position and header bounds are recorded here, before any child can take the
            // gesture; setHeader must be called before the first touch.
            touchDownY = ev.getY();
            currentTop = initTop = header.getTop();
            currentBottom = initBottom = header.getBottom();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent ev) {
        if (contentView != null) {
            doTouchEvent(ev);
        }
        // While enableTouch is true the pull consumes the event and ScrollView scrolling is
        // skipped.
        return enableTouch || super.onTouchEvent(ev);
    }

    private void doTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_MOVE:// 滑动中
                doActionMove(event);
                break;
            case MotionEvent.ACTION_UP:// 手指弹起
                if (isNeedAnimation()) { // 若已开始滑动
                    rollBackAnimation();
                }
                if (getScrollY() == 0) {
                    mState = State.NORMAL;
                }
                // The refresh counts only if the damped header offset reached 60 px; otherwise it
                // is cancelled. refreshListener must be set, as it is called unguarded.
                if (isMoving && headerMoveHeight >= 60) { // 滑动条件成立
                    refreshListener.onRefreshFinished();// 通知刷新完成
                } else {
                    refreshListener.onRefreshCancel();
                }
                isMoving = false;
                enableTouch = false;
                break;
            default:
                break;
        }
    }

    public void cancelRefresh() {
        refreshListener.onRefreshCancel();
    }

    /**
     * Move limitation
     */
    private void doActionMove(MotionEvent event) {
        // At the top the direction is decided afresh for this move.
        if (getScrollY() == 0) {
            mState = State.NORMAL;
            if (isTop) {
                isTop = false;
                touchDownY = event.getY();
            }
        }

        float yDistance = (event.getY() - touchDownY); // 获取当前手指坐标与touchDownY的Y轴差
        if (yDistance < 0 && mState == State.NORMAL) {// 手指滑动方向向上
            mState = State.UP;
        } else if (yDistance > 0 && mState == State.NORMAL) {// 手指滑动方向向下
            mState = State.DOWN;
        }
        // An upward drag goes back to ScrollView scrolling and ends any pull.
        if (mState == State.UP) { // 判断滑动条件
            yDistance = yDistance < 0 ? yDistance : 0;
            isMoving = false;
            enableTouch = false;// 交由scrollView处理
        } else if (mState == State.DOWN) {// 判断滑动条件
            // The pull takes over only once the finger has moved further down than the current
            // scroll offset.
            if (getScrollY() <= yDistance)// 向下滑动，且ScrollY到了最边缘的坐标
            {
                enableTouch = true; // 不交由scrollView处理，自行消费向下滑动
                isMoving = true; // isMoving 为true时，表示已滑动
            }
            yDistance = yDistance < 0 ? 0 : yDistance;
        }
        if (isMoving) { // 已经满足开始滑动的条件
            // Content bounds are captured once per pull so every move offsets from the resting
            // position; rollBackAnimation clears them.
            if (contentRect.isEmpty()) {  // 只要有yDistance存在，就将内容视图的尺寸保存下来，之后将对保存的尺寸进行操作
                contentRect.set(contentView.getLeft(),
                        contentView.getTop(),
                        contentView.getRight(),
                        contentView.getBottom());
            }
            // The header moves at a quarter of the finger distance and the content at half: a 200
            // px pull moves the header 50 px and the content 100 px.
            headerMoveHeight = yDistance * SCROLL_RATIO * SCROLL_RATIO; // 这里手动改变滑动的比例
            this.refreshListener.onRefreshing((int) headerMoveHeight); // 提供外部定义yDistance比例进行View的移动操作
            currentTop = (int) (initTop + headerMoveHeight); //当前头部的Top值计算
            currentBottom = (int) (initBottom + headerMoveHeight);//当前头部的Bottom值计算
            float actualHeight = yDistance * SCROLL_RATIO;
            // Views are moved only while the content top stays at or above the header bottom minus
            // headerVisibleHeight; past that the last layout stays.
            int max = currentBottom - headerVisibleHeight;
            int top = (int) (contentRect.top + actualHeight);
            int bottom = (int) (contentRect.bottom + actualHeight);
            // 根据上两个数值对比进行contentView的移动操作，判断条件是满足之前头部的Bottom值对于这次移动后的Top值
            if (top <= max) {
                this.contentView.layout(contentRect.left, top, contentRect.right, bottom);
                this.header.layout(header.getLeft(), currentTop, header.getRight(), currentBottom);
            }
        }
    }

    private void rollBackAnimation() {
        // Layout is reset at once below, and each animation plays the return over 200 ms.
        TranslateAnimation tranAnim = new TranslateAnimation(0, 0, Math.abs(initTop - currentTop), 0);
        tranAnim.setDuration(200);
        header.startAnimation(tranAnim);
        header.layout(header.getLeft(), initTop, header.getRight(), initBottom);
        TranslateAnimation innerAnim = new TranslateAnimation(0, 0, contentView.getTop(), contentRect.top);
        innerAnim.setDuration(200);
        contentView.startAnimation(innerAnim);
        this.contentView.layout(contentRect.left, contentRect.top, contentRect.right, contentRect.bottom);
        contentRect.setEmpty();
        // onTurn fires only when the header was dragged more than 100 px, which takes a finger
        // pull of over 400 px.
        if (currentTop > initTop + TURN_DISTANCE && onTurnListener != null) {
            onTurnListener.onTurn();
        }
    }

    /**
     * Roll back only after a pull has actually moved the views.
     */
    private boolean isNeedAnimation() {
        return !contentRect.isEmpty() && isMoving;
    }

    private enum State {
        UP, DOWN, NORMAL
    }

    public interface OnTurnListener {
        void onTurn();
    }

    public interface OnRefreshListener {
        void onRefreshing(int moveHeight);

        void onRefreshFinished();

        void onRefreshCancel();
    }

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }
}
