/*
 * Holds shared playback state for one device and pushes changes to registered
 * PlaybackViewModelInterface listeners. Most setters store a new value only when it differs and
 * then call a private notifier that loops over vmListener in insertion order. A new listener gets
 * the current state replayed at once. Filter, activation and link fields are plain storage with no
 * notification.
 */
package com.videogo.playbackcomponent.data

import com.videogo.playbackcomponent.http.model.ActivityLinkInfo
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.remoteplayback.PlaybackSpeedEnum

class PlaybackStaticInfo(
        /**
         * 预览信息
         */
        var playDataInfo: IPlayDataInfo
) {
    /**
     * 是否来自于预览
     */
    var fromPreview: Boolean = false
    /**
     * 当前设备回放类型
     */
    var playbackType: PlaybackType = PlaybackType.NONE_PLAYBACK
        set(value) {
            // Record type and both file flags all report through onRecordChange, so listeners
            // cannot tell which of the three changed.
            if (field != value) {
                field = value
                onRecordChange()
            }
        }

    /**
     * 当前本地和云录像是否 有录像文件
     */
    var hasCloudFile: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                onRecordChange()
            }
        }

    var hasLocalFile: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                onRecordChange()
            }
        }

    /**
     * 回放状态
     */
    var playbackStatus: PlaybackStatus = PlaybackStatus.PlaybackStop
        set(value) {
            if (field != value) {
                field = value
                onStatusChange()
            }
        }

    var playbackSpeed: PlaybackSpeedEnum = PlaybackSpeedEnum.PLAY_RATE_0
        set(value) {
            if (field != value) {
                field = value
                // 播放速度发生变化，同步真实的speed
                realSpeed = value
                // Status listeners run before speed listeners for the same change.
                onStatusChange()
                onSpeedChange()
            }

        }


    /**
     * No callback here; the equality check only skips a redundant write.
     */
    var realSpeed: PlaybackSpeedEnum = PlaybackSpeedEnum.PLAY_RATE_0
        set(value) {
            if (field != value) {
                field = value
            }

        }
    /**
     * 观察者模式相关
     */
    var vmListener: ArrayList<PlaybackViewModelInterface> = ArrayList()


    /**
     * 播放声音
     */
    var soundOpen = true
        set(value) {
            if (field != value) {
                field = value
                onSoundChange()
            }

        }
    /**
     * 码流类型
     */
    var videoType: Int = 1
        set(value) {
            if (field != value) {
                field = value
                onVideoTypeChange()
            }
        }
    /**
     * 当前osd 时间
     */
    var osdTime :Long = 0
        set(value) {
            if (field != value) {
                field = value
                onOsdChange()
            }
        }
    /**
     * 当前是否支持备份
     */
    var supportBackup :Boolean = false
        set(value) {
            // Unlike the other notifying setters, this has no equality check, so even an unchanged
            // value fires onSupportBackUp.
            field = value
            onSupportBackUp()
        }
    /**
     * 当前拖拽状态
     */
    var draging :Boolean = false
        set(value) {
                // Drag start and end reach listeners as status changes.
                if (field != value) {
                    field = value
                    onStatusChange()
                }
        }
    /**
     * 是否支持全屏
     */
    var hasFullScreen :Boolean = true
        set(value) {
            if (field != value) {
                field = value
                onHasFullScreen()
            }
        }
    /**
     * 云筛选
     */
    var isCloudFilter :Boolean = false
    /**
     * 本地筛选
     */
    var isLocalFilter :Boolean = false
    /**
     * 是否已激活开通备份
     */
    var activatedBackup :Boolean = true
    /**
     * 是否已激活开通推荐
     */
    var activatedLinkto : ActivityLinkInfo? = null

    private fun onStatusChange() {
        vmListener.forEach {
            it.onStatusChange()
        }
    }

    private fun onSpeedChange() {
        vmListener.forEach {
            it.onSpeedChange()
        }
    }

    private fun onSoundChange() {
        vmListener.forEach {
            it.onSoundChange()
        }
    }

    private fun onRecordChange() {
        vmListener.forEach {
            it.onRecordChange()
        }

    }

    /**
     * A video type change is reported through onStatusChange, since the interface has no separate
     * callback for it.
     */
    private  fun onVideoTypeChange() {
        vmListener.forEach {
            it.onStatusChange()
        }
    }

    private  fun onOsdChange(){
        vmListener.forEach {
            it.onOsdUpdate()
        }
    }

    private fun onSupportBackUp() {
        vmListener.forEach {
            it.onSupportBackUp()
        }
    }

    private fun onHasFullScreen(){
        vmListener.forEach {
            it.onHasFullScreen()
        }
    }


    /**
     * 添加监听者
     */
    fun addVMListener(listener: PlaybackViewModelInterface) {
        // Replays six callbacks right after adding. onSupportBackUp is not among them, so a new
        // listener only learns supportBackup at its next assignment.
        vmListener.add(listener)
        listener.onStatusChange()
        listener.onRecordChange()
        listener.onSoundChange()
        listener.onOsdUpdate()
        listener.onSpeedChange()
        listener.onHasFullScreen()
    }

    fun clear() {
        vmListener.clear()
        // Runs after listeners are removed, so this reset notifies nobody, even when playbackType
        // actually changes.
        playbackType = PlaybackType.NONE_PLAYBACK
    }

}
