/*
 * Reports on every scroll change, through one optional listener, whether the content sits at its
 * left edge, at its right edge or in between. The last child is taken as the content, and the
 * listener runs before the superclass handles the change.
 */
package com.videogo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

public class HikHorizontalScrollView extends HorizontalScrollView {
    /**
     * 滚动位置监听接口
     *
     */
    public interface OnScrollListener1 {
        /**
         * 左无法继续滚动时回调
         */
        void onLeft();

        /**
         * 右无法继续滚动时回调
         */
        void onRight();

        /**
         * 未到左右边缘时滚动回调
         */
        void onScroll();
    }

    public OnScrollListener1 scrollListener;

    public HikHorizontalScrollView(Context context) {
        this(context, null);
    }

    public HikHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HikHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        View contentView = getChildAt(getChildCount() - 1);
        if (scrollListener != null) {
            // The left edge is checked first, so content that fits without scrolling, at scroll 0,
            // always reports onLeft.
            int distance = contentView.getLeft() - getScrollX();// 判断是否滚动到最左
            if (distance == 0) {
                scrollListener.onLeft();
            } else {
                // At the right edge the content's right equals the viewport's right: content right
                // 1000, width 400, scroll 600 gives 0.
                distance = contentView.getRight() - (getWidth() + getScrollX());
                if (distance == 0) {// 判断是否滚动到最右
                    scrollListener.onRight();
                } else {
                    scrollListener.onScroll();
                }
            }
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }


    /**
     * 设置滚动监听接口,用于回调
     */
    public void setOnScrollListener(OnScrollListener1 scrollListener) {
        this.scrollListener = scrollListener;
    }

}
