package com.ixtevel.kon.manager.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.ixtevel.kon.manager.base.ImageCache;

/**
 * 内存图片缓存，按字节计算，最多占可用内存的1/8
 */
public class LruImageCache implements ImageCache {

    private static LruImageCache instance;
    private final LruCache<String, Bitmap> cache;

    private LruImageCache() {
        int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        cache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getRowBytes() * value.getHeight();
            }
        };
    }

    public static synchronized LruImageCache instance() {
        if (instance == null) {
            instance = new LruImageCache();
        }
        return instance;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return cache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }
}
