/*
 * Tracks playback time per cloud file, and counts a file as played once it has run continuously
 * for the configured number of seconds. updateSnackbar is called repeatedly with the current file
 * and its play position. A change of file resets the baseline and cancels any snackbar. An
 * unchanged file is counted at most once per tracking session. The count is written back to the
 * file, saved through CloudRepository, and reported to the listener, which shows the snackbar only
 * when the count reaches the repeat threshold.
 */
package com.videogo.playbackcomponent.ui.snackbar

import com.videogo.data.cloud.CloudRepository
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.util.LogUtil

class SnackBarHelper(repeatPlay: Int, continuousPlay: Int, private val listener: OnShowSnackbarListener?) {
    private val logTag = "Playback_SnackBarHelper"
    private val repeatPlayCount = repeatPlay
    /**
     * Converts seconds to milliseconds, so a continuousPlay of 10 becomes 10000.
     */
    private val continuousPlayMillis = continuousPlay * 1000

    private var currentFile: CloudFile? = null
    private var lastPlayTime: Long = 0
    /**
     * Reset only when a different file starts being tracked, so one session adds at most one play.
     */
    private var playCountUpdated = false //为了保证该记录只增加一次

    init {
        LogUtil.d(logTag, "repeatPlay:$repeatPlay,continuousPlay:$continuousPlay")
    }

    interface OnShowSnackbarListener {
        fun onShowSnackbarListener(selectFile: CloudFile, frc: Int)
        fun onDebugSnackbarPlayCountListener(frc: Int)
        fun cancelSnackbar()
    }

    /**
     * Clearing currentFile makes the next updateSnackbar call take the else branch, which sets a
     * new baseline and cancels the snackbar.
     */
    fun clearSnackbar() {
        currentFile = null
        lastPlayTime = 0
    }

    fun updateSnackbar(mCurrentFile: CloudFile, playTime: Long) {
        val myFile = mCurrentFile
        LogUtil.d(
            logTag, "${myFile.key} playTime:$playTime,mPlayTime:$lastPlayTime,repeatPlay:$repeatPlayCount" +
                    ",continuousPlay:$continuousPlayMillis"
        )

        // Files are matched by key, not by identity, so a fresh CloudFile object with the same key
        // continues the session.
        if (currentFile != null && currentFile?.key == myFile.key) {
            if (!playCountUpdated) {
                // For example, a baseline of 5000 with a 10000 ms threshold is first met when
                // playTime reaches 15000.
                if (playTime - lastPlayTime >= continuousPlayMillis) {
                    lastPlayTime = playTime
                    playCountUpdated = true
                    val playCount = currentFile!!.playCount + 1
                    LogUtil.d(logTag, "playCount:$playCount")
                    currentFile?.playCount = playCount
                    val playList = mutableListOf<CloudFile>()
                    playList.add(currentFile!!)
                    // Passes a one-element list to CloudRepository.saveCloudFile and runs its
                    // local() step.
                    CloudRepository.saveCloudFile(playList).local()

                    if (playCount > 0) {
                        // An exact match means that with repeatPlay 3 the snackbar appears on the
                        // third counted play only, and not on later ones.
                        if (playCount == repeatPlayCount) {
                            LogUtil.d(logTag, "onShowSnackbarListener")
                            listener?.onShowSnackbarListener(currentFile!!, playCount)
                        }
                    }

                    LogUtil.d(logTag, "onDebugSnackbarPlayCountListener")
                    listener?.onDebugSnackbarPlayCountListener(playCount)
                }
            }
        } else {
            // A new file, or none tracked yet: this call only sets the baseline and never counts a
            // play.
            currentFile = myFile
            lastPlayTime = playTime
            playCountUpdated = false
            LogUtil.d(logTag, "SnackbarListener cancelSnackbar")
            listener?.cancelSnackbar()
        }
    }
}
