/*
 * Stand-in for React Native's com.facebook.react.bridge.WritableNativeArray (see NativeArray):
 * appends to the Java list. As in the real class, a map or array pushed must be a native one.
 */
package com.facebook.react.bridge;

public class WritableNativeArray extends ReadableNativeArray implements WritableArray {

    public WritableNativeArray() {
    }

    @Override
    public void pushNull() {
        mValues.add(null);
    }

    @Override
    public void pushBoolean(boolean value) {
        mValues.add(value);
    }

    @Override
    public void pushDouble(double value) {
        mValues.add(value);
    }

    @Override
    public void pushInt(int value) {
        mValues.add((double) value);
    }

    @Override
    public void pushString(String value) {
        mValues.add(value);
    }

    @Override
    public void pushArray(ReadableArray array) {
        if (array != null && !(array instanceof ReadableNativeArray)) {
            throw new IllegalArgumentException("Illegal type provided");
        }
        mValues.add(array);
    }

    @Override
    public void pushMap(ReadableMap map) {
        if (map != null && !(map instanceof ReadableNativeMap)) {
            throw new IllegalArgumentException("Illegal type provided");
        }
        mValues.add(map);
    }
}
