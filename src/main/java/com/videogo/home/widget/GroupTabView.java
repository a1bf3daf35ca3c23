/*
 * Text view tab that holds a float progress value and redraws itself whenever the value is set;
 * drawing is the normal text view drawing.
 */
package com.videogo.home.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class GroupTabView extends AppCompatTextView {

    public float progress;

    public float getProgress() {
        return progress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Any value is accepted without a range check; invalidate schedules onDraw so the view
     * redraws.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public GroupTabView(Context context) {
        super(context);
    }

    public GroupTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
