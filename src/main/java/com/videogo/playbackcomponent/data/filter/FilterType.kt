/*
 * Ties each filter source to the integer held in value.
 */
package com.videogo.playbackcomponent.data.filter

enum class FilterType(val value: Int) {

    /**
     * 云端筛选
     */
    FILTER_CLOUD(0),

    /**
     * 设备筛选
     */
    FILTER_DEVICE(1),
}
