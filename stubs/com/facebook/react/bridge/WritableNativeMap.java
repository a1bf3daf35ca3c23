/*
 * Stand-in for React Native's com.facebook.react.bridge.WritableNativeMap (see NativeMap): writes
 * the entries into the Java map. As in the real class, a map or array put in must be a native
 * one and is taken over as it is.
 */
package com.facebook.react.bridge;

import java.util.Map;

public class WritableNativeMap extends ReadableNativeMap implements WritableMap {

    public WritableNativeMap() {
    }

    @Override
    public void putBoolean(String key, boolean value) {
        mEntries.put(key, value);
    }

    @Override
    public void putDouble(String key, double value) {
        mEntries.put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        mEntries.put(key, (double) value);
    }

    @Override
    public void putNull(String key) {
        mEntries.put(key, null);
    }

    @Override
    public void putString(String key, String value) {
        mEntries.put(key, value);
    }

    @Override
    public void putMap(String key, ReadableMap value) {
        if (value != null && !(value instanceof ReadableNativeMap)) {
            throw new IllegalArgumentException("Illegal type provided");
        }
        mEntries.put(key, value);
    }

    @Override
    public void putArray(String key, ReadableArray value) {
        if (value != null && !(value instanceof ReadableNativeArray)) {
            throw new IllegalArgumentException("Illegal type provided");
        }
        mEntries.put(key, value);
    }

    @Override
    public void merge(ReadableMap source) {
        if (!(source instanceof ReadableNativeMap)) {
            throw new IllegalArgumentException("Illegal type provided");
        }
        for (Map.Entry<String, Object> entry : ((ReadableNativeMap) source).mEntries.entrySet()) {
            mEntries.put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public WritableMap copy() {
        WritableNativeMap target = new WritableNativeMap();
        target.merge(this);
        return target;
    }
}
