/*
 * Consumes touch events, reports an ongoing scale, and forwards detected gestures to a listener.
 */
package com.ixtevel.kon.manager.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {
	
	public abstract boolean onTouchEvent(MotionEvent ev);
	
	public abstract boolean isScaling();

	public abstract void setOnGestureListener(OnGestureListener listener);
}
