/*
 * Parceler-annotated rectangle of four doubles with plain accessors; Parceler builds the
 * Parcelable wrapper that carries it between Android components, and no value is checked for range
 * or sign.
 */
package com.videogo.model.v3.cateye;

import org.parceler.Parcel;

@Parcel
public class FaceRect {
    private double x;
    private double y;
    private double width;
    private double height;

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }
}
