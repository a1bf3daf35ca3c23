/*
 * A FrameLayout that clips its children to a rounded rectangle with 8dp corners. The clip is set
 * in dispatchDraw, which runs after the background is drawn, so it affects the children but not
 * this view's own background.
 */
package com.videogo.widget.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.widget.Utils;

/**
 * des:RoundFrameLayout
 */
public class RoundFrameLayout extends FrameLayout {

    public RoundFrameLayout(@NonNull Context context) {
        super(context);
    }

    public RoundFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The path is rebuilt on every draw from the measured size, so it follows size changes.
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()),
                Utils.dp2px(getContext(), 8), Utils.dp2px(getContext(), 8), Path.Direction.CW);
        //android pie 及以上直接clipPath，以下用INTERSECT与原裁剪区域求交
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            canvas.clipPath(path);
        } else {
            canvas.clipPath(path, Region.Op.INTERSECT);
        }

        // The children draw after the clip is set, so they are confined to the rounded shape.
        super.dispatchDraw(canvas);
    }
}
