/*
 * Holds one time span as start and stop Longs, both initially 0.
 */
package com.videogo.remoteplayback

class PlaybackTime {

    /**
     * 开始时间
     */
    var startTime: Long = 0L

    /**
     * 结束时间
     */
    var stopTime: Long = 0L
}
