package com.videogo.play.component.base.item

/**
 * One camera of a player page, by device serial and channel; equal when both are equal.
 */
data class GeneralCameraInfo(val deviceSerial: String?, val channelNo: Int)
