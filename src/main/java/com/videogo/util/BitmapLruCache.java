package com.videogo.util;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 按位图字节数计算容量的 LRU 缓存
 *
 * @param <K> 键
 */
public class BitmapLruCache<K> extends LruCache<K, Bitmap> {

    /**
     * @param maxSize 最大字节数
     */
    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(K key, Bitmap value) {
        return value == null ? 0 : value.getByteCount();
    }
}
