/*
 * Keeps blurred bitmaps in one shared memory cache keyed by an int, sized to an eighth of the
 * maximum heap and measured in kilobytes.
 */
package com.videogo.home.data;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BlurBitmapCatch {
    public LruCache<Integer, Bitmap> blurBitmapLruCache;
    public static BlurBitmapCatch blurBitmapCatch;
    public static final String TAG = "BlurBitmapCatch";

    public BlurBitmapCatch() {
        if (blurBitmapLruCache == null) {
            // Budget in KB: one eighth of the maximum heap the runtime may use. For example, 256
            // MB gives 32768 KB.
            int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
            int cacheSize = maxMemory / 8;
            blurBitmapLruCache = new LruCache<Integer, Bitmap>(cacheSize) {
                @Override
                public int sizeOf(Integer key, Bitmap bitmap) {
                    // Entry cost in KB, rounded down: a 100×100 bitmap with 400 bytes per row
                    // costs 40000 / 1024 = 39, and one under 1 KB costs 0.
                    return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
                }

            };
        }
    }

    /**
     * Lazily creates the shared instance with double-checked locking.
     */
    public static BlurBitmapCatch getInstance() {
        if (blurBitmapCatch == null) {
            synchronized (BlurBitmapCatch.class) {
                if (blurBitmapCatch == null) {
                    blurBitmapCatch = new BlurBitmapCatch();
                }
            }
        }
        return blurBitmapCatch;
    }

    public Bitmap getBlurBitmap(int resId) {
        // Returns null on a cache miss.
        return blurBitmapLruCache != null ? blurBitmapLruCache.get(resId) : null;
    }

    public void saveBlurBitmap(int key, Bitmap bitmap) {
        // Null bitmaps are skipped, because LruCache.put rejects null values. A put may evict the
        // least recently used bitmaps to stay within the budget.
        if (blurBitmapLruCache != null && bitmap != null) {
            blurBitmapLruCache.put(key, bitmap);
        }
    }
}
