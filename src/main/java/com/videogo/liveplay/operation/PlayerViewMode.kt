/*
 * Describes a whole-screen window layout: a fill flag, an aspect ratio and a grid of horizontal by
 * vertical cells whose product is the window count, for example 2 by 2 giving 4. Two modes are
 * equal when all five values match.
 */
package com.videogo.liveplay.operation

/**
 * 总屏窗口比例
 */
class PlayerViewMode(
    val fill: Boolean,
    val widthRatio: Int,
    val heightRatio: Int,
    /** 宽度数量  */
    val horizontalCount: Int,
    /** 高度数量  */
    val verticalCount: Int
) {

    /**
     * 获取总屏宫格数
     *
     * @return 宫格数
     */
    val windowCount: Int
        get() = verticalCount * horizontalCount

    override fun equals(other: Any?): Boolean {
        if (other is PlayerViewMode) {
            return (other.fill == fill
                    && other.widthRatio == widthRatio
                    && other.heightRatio == heightRatio
                    && other.horizontalCount == horizontalCount
                    && other.verticalCount == verticalCount)
        }
        // Anything that is not a PlayerViewMode, null included, is never equal to this one.
        return false
    }
}
