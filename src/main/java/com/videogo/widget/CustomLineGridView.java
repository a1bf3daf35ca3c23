/*
 * A GridView that draws divider lines over its children after they are drawn and measures itself
 * at its full content height. Each child gets a bottom line, and every child except the last in
 * its row also gets a right-hand line, which gives inner column dividers without a trailing one.
 * Scroll bars are off and the view's own touch handling is turned off.
 */
package com.videogo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.oblatix.library.view.R;

public class CustomLineGridView extends GridView {

    public Paint linePaint;

    public CustomLineGridView(Context context) {
        this(context, null);
    }

    public CustomLineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomLineGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.linePaint = new Paint();
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        // Only the stroke colour and width matter for drawLine; the colour is reloaded from
        // resources on each draw, and the width comes from setStrokeWidth.
        this.linePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View firstChild = getChildAt(0);
        // 没有子项或子项尚未布局时无需画线
        if (firstChild == null || firstChild.getWidth() == 0) {
            return;
        }
        // The column count is taken from the first child's width: a 1080 px grid with 360 px items
        // gives 3, and the item at index k is last in its row when k + 1 is a multiple of that
        // count.
        int columns = getWidth() / firstChild.getWidth();
        int childCount = getChildCount();
        this.linePaint.setColor(getContext().getResources().getColor(R.color.home_grid_item));
        for (int k = 0; k < childCount; k++) {
            View child = getChildAt(k);
            if ((k + 1) % columns == 0) {
                canvas.drawLine(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom(),
                        this.linePaint);
                continue;
            }
            canvas.drawLine(child.getRight(), child.getTop(), child.getRight(), child.getBottom(), this.linePaint);
            canvas.drawLine(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom(), this.linePaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring with the largest size a measure spec can hold under AT_MOST makes GridView lay
        // out every row, so its height is the full content height rather than a scrolling
        // viewport.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false means the grid never consumes a touch itself, so events not taken by a
        // child go back to the parent.
        return false;
    }

    public void setStrokeWidth(float width) {
        this.linePaint.setStrokeWidth(width);
    }
}
