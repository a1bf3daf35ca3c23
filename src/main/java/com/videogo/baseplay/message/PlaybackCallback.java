/*
 * Abstract base for playback status callbacks in which every hook has an empty body, so a subclass
 * overrides only the events it cares about and the rest do nothing. The events cover file search,
 * playback start, finish and failure, speed changes, seek, pause and resume, share-permission
 * checks and switching to live view.
 */
package com.videogo.baseplay.message;

import java.util.Calendar;

/**
 * 回放状态消息回调函数
 */
public abstract class PlaybackCallback extends BasePlayCallback {

    /**
     * 云存储录像搜索结束
     */
    public void onSearchCloudFileFinish(long startTimeFinded){}

    /**
     * 设备存储录像搜索结束
     */
    public void onSearchDeviceFileFinish(long startTimeFinded){}

    /**
     * Generic search outcomes with no payload, separate from the cloud and device finish hooks
     * above, which carry the found start time.
     */
    public void onSearchFileSuccess(){}

    public void onSearchFileFail(){}

    public void onSearchNoFile(){}

    /**回放请求成功，将播放速度倍数返回*/
    public void onPlaybackSuccess(float speed){}

    /**回放流结束*/
    public void onPlaybackFinish(Calendar calendar){}

    /**回放失败，返回错误码*/
    public void onPlaybackFailed(int errorCode){}

    /**
     * 开始播放
     */
    public void onPlaybackStart(int mPlayVideoType) {
    }

    /**播放过程中，切换播放速度成功，返回速度倍数*/
    public void onPlaybackRatioChanged(float ratio) {
    }

    /**
     * 视频倍速操作失败
     */
    public void onChangPlayRateFail() {
    }

    /**
     * 无分享权限
     */
    public void onNoSharePermission() {

    }

    /**
     * 分享权限校验失败
     */
    public void onSharePermissionFailed() {
    }


    /**
     * Has an empty default body like every hook here.
     */
    public void onBackPasswordError() {
    }
    /**
     * 回放seek开始
     */
    public void onSeekStart() {
    }

    /**
     * 回放seek成功
     */
    public void onSeekSuccess() {
    }

    /**
     * 回放seek失败
     */
    public void onSeekFailed() {
    }

    /**
     * 回放暂停成功
     */
    public void onPauseSuccess() {
    }

    /**
     * 回放继续成功
     */
    public void onResumeSuccess() {
    }

    /** 切换到实时视频 */
    public void gotoLiveplay() {

    }

    /**
     * 设置倍速成功
     */
    public void doPlaybackSpeedSuccess() {
    }

    /**
     * 设置倍速失败
     */
    public void doPlaybackSpeedFailed(int errorCode) {
    }

    /**
     * 回放停止
     */
    public void onPlaybackStop() {

    }

    /**
     * 云录像回放seek成功
     */
    public void onSeekCloudSuccess() {

    }

    /**
     * 云录像I帧发生变化
     */
    public void onCloudIFrameChange() {

    }
}
