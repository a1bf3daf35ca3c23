/*
 * Describes one recording file by begin and end Longs plus a nullable seqId.
 */
package com.videogo.remoteplayback

class PlaybackVideoInfo {
    /** 录像文件的开始时间 */
    var beginTime: Long = 0L
    /** 录像文件的结束时间 */
    var endTime: Long = 0L
    var seqId: String? = null
}
