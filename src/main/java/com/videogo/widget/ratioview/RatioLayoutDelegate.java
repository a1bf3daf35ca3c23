package com.videogo.widget.ratioview;

import android.util.AttributeSet;
import android.view.View;

/**
 * Turns the measure specs a view is given into exact specs that follow a width:height ratio. The
 * ratio is set with setRatio; until then (or with a zero side) the specs pass through unchanged.
 */
public class RatioLayoutDelegate {

    public final View view;
    public final RatioMeasureDelegate measureDelegate;
    public RatioDatumMode datum = RatioDatumMode.DATUM_WIDTH;
    public float widthRatio;
    public float heightRatio;
    public int widthMeasureSpec;
    public int heightMeasureSpec;

    public <T extends View & RatioMeasureDelegate> RatioLayoutDelegate(T view) {
        this.view = view;
        this.measureDelegate = view;
    }

    public static <T extends View & RatioMeasureDelegate> RatioLayoutDelegate obtain(T view, AttributeSet attrs) {
        return new RatioLayoutDelegate(view);
    }

    public static <T extends View & RatioMeasureDelegate> RatioLayoutDelegate obtain(T view, AttributeSet attrs,
                                                                                    int defStyleAttr) {
        return new RatioLayoutDelegate(view);
    }

    public static <T extends View & RatioMeasureDelegate> RatioLayoutDelegate obtain(T view, AttributeSet attrs,
                                                                                    int defStyleAttr, int defStyleRes) {
        return new RatioLayoutDelegate(view);
    }

    public void setRatio(RatioDatumMode datum, float widthRatio, float heightRatio) {
        if (datum != null) {
            this.datum = datum;
        }
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
        view.requestLayout();
    }

    /**
     * Works out the specs for the given ones; read them with getWidthMeasureSpec and
     * getHeightMeasureSpec. For example DATUM_WIDTH with 16:9 and a width of 1600 gives 1600 x 900.
     */
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.widthMeasureSpec = widthMeasureSpec;
        this.heightMeasureSpec = heightMeasureSpec;
        if (widthRatio <= 0 || heightRatio <= 0) {
            return;
        }
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        if (datum == RatioDatumMode.DATUM_HEIGHT) {
            width = (int) (height * widthRatio / heightRatio);
        } else {
            height = (int) (width * heightRatio / widthRatio);
        }
        this.widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        this.heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        measureDelegate.setDelegateMeasuredDimension(width, height);
    }

    public int getWidthMeasureSpec() {
        return widthMeasureSpec;
    }

    public int getHeightMeasureSpec() {
        return heightMeasureSpec;
    }
}
