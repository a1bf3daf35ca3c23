/*
 * Grid layout manager for the home device list that logs and drops index-out-of-bounds failures
 * from the base layout pass instead of letting them propagate. It also hands child-rectangle
 * scroll requests to a TvRecyclerView parent's own handling. All three constructors forward
 * unchanged to GridLayoutManager.
 */
package com.videogo.home.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.videogo.util.LogUtil;

/**
 * 首页设备界面布局管理器
 */
public class HomePageGridLayoutManager extends GridLayoutManager {
    public HomePageGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public HomePageGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public HomePageGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // The base pass can throw IndexOutOfBoundsException, for example when the item count
            // it reads no longer matches the adapter. The exception is only logged, so the list
            // keeps whatever the base had laid out before it stopped.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogUtil.d("HomePageGridLayoutManager : IndexOutOfBoundsException", e.getMessage());
        }
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate,
                                                 boolean focusedChildVisible) {
        // TvRecyclerView 自己处理子 View 的可见区域
        if (parent instanceof TvRecyclerView) {
            // Routes the request through the parent's three-argument method so a TvRecyclerView
            // override decides how to scroll. The focusedChildVisible flag is not passed along on
            // this path.
            return parent.requestChildRectangleOnScreen(child, rect, immediate);
        } else {
            return super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible);
        }
    }
}
