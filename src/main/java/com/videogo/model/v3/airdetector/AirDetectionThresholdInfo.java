/*
 * Holds three int values, enable, max and min, with plain getters and setters.
 */
package com.videogo.model.v3.airdetector;

import org.parceler.Parcel;

/**
 * Parceler pairs this with AirDetectionThresholdInfo$$Parcelable, which copies the three ints in
 * that order.
 */
@Parcel
public class AirDetectionThresholdInfo {
    private int enable;
    private int max;
    private int min;

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }
}
