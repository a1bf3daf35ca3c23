/*
 * Stand-in for React Native's com.facebook.react.bridge.NativeArray: the real one keeps its data
 * in the native bridge library (libreactnativejni), which cannot load on the JVM. This one keeps
 * the values in a Java list; numbers are kept as Double, as JS numbers reach Java.
 */
package com.facebook.react.bridge;

import java.util.ArrayList;

public abstract class NativeArray implements NativeArrayInterface {

    final ArrayList<Object> mValues = new ArrayList<>();

    protected NativeArray() {
    }

    @Override
    public String toString() {
        return NativeMap.toJson(mValues);
    }
}
