package com.videogo.yssdk.dynamiclog.util;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.uimanager.PointerEvents;
import com.facebook.react.uimanager.ReactPointerEventsView;

/**
 * Finds the view a touch on a React Native root hits, as React Native's own touch dispatch does:
 * the top-most visible child under the point, honouring each view's pointer events.
 */
public class TouchTargetHelper {

    /**
     * The deepest view under location (in the root's coordinates), or null. location is left in
     * the hit view's coordinates.
     */
    public static View findTouchTargetView(float[] location, ViewGroup root) {
        return findTouchTarget(location, root);
    }

    private static View findTouchTarget(float[] location, View view) {
        PointerEvents pointerEvents = view instanceof ReactPointerEventsView
                ? ((ReactPointerEventsView) view).getPointerEvents() : PointerEvents.AUTO;
        if (!view.isEnabled()) {
            pointerEvents = pointerEvents == PointerEvents.AUTO ? PointerEvents.BOX_NONE : PointerEvents.NONE;
        }
        if (pointerEvents == PointerEvents.NONE) {
            return null;
        }
        if (pointerEvents != PointerEvents.BOX_ONLY && view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float[] childPoint = new float[2];
                if (child.getVisibility() == View.VISIBLE && isInChild(location, group, child, childPoint)) {
                    float savedX = location[0];
                    float savedY = location[1];
                    location[0] = childPoint[0];
                    location[1] = childPoint[1];
                    View target = findTouchTarget(location, child);
                    if (target != null) {
                        return target;
                    }
                    location[0] = savedX;
                    location[1] = savedY;
                }
            }
        }
        return pointerEvents == PointerEvents.BOX_NONE ? null : view;
    }

    /** Whether the point lies in the child; childPoint gets it in the child's coordinates. */
    private static boolean isInChild(float[] location, ViewGroup parent, View child, float[] childPoint) {
        float x = location[0] + parent.getScrollX() - child.getLeft();
        float y = location[1] + parent.getScrollY() - child.getTop();
        Matrix matrix = child.getMatrix();
        if (!matrix.isIdentity()) {
            float[] point = {x, y};
            Matrix inverse = new Matrix();
            matrix.invert(inverse);
            inverse.mapPoints(point);
            x = point[0];
            y = point[1];
        }
        childPoint[0] = x;
        childPoint[1] = y;
        return x >= 0 && x < child.getWidth() && y >= 0 && y < child.getHeight();
    }

    /** The view itself or its nearest parent that React Native created (it has a React tag id). */
    public static View findClosestReactAncestor(View view) {
        View current = view;
        while (current != null && current.getId() <= 0) {
            current = current.getParent() instanceof View ? (View) current.getParent() : null;
        }
        return current;
    }
}
