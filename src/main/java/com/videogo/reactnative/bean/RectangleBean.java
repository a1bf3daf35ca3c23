/*
 * Mutable description of an editable rectangular map area: top-left corner, size, name, background
 * and text colors, and an editable flag. The fields are public and are also reachable through
 * getters and setters.
 */
package com.videogo.reactnative.bean;

public class RectangleBean {
    /**
     * Coordinates and size are doubles, and nothing here checks that width and height are
     * positive.
     */
    public double startX;//地图区域编辑左上角X轴坐标
    public double startY;//地图区域编辑左上角Y轴坐标
    public double width;//地图区域编辑宽度
    public double height;//地图区域编辑高度
    public String areaName;//区域名称
    public int bgColor;//背景色
    /**
     * Defaults to false, so a new rectangle is not editable until setEditable(true) is called.
     */
    public boolean editable;
    /**
     * An int color like bgColor, 0 until set; areaName likewise stays null until set.
     */
    public int textColor;

    public String getAreaName() {
        return areaName;
    }

    public int getBgColor() {
        return bgColor;
    }

    public double getHeight() {
        return height;
    }

    public double getStartX() {
        return startX;
    }

    public double getStartY() {
        return startY;
    }

    public int getTextColor() {
        return textColor;
    }

    public double getWidth() {
        return width;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void setStartX(double startX) {
        this.startX = startX;
    }

    public void setStartY(double startY) {
        this.startY = startY;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setWidth(double width) {
        this.width = width;
    }
}
