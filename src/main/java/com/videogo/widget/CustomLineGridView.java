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

    public CustomLineGridView(Context paramContext) {
        this(paramContext, null);
    }

    public CustomLineGridView(Context paramContext, AttributeSet paramAttributeSet) {
        this(paramContext, paramAttributeSet, 0);
    }

    public CustomLineGridView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        this.linePaint = new Paint();
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        this.linePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void dispatchDraw(Canvas paramCanvas) {
        super.dispatchDraw(paramCanvas);
        View localView1 = getChildAt(0);
        // 没有子项或子项尚未布局时无需画线
        if (localView1 == null || localView1.getWidth() == 0) {
            return;
        }
        // Columns per row are derived from the first child's width, e.g. 1080 / 360 = 3.
        int i = getWidth() / localView1.getWidth();
        int j = getChildCount();
        this.linePaint.setColor(getContext().getResources().getColor(R.color.home_grid_item));
        for (int k = 0; k < j; k++) {
            View localView2 = getChildAt(k);
            // The last cell in each row gets only a bottom line; every other cell also gets a
            // right divider.
            if ((k + 1) % i == 0) {
                paramCanvas.drawLine(localView2.getLeft(), localView2.getBottom(), localView2.getRight(), localView2.getBottom(),
                        this.linePaint);
                continue;
            }
            paramCanvas.drawLine(localView2.getRight(), localView2.getTop(), localView2.getRight(), localView2.getBottom(), this.linePaint);
            paramCanvas.drawLine(localView2.getLeft(), localView2.getBottom(), localView2.getRight(), localView2.getBottom(), this.linePaint);
        }
    }

    @Override
    public void onMeasure(int paramInt1, int paramInt2) {
        // A very large AT_MOST height makes the grid measure all its rows, so it shows at full
        // height instead of scrolling inside a scrolling parent.
        super.onMeasure(paramInt1, MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST));
    }

    @Override
    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        // The grid consumes no touch events itself, so they go to its children and parents.
        return false;
    }

    public void setStrokeWidth(float paramFloat) {
        this.linePaint.setStrokeWidth(paramFloat);
    }
}
