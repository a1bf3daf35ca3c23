/*
 * Counts how often the same cloud file is watched for a set stretch of continuous play, and tells
 * a listener when that count reaches repeatPlay. Callers feed updateSnackbar with the current file
 * and its play time, in the same milliseconds as continuousPlayTime. A new file resets the
 * baseline and cancels any shown snackbar. Once the stretch has passed, the count is raised once,
 * saved to the local database and reported. State in currentFile, lastPlayTime and snackbarShown
 * lives across calls, and clearSnackbar forgets the file so the next update starts over.
 */
package com.videogo.playbackcomponent.util

import com.videogo.data.cloud.CloudRepository
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.util.LogUtil

/**
 * repeatPlay is the play count that triggers the snackbar; continuousPlay is in seconds and is
 * scaled to milliseconds below.
 */
class SnackBarHelper(private val repeatPlay: Int, continuousPlay: Int, private val snackbarListener: OnShowSnackbarListener?) {

    init {
        LogUtil.d("mSnackBarHelper init", "repeatPlay:$repeatPlay,continuousPlay:$continuousPlay")
    }

    // 连续播放时长（毫秒）
    private val continuousPlayTime = continuousPlay * 1000

    /**
     * Play time at which the current file was first seen or last counted; later play times are
     * measured against it.
     */
    private var lastPlayTime: Long = 0

    /**
     * Once true, further updates for the same file are ignored, so each visit to a file raises its
     * count at most once.
     */
    private var snackbarShown: Boolean = false

    private var currentFile: CloudFile? = null

    companion object {
        const val MAX_EFFECTIVE_TIME = 10
        const val SHOW_SNACKBAR_PLAY_COUNT = 3
    }

    /**
     * 重置
     */
    fun clearSnackbar() {
        // snackbarShown is left as it is, but the next update sees a null currentFile and resets
        // it in the file-change branch.
        currentFile = null
        lastPlayTime = 0
    }

    /**
     * 记录播放时间并判断是否弹出外置播放器提示气泡
     *
     * @param file     当前播放的视频文件
     * @param playTime 播放时间
     */
    fun updateSnackbar(file: CloudFile?, playTime: Long) {
        if (file == null) {
            return
        }
        LogUtil.d("SnackBarHelper", file.key + " playTime:" + playTime + ",mPlayTime:" + lastPlayTime + ",repeatPlay:" + repeatPlay + ",continuousPlay:" + continuousPlayTime)
        if (currentFile == null || currentFile?.key != file.key) { // 一旦视频切换了，记录新视频的播放时间，并将状态重置
            currentFile = file
            lastPlayTime = playTime
            snackbarShown = false
            LogUtil.d("SnackBarHelper", "SnackbarListener cancelSnackbar")
            snackbarListener?.cancelSnackbar()
        } else {
            if (snackbarShown) {
                return
            }
            // With continuousPlay 10 the threshold is 10000, so a baseline of 5000 and a playTime
            // of 15000 count a play.
            if (playTime - lastPlayTime >= continuousPlayTime) { // 同一个视频连续播放达到设定时长
                lastPlayTime = playTime
                snackbarShown = true
                // When no count can be read this starts from 1, so the first save writes 2.
                var playCount = currentFile?.playCount ?: 1
                playCount++
                LogUtil.d("SnackBarHelper", "playCount:$playCount")
                currentFile?.playCount = playCount
                val files = ArrayList<CloudFile>()
                files.add(currentFile!!)
                // The file object was changed in place above, so the saved copy carries the new
                // count.
                CloudRepository.saveCloudFile(files).local() // 更新数据库
                // With repeatPlay 3 this fires only on the update that makes the count exactly 3;
                // counts of 4 and above never fire, and a repeatPlay of 0 or below never fires.
                if (playCount > 0 && playCount == repeatPlay) { // 播放次数等于设定次数时弹出提示框
                    LogUtil.d("SnackBarHelper", "onShowSnackbarListener")
                    snackbarListener?.onShowSnackbarListener(currentFile, playCount)
                }
                LogUtil.d("SnackBarHelper", "onDebugSnackbarPlayCountListener")
                // Called on every counted play, whether or not the snackbar was shown.
                snackbarListener?.onDebugSnackbarPlayCountListener(playCount)
            }
        }
    }

    /**
     * In the callbacks, frc is the play count just reached.
     */
    interface OnShowSnackbarListener {
        fun onShowSnackbarListener(selectFile: CloudFile?, frc: Int)

        fun cancelSnackbar()
        fun onDebugSnackbarPlayCountListener(frc: Int)
    }


}
