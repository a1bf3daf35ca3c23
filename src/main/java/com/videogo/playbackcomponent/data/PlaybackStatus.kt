/*
 * Lists the states of a playback session: initial, start, success, failure, stop, pause and
 * finish, plus password and tip prompts and a custom finish.
 */
package com.videogo.playbackcomponent.data

enum class PlaybackStatus {
    /**
     * 初始状态
     */
    PlaybackNone,
    /**
     * 发起回放
     */
    PlaybackStart,
    /**
     * 回放成功
     */
    PlaybackSuccess,
    /**
     * 回放失败
     */
    PlaybackFailed,
    /**
     * 停止
     */
    PlaybackStop,
    /**
     * 暂停
     */
    PlaybackPause,
    /**
     * 结束
     */
    PlaybackFinish,
    /**
     * 密码确认
     */
    PlaybackPassword,
    /**
     * 提示
     */
    PlaybackTips,
    PlaybackFinishCustom
    
}
