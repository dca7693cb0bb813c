/*
 * Moves marked children of this RelativeLayout from their laid-out place toward a matching target
 * view inside a header layout as a linked CustomScrollView scrolls, and fades the header
 * background in. On the first draw, initSourceDescViews finds the header and the scroll view by
 * ids from attributes, registers this layout as the scroll listener, and records each child whose
 * layout params name a target id, with its starting bounds. Each scroll callback computes new
 * bounds through getResetXY and lays the child out there. onLayout reapplies the last computed
 * bounds so that a later layout pass does not put moved children back.
 */
package com.ixtevel.kon.manager.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.utils.Log;
import com.ixtevel.kon.manager.widget.params.CommonCoordinatorScrollLayoutParams;

import java.util.ArrayList;
import java.util.List;

public class CommonCoordinatorScrollLayout extends RelativeLayout implements CustomScrollView.ScrollViewListener {

    private int scrollViewId;
    private int remainLayoutId;
    private ViewGroup remainLayout;
    /**
     * Filled once. While it is empty, every dispatchDraw tries the setup again.
     */
    private List<SourceDesc> sourceDescViews = new ArrayList<>();

    public CommonCoordinatorScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.CommonCoordinatorScrollLayout);

        // Index 0 is the header layout id and index 1 the scroll view id. A missing attribute
        // gives -1, which findViewById cannot match, so setup never finds both views.
        remainLayoutId = a.getResourceId(0, -1);
        scrollViewId = a.getResourceId(1, -1);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Without this step, super.onLayout would leave moved children at their XML positions
        // after any relayout.
        if (sourceDescViews.size() > 0) {
            for (SourceDesc sourceDesc : sourceDescViews) {
                SourceDesc.Layout moveViewNewLayout = sourceDesc.getMoveViewNewLayout();
                if (null != moveViewNewLayout) {
                    sourceDesc.getMoveView().layout(moveViewNewLayout.l, moveViewNewLayout.t, moveViewNewLayout.r, moveViewNewLayout.b);
                }
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // Runs after the children are drawn, so their getLeft and getTop come from a finished
        // layout.
        initSourceDescViews();
    }

    private void initSourceDescViews() {
        if (sourceDescViews == null || sourceDescViews.size() <= 0) {
            remainLayout = (ViewGroup) findViewById(remainLayoutId);
            CustomScrollView scrollView = (CustomScrollView) findViewById(scrollViewId);

            if (remainLayout != null && scrollView != null) {
                try {
                    // The header background starts fully transparent. A header without a
                    // background makes mutate throw a NullPointerException, which is caught and
                    // printed.
                    Drawable background = remainLayout.getBackground().mutate();
                    background.setAlpha(0);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                scrollView.setScrollViewListener(this);

                View childView;
                CommonCoordinatorScrollLayoutParams layoutParams;
                SourceDesc sourceDesc;
                View descView;
                int descViewId;
                // Only children whose target id is above 0 are tracked. generateLayoutParams makes
                // XML children carry the params type this cast needs.
                for (int i = 0; i < getChildCount(); i++) {
                    childView = getChildAt(i);
                    layoutParams = (CommonCoordinatorScrollLayoutParams) childView.getLayoutParams();
                    if ((descViewId = layoutParams.getDescViewId()) > 0) {
                        sourceDesc = new SourceDesc();
                        // The target is looked up inside the header only, not in the whole layout.
                        descView = remainLayout.findViewById(descViewId);
                        sourceDesc.setMoveView(childView);
                        sourceDesc.setDescView(descView);
                        sourceDesc.setMoveViewOldLayout(new SourceDesc.Layout(childView.getLeft(), childView.getTop(), childView.getRight(), childView.getBottom()));
                        sourceDescViews.add(sourceDesc);
                    }
                }
            }
        }
    }

    private void resetSourceView(int y) {
        for (SourceDesc sourceDesc : sourceDescViews) {
            View descView = sourceDesc.getDescView();
            SourceDesc.Layout moveViewLayout = sourceDesc.getMoveViewOldLayout();

            // The target's left and top are relative to the header, so the header's offset is
            // added to get this layout's coordinates.
            int dtlx = descView.getLeft() + remainLayout.getLeft();
            int dtly = descView.getTop() + remainLayout.getTop();
            int stlx = moveViewLayout.l;
            int stly = moveViewLayout.t;
            int[] tlxy = getResetXY(dtlx, dtly, stlx, stly, y);

            int dbrx = descView.getLeft() + remainLayout.getLeft() + descView.getWidth();
            int dbry = descView.getTop() + remainLayout.getTop() + descView.getHeight();
            int sbrx = moveViewLayout.r;
            int sbry = moveViewLayout.b;
            int[] brxy = getResetXY(dbrx, dbry, sbrx, sbry, y);

            // A null result means the target is not above the start point. The child then keeps
            // its current bounds for this scroll.
            if (tlxy != null && brxy != null) {
                Log.d("scrolling", tlxy[0] + " " + tlxy[1] + " " + brxy[0] + " " + brxy[1]);
                sourceDesc.setMoveViewNewLayout(new SourceDesc.Layout(tlxy[0], tlxy[1], brxy[0], brxy[1]));
                View moveView = sourceDesc.getMoveView();

                moveView.layout(tlxy[0], tlxy[1], brxy[0], brxy[1]);
                if (moveView instanceof TextView) {
                    ((TextView) moveView).setText(((TextView) moveView).getText());
                    ((TextView) moveView).setGravity(Gravity.CENTER_VERTICAL);
                }
            }

            // Progress is the scroll offset divided by the gap between the child's recorded top
            // and the target's top, clamped to 0..1. For example, top 300, target top 100 and y
            // 100 give 0.5, so the header alpha becomes 127 and the target alpha 0.5.
            float rate = ((float) y / (float) (moveViewLayout.t - descView.getTop()));
            if (1 < rate) {
                rate = 1;
            } else if (0 > rate) {
                rate = 0;
            }

            try {
                Drawable background = remainLayout.getBackground().mutate();
                background.setAlpha((int) (255 * rate));
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            // The target fades out while the header fades in.
            descView.setAlpha(1 - rate);

        }
    }

    // Moves point (sx, sy) towards (dx, dy) as the scroll offset h grows; null if it can't move upwards
    private int[] getResetXY(int dx, int dy, int sx, int sy, int h) {
        int[] xy;
        int x, y;
        // Case where the target is right of or level with the start and above it. y rises one
        // pixel per scrolled pixel and x advances in proportion. For s=(0,300), d=(100,100) and
        // h=50: x = 0 + 100*50/200 = 25 and y = 250.
        if (dx >= sx && dy < sy) {
            // Once the scroll reaches the vertical gap, the point stays on the target.
            if (sy - h <= dy) {
                x = dx;
                y = dy;
            } else if (sy - h >= sy) {
                x = sx;
                y = sy;
            } else {
                x = sx + (dx - sx) * h / (sy - dy);
                y = sy - h;
            }
            xy = new int[]{x, y};
        } else if (dx < sx && dy < sy) {
            if (sy - h <= dy) {
                x = dx;
                y = dy;
            } else if (sy - h >= sy) {
                x = sx;
                y = sy;
            } else {
                x = sx - (sx - dx) * h / (sy - dy);
                y = sy - h;
            }
            xy = new int[]{x, y};
        } else {
            xy = null;
        }

        return xy;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Children whose params are of another type are rejected, so the cast in
        // initSourceDescViews holds.
        return p instanceof CommonCoordinatorScrollLayoutParams;
    }

    @Override
    public CommonCoordinatorScrollLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new CommonCoordinatorScrollLayoutParams(getContext(), attrs);
    }

    @Override
    public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Only the vertical offset drives the movement and the fading.
        resetSourceView(y);
    }

    /**
     * One tracked child: the view that moves, its target inside the header, its bounds when
     * recorded, and the last computed bounds. The computed bounds stay null until the first scroll
     * that yields a result.
     */
    static class SourceDesc {
        private View moveView;
        private View descView;
        private Layout moveViewOldLayout;
        private Layout moveViewNewLayout;

        public SourceDesc() {
        }

        public View getMoveView() {
            return moveView;
        }

        public void setMoveView(View moveView) {
            this.moveView = moveView;
        }

        public View getDescView() {
            return descView;
        }

        public void setDescView(View descView) {
            this.descView = descView;
        }

        public Layout getMoveViewOldLayout() {
            return moveViewOldLayout;
        }

        public void setMoveViewOldLayout(Layout moveViewOldLayout) {
            this.moveViewOldLayout = moveViewOldLayout;
        }

        public Layout getMoveViewNewLayout() {
            return moveViewNewLayout;
        }

        public void setMoveViewNewLayout(Layout moveViewNewLayout) {
            this.moveViewNewLayout = moveViewNewLayout;
        }

        /**
         * Left, top, right and bottom in this layout's coordinates.
         */
        public static class Layout {
            int l;
            int t;
            int r;
            int b;

            public Layout(int l, int t, int r, int b) {
                this.l = l;
                this.t = t;
                this.r = r;
                this.b = b;
            }
        }
    }
}
