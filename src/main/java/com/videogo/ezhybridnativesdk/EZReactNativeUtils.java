package com.videogo.ezhybridnativesdk;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.ReactRootView;

/**
 * Releases the React Native views inside a native container when its screen goes away.
 */
public class EZReactNativeUtils {

    /** Unmounts every React root view found in the container, at any depth. */
    public static void unmountReactApplication(ViewGroup container) {
        if (container == null) {
            return;
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof ReactRootView) {
                ((ReactRootView) child).unmountReactApplication();
            } else if (child instanceof ViewGroup) {
                unmountReactApplication((ViewGroup) child);
            }
        }
    }

    /** Unmounts the container's React root views and takes them out of their parents. */
    public static void removeAllReactView(ViewGroup container) {
        if (container == null) {
            return;
        }
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            View child = container.getChildAt(i);
            if (child instanceof ReactRootView) {
                ((ReactRootView) child).unmountReactApplication();
                container.removeViewAt(i);
            } else if (child instanceof ViewGroup) {
                removeAllReactView((ViewGroup) child);
            }
        }
    }
}
