/*
 * Mutable point record for a map grid, holding coordinates, a color, a square side length and a
 * color-type tag taken from the string constants below.
 */
package com.videogo.reactnative.bean;

//地图中一个点的数据结构
public class MapSquare {
    /**
     * Fixed coordinate-system width; nothing in this class uses it.
     */
    public static final int COORDINATE_SYSTEMS_WIDTH = 768;

    /**
     * Width presets for the width field; this class never assigns them itself.
     */
    public static final int DEFAULT_WIDTH = 1;
    public static final int TRAIL_WIDTH = 4;

    //搜索区域类型
    public static final String COLOR_TYPE_SEARCH = "0";
    //障碍物
    public static final String COLOR_TYPE_OBSTOCEL = "1";
    //绕行区域
    public static final String COLOR_TYPE_DETOUR = "2";
    //轨迹
    public static final String COLOR_TYPE_TRAIL = "3";
    //背景
    public static final String COLOR_TYPE_BACCGROUNG = "-1";

    //xy坐标
    public int x;
    /**
     * The fields are public and also exposed through getters and setters, so either path reads and
     * writes the same value.
     */
    public int y;
    //颜色
    public int color;
    //正方形的边长
    public float width;
    //map上一个点的颜色分类
    public String colorType = COLOR_TYPE_BACCGROUNG;

    /**
     * color and width start at 0 until set. Only colorType has a non-default start value, the
     * background type "-1".
     */
    public int getColor() {
        return color;
    }

    public String getColorType() {
        return colorType;
    }

    public float getWidth() {
        return width;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setColorType(String colorType) {
        this.colorType = colorType;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }
}
