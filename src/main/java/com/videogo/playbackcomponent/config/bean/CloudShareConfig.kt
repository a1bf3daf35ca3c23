/*
 * Singleton holding mutable cloud playback and share settings with defaults that any caller may
 * overwrite; toString prints every value on one line.
 */
package com.videogo.playbackcomponent.config.bean

object CloudShareConfig {
    var canShare = 1// 可见可用
    var repeatPlay = 3//循环播放
    var continuousPlay = 10//连续播放
    var cloudExpiredTipsDay = 7//云已到期提示天数
    var cloudWillExpireTipsDay = 7// 即将到期提示天数
    /**
     * Zero by default, so backup waits no extra days unless overwritten.
     */
    var cloudBackDistance = 0// 多少天之后开始备份云录像

    override fun toString(): String {
        return "canShare:$canShare" +
                ", repeatPlay:$repeatPlay" +
                ",continuousPlay:$continuousPlay" +
                ",cloudExpiredTipsDay$cloudExpiredTipsDay" +
                ",cloudWillExpireTipsDay$cloudWillExpireTipsDay" +
                ",cloudBackDistance $cloudBackDistance"
    }

}
