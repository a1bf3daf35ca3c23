/*
 * Stand-in for React Native's com.facebook.react.bridge.NativeMap: the real one keeps its data in
 * the native bridge library (libreactnativejni), which cannot load on the JVM. This one keeps the
 * entries in a Java map; numbers are kept as Double, as JS numbers reach Java.
 */
package com.facebook.react.bridge;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class NativeMap {

    final LinkedHashMap<String, Object> mEntries = new LinkedHashMap<>();

    protected NativeMap() {
    }

    @Override
    public String toString() {
        // Builds the JSON in Java by walking the kept entries, whereas the real class's toString
        // is native and the bridge library produces the string.
        return toJson(mEntries);
    }

    static String toJson(Object value) {
        if (value == null) {
            return "null";
        }
        if (value instanceof NativeMap) {
            return toJson(((NativeMap) value).mEntries);
        }
        if (value instanceof NativeArray) {
            return toJson(((NativeArray) value).mValues);
        }
        if (value instanceof Map) {
            StringBuilder sb = new StringBuilder("{");
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (sb.length() > 1) {
                    sb.append(',');
                }
                sb.append(JSONObject.quote(String.valueOf(entry.getKey()))).append(':').append(toJson(entry.getValue()));
            }
            return sb.append('}').toString();
        }
        if (value instanceof Iterable) {
            StringBuilder sb = new StringBuilder("[");
            for (Object item : (Iterable<?>) value) {
                if (sb.length() > 1) {
                    sb.append(',');
                }
                sb.append(toJson(item));
            }
            return sb.append(']').toString();
        }
        if (value instanceof String) {
            return JSONObject.quote((String) value);
        }
        if (value instanceof Double && ((Double) value) == Math.rint((Double) value) && !Double.isInfinite((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return String.valueOf(value);
    }

    static ReadableType typeOf(Object value) {
        if (value == null) {
            return ReadableType.Null;
        }
        if (value instanceof Boolean) {
            return ReadableType.Boolean;
        }
        if (value instanceof Number) {
            return ReadableType.Number;
        }
        if (value instanceof String) {
            return ReadableType.String;
        }
        if (value instanceof ReadableMap) {
            return ReadableType.Map;
        }
        if (value instanceof ReadableArray) {
            return ReadableType.Array;
        }
        throw new IllegalArgumentException("Invalid value " + value);
    }
}
