/*
 * Row showing a content layout with an expandable layout below it, both inflated from resource ids
 * given as attributes into containers of a fixed inner layout. show and hide animate the expanded
 * part's height open or closed over duration milliseconds. They are guarded by a flag that a
 * Handler clears after the same delay, so calls made during an animation are ignored. showNow and
 * hideNow switch the state without animation. While the row is open, the content consumes the
 * touch-down event and collapses the row on touch-up.
 */
package com.ixtevel.kon.manager.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ixtevel.kon.manager.R;

public class ExpandableItem extends RelativeLayout {

    /**
     * Set as this view's tag at the end of construction, so containers can tell these rows apart
     * by tag.
     */
    public static final String TAG = ExpandableItem.class.getCanonicalName();

    private ViewGroup flContent;
    private ViewGroup flExpand;
    private int duration;
    /**
     * True at start and after a touch-triggered collapse. hide() on its own leaves it false.
     */
    private boolean closeByUser = true;
    private boolean isAnimationRunning = false;
    private boolean isOpened = false;

    public ExpandableItem(Context context) {
        this(context, null);
    }

    public ExpandableItem(Context context, AttributeSet attrs) {
        // Falls back to the theme's expandableItemStyle attribute for defaults.
        this(context, attrs, R.attr.expandableItemStyle);
    }

    public ExpandableItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_expandable_item, this, true);
        flContent = (ViewGroup) findViewById(R.id.fl_content);
        flExpand = (ViewGroup) findViewById(R.id.fl_expand);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ExpandableItem, defStyleAttr, 0);
        // Index 1 is the content layout and index 2 the expanded layout. Index 0 is the duration,
        // which defaults to the system short animation time.
        int contentId = ta.getResourceId(1, -1);
        int expandedId = ta.getResourceId(2, -1);
        duration = ta.getInt(0,
                getResources().getInteger(android.R.integer.config_shortAnimTime));
        ta.recycle();

        // Both layouts are required. This check runs before the edit-mode return, so it applies in
        // layout previews too.
        if (contentId == -1 || expandedId == -1) {
            throw new IllegalArgumentException("Content and Menu cannot be null");
        }

        // In edit mode both containers stay empty and no touch handling is set.
        if (isInEditMode()) return; //disable rest if desgining

        View content = inflater.inflate(contentId, flContent, false);
        content.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        flContent.addView(content);

        flContent.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true only for touch-down while open keeps the touch stream coming, so
                // the later touch-up reaches this listener and collapses the row. When closed, the
                // listener returns false.
                if (isOpened() && event.getAction() == MotionEvent.ACTION_UP) {
                    hide();
                    // Set after hide(), which resets it to false, so a collapse by touch is marked
                    // as done by the user.
                    closeByUser = true;
                }
                return isOpened() && event.getAction() == MotionEvent.ACTION_DOWN;
            }
        });

        View expanded = inflater.inflate(expandedId, flExpand, false);
        expanded.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        flExpand.addView(expanded);
        // The expanded part starts hidden. show or showNow reveals it.
        flExpand.setVisibility(GONE);   //hide just after adding it in layout
        setTag(TAG);
    }

    @UiThread
    private void expand(final View view) {
        isOpened = true;
        view.measure(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The full height is taken before the height is set to 0, and the animation grows toward
        // it.
        final int targetHeight = view.getMeasuredHeight();
        //set it's height to 0 for showing it just after the animation
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);

        // Expansion animation.
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // For example, a target of 200 gives 50 at time 0.25. The end value is
                // WRAP_CONTENT rather than 200, so later content changes still resize the view.
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ListView.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                //Forcefully update the layout
                view.requestLayout();
            }
        };
        a.setDuration(duration);
        view.startAnimation(a);
    }

    @UiThread
    private void collapse(final View view) {
        isOpened = false;
        // The collapse starts from the height of the last measure.
        final int initialHeight = view.getMeasuredHeight();
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                    isOpened = false;
                } else {
                    // Initial height 200 at time 0.75 gives 200 - 150 = 50. At the end the view is
                    // hidden instead of being set to 0.
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    //Forcefully update the layout
                    view.requestLayout();
                }
            }
        };
        a.setDuration(duration);
        view.startAnimation(a);
    }

    /***
     * Hide without animation
     **/
    @UiThread
    public void hideNow() {
        // Height 0 matches the state expand expects to start from.
        flExpand.getLayoutParams().height = 0;
        flExpand.invalidate();
        flExpand.setVisibility(GONE);
        isOpened = false;
    }

    /***
     * Show without animation
     **/
    @UiThread
    public void showNow() {
        // Does nothing when already open. It leaves isAnimationRunning untouched.
        if (!isOpened()) {
            flExpand.setVisibility(View.VISIBLE);
            isOpened = true;
            flExpand.getLayoutParams().height = ListView.LayoutParams.WRAP_CONTENT;
            flExpand.invalidate();
        }
    }

    @UiThread
    public void show() {
        // The Handler posts to the calling thread's looper and clears the flag after duration.
        // expand sets isOpened at once, not when the animation ends.
        if (!isAnimationRunning) {
            expand(flExpand);
            isAnimationRunning = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isAnimationRunning = false;
                }
            }, duration);
        }
    }

    @UiThread
    public void hide() {
        if (!isAnimationRunning) {
            collapse(flExpand);
            isAnimationRunning = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isAnimationRunning = false;
                }
            }, duration);
        }
        // Set even when an animation was running and the collapse was skipped.
        closeByUser = false;
    }

    @NonNull
    public ViewGroup getContentLayout() {
        return flContent;
    }

    @NonNull
    public ViewGroup getExpandedLayout() {
        return flExpand;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isCloseByUser() {
        return closeByUser;
    }

    public void setCloseByUser(boolean closeByUser) {
        this.closeByUser = closeByUser;
    }

    public boolean isOpened() {
        return isOpened;
    }

    /**
     * Changes only the flag, not the visibility or the height of the expanded part.
     */
    public void setOpened(boolean opened) {
        isOpened = opened;
    }
}
