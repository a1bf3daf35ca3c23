/*
 * Stand-in for React Native's com.facebook.react.bridge.ReadableNativeArray (see NativeArray):
 * reads the values kept in Java.
 */
package com.facebook.react.bridge;

import java.util.ArrayList;

public class ReadableNativeArray extends NativeArray implements ReadableArray {

    protected ReadableNativeArray() {
    }

    @Override
    public int size() {
        return mValues.size();
    }

    @Override
    public boolean isNull(int index) {
        return mValues.get(index) == null;
    }

    @Override
    public boolean getBoolean(int index) {
        return (Boolean) mValues.get(index);
    }

    @Override
    public double getDouble(int index) {
        return (Double) mValues.get(index);
    }

    @Override
    public int getInt(int index) {
        return ((Double) mValues.get(index)).intValue();
    }

    @Override
    public String getString(int index) {
        return (String) mValues.get(index);
    }

    @Override
    public ReadableNativeArray getArray(int index) {
        return (ReadableNativeArray) mValues.get(index);
    }

    @Override
    public ReadableNativeMap getMap(int index) {
        return (ReadableNativeMap) mValues.get(index);
    }

    @Override
    public ReadableType getType(int index) {
        return NativeMap.typeOf(mValues.get(index));
    }

    @Override
    public Dynamic getDynamic(int index) {
        return DynamicFromArray.create(this, index);
    }

    @Override
    public ArrayList<Object> toArrayList() {
        ArrayList<Object> list = new ArrayList<>();
        for (Object value : mValues) {
            if (value instanceof ReadableNativeMap) {
                value = ((ReadableNativeMap) value).toHashMap();
            } else if (value instanceof ReadableNativeArray) {
                value = ((ReadableNativeArray) value).toArrayList();
            }
            list.add(value);
        }
        return list;
    }

    @Override
    public int hashCode() {
        return mValues.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ReadableNativeArray && mValues.equals(((ReadableNativeArray) obj).mValues);
    }
}
