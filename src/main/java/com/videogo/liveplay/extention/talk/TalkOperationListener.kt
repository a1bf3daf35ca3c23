package com.videogo.liveplay.extention.talk

/**
 * 对讲回调
 */
interface TalkOperationListener {
    /**
     * 对讲收发模式检查
     */
    fun onTalkTransportModeCheck(out: Boolean)

    /**
     * 全双工的事件
     * @param duplex 是否全双工
     */
    fun onTalkModeChange(duplex: Boolean)

    /**
     * TalkFragment calls this from its close button and onTalkFailRetry from its retry text.
     */
    fun onTalkClose()

    fun onTalkFailRetry()
}
