/*
 * Stand-in for React Native's com.facebook.react.bridge.ReadableNativeMap (see NativeMap): reads
 * the entries kept in Java, with the real class's checks and errors.
 */
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ReadableNativeMap extends NativeMap implements ReadableMap {

    protected ReadableNativeMap() {
    }

    private Object getValue(String name) {
        if (!hasKey(name)) {
            throw new NoSuchKeyException(name);
        }
        return mEntries.get(name);
    }

    private <T> T getValue(String name, Class<T> type) {
        Object value = getValue(name);
        if (value == null) {
            throw new UnexpectedNativeTypeException("Value for " + name + " is null, expected " + type.getSimpleName());
        }
        if (!type.isInstance(value)) {
            throw new UnexpectedNativeTypeException("Value for " + name + " cannot be cast from "
                    + value.getClass().getSimpleName() + " to " + type.getSimpleName());
        }
        return type.cast(value);
    }

    @Override
    public boolean hasKey(String name) {
        return mEntries.containsKey(name);
    }

    @Override
    public boolean isNull(String name) {
        if (!hasKey(name)) {
            throw new NoSuchKeyException(name);
        }
        return mEntries.get(name) == null;
    }

    @Override
    public boolean getBoolean(String name) {
        return getValue(name, Boolean.class);
    }

    @Override
    public double getDouble(String name) {
        return getValue(name, Double.class);
    }

    @Override
    public int getInt(String name) {
        return getValue(name, Double.class).intValue();
    }

    @Override
    public String getString(String name) {
        Object value = getValue(name);
        if (value != null && !(value instanceof String)) {
            throw new UnexpectedNativeTypeException("Value for " + name + " cannot be cast from "
                    + value.getClass().getSimpleName() + " to String");
        }
        return (String) value;
    }

    @Override
    public ReadableArray getArray(String name) {
        Object value = getValue(name);
        if (value != null && !(value instanceof ReadableArray)) {
            throw new UnexpectedNativeTypeException("Value for " + name + " is not an array");
        }
        return (ReadableArray) value;
    }

    @Override
    public ReadableNativeMap getMap(String name) {
        Object value = getValue(name);
        if (value != null && !(value instanceof ReadableNativeMap)) {
            throw new UnexpectedNativeTypeException("Value for " + name + " is not a map");
        }
        return (ReadableNativeMap) value;
    }

    @Override
    public ReadableType getType(String name) {
        return typeOf(getValue(name));
    }

    @Override
    public Dynamic getDynamic(String name) {
        return DynamicFromMap.create(this, name);
    }

    /** The entries as they are kept: nested maps and arrays stay native ones. */
    @Override
    public Iterator<Map.Entry<String, Object>> getEntryIterator() {
        return Collections.unmodifiableMap(mEntries).entrySet().iterator();
    }

    @Override
    public ReadableMapKeySetIterator keySetIterator() {
        final Iterator<String> keys = new ArrayList<>(mEntries.keySet()).iterator();
        return new ReadableMapKeySetIterator() {
            @Override
            public boolean hasNextKey() {
                return keys.hasNext();
            }

            @Override
            public String nextKey() {
                return keys.next();
            }
        };
    }

    @Override
    public HashMap<String, Object> toHashMap() {
        HashMap<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : mEntries.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof ReadableNativeMap) {
                value = ((ReadableNativeMap) value).toHashMap();
            } else if (value instanceof ReadableNativeArray) {
                value = ((ReadableNativeArray) value).toArrayList();
            }
            map.put(entry.getKey(), value);
        }
        return map;
    }

    @Override
    public int hashCode() {
        return mEntries.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ReadableNativeMap && mEntries.equals(((ReadableNativeMap) obj).mEntries);
    }
}
