/*
 * Adapts a RecyclerView for key navigation in two ways. focusSearch lets the framework pick the
 * next view, and when canFocusOutVertical is false it keeps focus on the current child for up or
 * down moves that would land outside this list. requestChildRectangleOnScreen replaces the default
 * child scrolling with the smallest scroll that fits the requested rectangle inside the padding,
 * on each axis the layout manager can scroll. isDescendant serves focusSearch by walking parent
 * links.
 */
package com.videogo.home.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView for the remote control: it scrolls a focused child fully into view, and it can
 * keep focus from leaving it upwards or downwards.
 */
public class TvRecyclerView extends RecyclerView {

    /** Whether focus may leave the list with the up and down keys. */
    public boolean canFocusOutVertical = true;

    public TvRecyclerView(Context context) {
        super(context);
    }

    public TvRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TvRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCanFocusOutVertical(boolean canFocusOutVertical) {
        this.canFocusOutVertical = canFocusOutVertical;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        // The framework's choice is computed first, so left and right moves, and vertical moves
        // that stay inside the list, behave as in a plain RecyclerView.
        View next = super.focusSearch(focused, direction);
        // A null result means no view was found in that direction; it is treated like a target
        // outside the list, so focus cannot drop off the list's edge either.
        if (!canFocusOutVertical && (direction == View.FOCUS_UP || direction == View.FOCUS_DOWN)
                && (next == null || !isDescendant(next))) {
            // Focus stays on the current child.
            return focused;
        }
        return next;
    }

    /**
     * Scrolls by the distance that brings the child's rectangle inside the padded list area.
     */
    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {
        // Converts the rectangle from child coordinates to this view's coordinates by adding the
        // child's position and removing its own scroll offset.
        int left = child.getLeft() + rect.left - child.getScrollX();
        int top = child.getTop() + rect.top - child.getScrollY();
        int right = left + rect.width();
        int bottom = top + rect.height();
        int parentLeft = getPaddingLeft();
        int parentTop = getPaddingTop();
        int parentRight = getWidth() - getPaddingRight();
        int parentBottom = getHeight() - getPaddingBottom();

        int dx = 0;
        if (getLayoutManager() != null && getLayoutManager().canScrollHorizontally()) {
            if (left < parentLeft) {
                dx = left - parentLeft;
            } else if (right > parentRight) {
                // Example: parentLeft 0, parentRight 1000, left 900, right 1100 gives min(100,
                // 900) = 100. A rectangle wider than the area, such as left 50 and right 1200,
                // gives min(200, 50) = 50, so the left edge wins.
                dx = Math.min(right - parentRight, left - parentLeft);
            }
        }
        int dy = 0;
        if (getLayoutManager() != null && getLayoutManager().canScrollVertically()) {
            if (top < parentTop) {
                dy = top - parentTop;
            } else if (bottom > parentBottom) {
                dy = Math.min(bottom - parentBottom, top - parentTop);
            }
        }
        // Returning false tells the caller that nothing scrolled, because the rectangle already
        // fits or no layout manager is set.
        if (dx == 0 && dy == 0) {
            return false;
        }
        if (immediate) {
            scrollBy(dx, dy);
        } else {
            smoothScrollBy(dx, dy);
        }
        return true;
    }

    /**
     * Follows getParent links until this view is reached or a parent is not a View; passing this
     * view itself returns true.
     */
    public final boolean isDescendant(View view) {
        View current = view;
        while (current != null) {
            if (current == this) {
                return true;
            }
            current = current.getParent() instanceof View ? (View) current.getParent() : null;
        }
        return false;
    }
}
