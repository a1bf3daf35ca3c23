/*
 * Holds the shared padding (left, right, top, bottom) and horizontal margin values for a home-page
 * list item, and exposes them as bindable properties. type and columns hand the model itself to
 * the given ItemViewTypeFactory, so the factory, not the model, decides the view type and how many
 * items fit in a row.
 */
package com.videogo.home.base.baseviewmodel;

import androidx.databinding.BaseObservable;

public class HomePageViewModel extends BaseObservable implements ItemViewType {
    /**
     * Plain public fields; the setters below only store the value and fire no BaseObservable
     * change notification.
     */
    public int left;
    public int right;
    public int bottom;
    public int top;
    public int leftMargin;
    public int rightMargin;

    @Override
    public int type(ItemViewTypeFactory typeFactory) {
        return typeFactory.type(this);
    }

    @Override
    public int columns(ItemViewTypeFactory typeFactory) {
        return typeFactory.columns(this);
    }

    public int getBottom() {
        return bottom;
    }

    public int getLeft() {
        return left;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public int getRight() {
        return right;
    }

    public int getRightMargin() {
        return rightMargin;
    }

    public int getTop() {
        return top;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public void setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
    }

    public void setTop(int top) {
        this.top = top;
    }
}
