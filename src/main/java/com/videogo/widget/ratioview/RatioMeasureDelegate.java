package com.videogo.widget.ratioview;

/**
 * Implemented by views measured through a {@link RatioLayoutDelegate}.
 */
public interface RatioMeasureDelegate {

    /**
     * Lets the delegate set the measured size, since setMeasuredDimension is protected.
     */
    void setDelegateMeasuredDimension(int width, int height);

    /**
     * Sizes the view to widthRatio:heightRatio, keeping the side named by datum.
     */
    void setRatio(RatioDatumMode datum, float widthRatio, float heightRatio);
}
