/*
 * Abstract playback helper that passes every file, time and label query to playbackData, while
 * subclasses supply the PlaybackType. playbackData must be assigned before any of these delegating
 * members is used.
 */
package com.videogo.playbackcomponent.ui.recordData

import com.videogo.model.v3.cloud.CloudFace
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.playbackcomponent.data.filter.CloudFilterEnum

abstract class YsPlaybackHelper {


    abstract fun getPlaybackType(): PlaybackType
    /**
     * Held apart from curCloudFile; nothing in this class reads or writes it.
     */
    var curPlayCloudFile:CloudFile? = null
    /**
     * Reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var playbackData: IPlaybackData
    fun addCloudFiles(cloudFiles: List<CloudFile>) {
        playbackData.addCloudFiles(cloudFiles)
    }

    val cloudFiles: List<CloudFile>
        get() = playbackData.cloudFiles

    val curCloudFile: CloudFile?
        get() = playbackData.curCloudFile

    fun setCurCloudFile(cloudFile: CloudFile) {
        playbackData.setCurCloudFile(cloudFile)
    }

    fun clear() {
        playbackData.clear()
    }

    var selectIndex: Int
        get() = playbackData.selectIndex
        set(value) {
            playbackData.selectIndex = value
        }

    val totalStartTime:Long
        get() = playbackData.totalStartTime
    val totalEndTime:Long
        get() = playbackData.totalEndTime

    /**
     * Passes through to playbackData; a match there also becomes its current file.
     */
    fun timeInCloudFile(time: Long): CloudFile? {
        return playbackData.timeInCloudFile(time)
    }

    fun timeAfterCloudFile(time: Long): CloudFile? {
        return playbackData.timeAfterCloudFile(time)
    }

    val detailFaces:HashMap<String,ArrayList<CloudFace>>?
        get() = playbackData.detailFaces

    val labelSum:Int
        get() = playbackData.labelSum //统计信息总和

    fun getLabelCount(filterType: CloudFilterEnum):Int{
        return playbackData.getLabelCount(filterType)
    }

    fun getLabelFileCount(filterType: CloudFilterEnum):Int{
        return playbackData.getLabelFileCount(filterType)
    }

    fun getNeedDetailFiles(cloudFile:CloudFile):List<CloudFile>{
        return playbackData.getNeedDetailFiles(cloudFile)
    }

    /**
     * Allows a match up to one minute early, as playbackData does, and does not change the current
     * file.
     */
    fun timeNearCloudFile(time: Long): CloudFile? {
        return playbackData.timeNearCloudFile(time)
    }

}
