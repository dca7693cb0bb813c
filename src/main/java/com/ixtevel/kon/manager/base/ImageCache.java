/*
 * Store of Bitmaps keyed by a URL string, with get and put operations.
 */
package com.ixtevel.kon.manager.base;

import android.graphics.Bitmap;

public interface ImageCache {
    public Bitmap getBitmap(String url);
    public void putBitmap(String url, Bitmap bitmap);
}
