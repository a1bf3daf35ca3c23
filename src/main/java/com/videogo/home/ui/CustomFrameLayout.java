/*
 * Lets outside listeners steer focus inside a FrameLayout. focusSearch first asks
 * OnFocusSearchListener.onFocusSearch, then the normal search; if that throws it asks getFocusView
 * and falls back to the first child only when that also yields nothing. OnChildFocusListener can
 * take over focus requests into descendants and is told after each child gains focus.
 */
package com.videogo.home.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * FrameLayout，焦点查找与子控件焦点请求可交由 {@link OnFocusSearchListener}、{@link OnChildFocusListener} 处理
 */
public class CustomFrameLayout extends FrameLayout {
    public OnFocusSearchListener focusSearchListener;
    public OnChildFocusListener childFocusListener;

    public CustomFrameLayout(Context context) {
        this(context, null);
    }


    public CustomFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        if (focusSearchListener != null) {
            // A non-null listener answer wins; null falls through to the standard search.
            View view = focusSearchListener.onFocusSearch(focused, direction);
            if (view != null)
                return view;
        }

        try {
            // The standard result, null included, is returned as it is; only an exception leads to
            // the fallbacks below.
            return super.focusSearch(focused, direction);
        } catch (Exception e) {
            e.printStackTrace();
            // 查找失败时交由监听者给出焦点，否则退回第一个子控件
            if (focusSearchListener != null) {
                View focusView = focusSearchListener.getFocusView(focused, direction);
                if (focusView != null) {
                    return focusView;
                }
            }
        }

        // Reached only after an exception; gives null if the layout has no children.
        return getChildAt(0);
    }

    @Override
    public boolean onRequestFocusInDescendants(int direction,
                                                  Rect previouslyFocusedRect) {
        if (childFocusListener != null) {
            // When set, the listener fully replaces the default descendant focus handling.
            return childFocusListener.onRequestFocusInDescendants(direction, previouslyFocusedRect);
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // The listener runs after the parent has recorded the newly focused child.
        super.requestChildFocus(child, focused);
        if (childFocusListener != null) {
            childFocusListener.onRequestChildFocus(child, focused);
        }
    }

    public interface OnFocusSearchListener {
        View onFocusSearch(View focused, int direction);

        View getFocusView(View focused, int direction);
    }

    public interface OnChildFocusListener {
        boolean onRequestFocusInDescendants(int direction,
                                            Rect previouslyFocusedRect);

        void onRequestChildFocus(View child, View focused);
    }

    public void setOnChildFocusListener(OnChildFocusListener listener) {
        this.childFocusListener = listener;
    }

    public void setOnFocusSearchListener(OnFocusSearchListener listener) {
        this.focusSearchListener = listener;
    }
}
