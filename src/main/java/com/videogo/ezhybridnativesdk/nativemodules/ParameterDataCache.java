package com.videogo.ezhybridnativesdk.nativemodules;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Keeps string parameters for a page being opened, so they travel by key instead of inside the
 * intent. The page takes them out once with remove.
 */
public class ParameterDataCache {

    private static final ParameterDataCache INSTANCE = new ParameterDataCache();

    private final Map<String, Map<String, String>> mCache = new HashMap<>();

    private final AtomicLong mNextKey = new AtomicLong();

    public static ParameterDataCache getInstance() {
        return INSTANCE;
    }

    public synchronized String add(Map<String, String> params) {
        String key = "params_" + mNextKey.incrementAndGet();
        mCache.put(key, params);
        return key;
    }

    public synchronized Map<String, String> remove(String key) {
        return mCache.remove(key);
    }
}
