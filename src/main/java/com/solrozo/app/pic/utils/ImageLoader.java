/*
 * Loads local images into ImageView thumbnails. loadImage serves a bitmap from an in-memory LRU
 * cache, or decodes the file at reduced size on a two-thread pool and posts the result to the main
 * thread. One shared instance comes from getInstance. release shuts that instance's pool, empties
 * its cache and clears the static reference, so the next getInstance builds a fresh loader.
 */
package com.solrozo.app.pic.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 本地图片加载：后台按缩略尺寸解码，内存缓存；release后下次getInstance重新创建
 */
public class ImageLoader {

    /**
     * Minimum edge in pixels: decode keeps doubling the sample size only while both edges would
     * stay at or above this.
     */
    private static final int SIZE = 200;
    private static ImageLoader instance;

    /**
     * The budget is one eighth of the max heap in bytes, and sizeOf counts each bitmap's pixel
     * bytes; a 64 MB heap gives an 8 MB cache.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
            (int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getRowBytes() * value.getHeight();
        }
    };
    private final ExecutorService pool = Executors.newFixedThreadPool(2);
    /**
     * Bound to the main looper so decoded images are applied on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void release() {
        synchronized (ImageLoader.class) {
            // Clears the static slot only if it still points here, so releasing an old loader
            // never drops a newer one. This block uses the same monitor as the static synchronized
            // getInstance.
            if (instance == this) {
                instance = null;
            }
        }
        // After this the pool rejects new tasks, so callers must fetch a new loader from
        // getInstance.
        pool.shutdownNow();
        cache.evictAll();
    }

    /**
     * 视图以路径为标记，复用的视图只显示最后请求的图片
     */
    public void loadImage(final String path, final ImageView view) {
        // Tagging first means a decode started for an older path on this reused view will find a
        // different tag and not overwrite it.
        view.setTag(path);
        Bitmap bitmap = cache.get(path);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
            return;
        }
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap decoded = decode(path);
                if (decoded == null) {
                    return;
                }
                // Cached even if the view has moved on, so a later request for this path hits the
                // cache.
                cache.put(path, decoded);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (path.equals(view.getTag())) {
                            view.setImageBitmap(decoded);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This bounds-only pass fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // For a 3000x2000 file the sample goes to 2, then 4, then 8. It stops at 8 because 3000/16
        // is 187, below 200, which gives about 375x250.
        while (options.outWidth / (sample * 2) >= SIZE && options.outHeight / (sample * 2) >= SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // Returns null for an unreadable file, and loadImage then skips it.
        return BitmapFactory.decodeFile(path, options);
    }
}
