/*
 * Detects the soft keyboard opening and closing in an Activity by watching the height of its
 * content view on each global layout pass. The constructor registers this object with the
 * ViewTreeObserver of the view android.R.id.content. Each onGlobalLayout compares the current
 * height with the first non-zero height it saw and reports changes to the KeyBoardListener given
 * through setKeyBoardListener. Call destroy once the object is no longer used, so that it is
 * removed from the observer.
 */
package com.ixtevel.kon.manager.base;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import com.ixtevel.kon.manager.utils.Log;

/**
 * activity中键盘弹出收起的监听类
 * 不再使用时需调用destroy方法移除监听
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private static final String TAG = "ListenerHandler";
    private View view;
    private KeyBoardListener listener;
    /**
     * Holds the last non-zero height seen; 0 means no height has been measured yet.
     */
    private int preHeight;
    /**
     * Holds the height from the first non-zero layout, which is taken as the height with the
     * keyboard hidden.
     */
    private int originHeight;

    /**
     * 键盘的监听接口
     */
    public interface KeyBoardListener {
        void onKeyboardChange(boolean isShow, int keyboardHeight);

    }

    public void setKeyBoardListener(KeyBoardListener listener) {
        this.listener = listener;
    }

    public KeyboardChangeListener(Activity activity) {
        if (null == activity) {
            Log.i(TAG, "activity is null");
            return;
        }
        this.view = findContentView(activity);
        if (null != view) {
            addContentTreeObserver();
        }
    }

    private View findContentView(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    private void addContentTreeObserver() {
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        int currHeight = view.getHeight();
        // A height of 0 means the view is not laid out yet. Returning here keeps preHeight at 0,
        // so the first real height becomes the baseline.
        if (currHeight == 0) {

            return;
        }
        boolean hasChange = false;
        if (preHeight == 0) {
            preHeight = currHeight;
            originHeight = currHeight;
            hasChange = false;
        } else {
            // Only a change from the previous height is reported, so repeated layouts at the same
            // height fire no callback.
            if (preHeight != currHeight) {
                hasChange = true;
                preHeight = currHeight;
            } else {
                hasChange = false;
            }
        }
        if (hasChange) {
            boolean isShow;
            int keyboardHeight = 0;
            // Being back at the baseline height means the keyboard is hidden. For example, with a
            // baseline of 1800 and a current height of 1100, the listener gets isShow true and
            // keyboardHeight 700.
            if (originHeight == currHeight) {
                isShow = false;
            } else {
                isShow = true;
                keyboardHeight = originHeight - currHeight;
            }
            if (null != listener) {
                listener.onKeyboardChange(isShow, keyboardHeight);
            }
        }


    }

    public void destroy() {
        // removeOnGlobalLayoutListener exists only from API 16 (JELLY_BEAN), so on older versions
        // the listener stays registered.
        if (null != view && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
