package com.videogo.multiplay.item

import com.videogo.play.component.base.item.PlayerItemDataHolder

/**
 * The var flags hold per-item playback state that stays set across calls. The two functions are
 * computed on each call.
 */
interface IMultiPlayItemDataHolder : PlayerItemDataHolder {

    /**是否支持播放限购*/
    fun supportPlayLimitBuy(): Boolean

    /**界面层是否需要显示设备协议弹框*/
    fun needShowSecurityTip(): Boolean

    /**
     * Adds playTime seconds, one tick of the viewing-limit timer, to the time played.
     */
    fun updatePlayLimitTime(playTime: Long)

    /**界面刚刚进入的时候是否开始播放过*/
    var hasStartOnce: Boolean

    /**添加后是否尝试播放*/
    var addWithPlay: Boolean

    /**主动操作播放标志*/
    var playOperateFlag: Boolean

    /**记录手动操作播放前的视频画质*/
    var preVideoLevel: Int

    /**是否在其他页面的解密流程中*/
    var isDecryptByOtherPage: Boolean

    /**是否是由于特殊场景导致播放停止*/
    var isStopBySpecialScene: Boolean

    /**最小的码流类型*/
    var minStreamType: Int
}
