/*
 * An LRU bitmap cache whose capacity counts bytes, not entries, because sizeOf reports each
 * bitmap's pixel size; a key or value of another type throws ClassCastException.
 */
package com.solrozo.app.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapLruCache extends LruCache {
    final ImageLoader imageLoader;

    BitmapLruCache(ImageLoader imageLoader, int maxSize) {
        super(maxSize);
        this.imageLoader = imageLoader;
    }

    @Override
    protected int sizeOf(Object key, Object value) {
        return this.getBitmapSize((String)key, (Bitmap)value);
    }

    protected int getBitmapSize(String key, Bitmap bitmap) {
        // Bytes per row times height: a 100×50 ARGB_8888 bitmap has 400-byte rows, giving 20000.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }
}
