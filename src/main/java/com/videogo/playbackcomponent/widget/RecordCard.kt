/*
 * Holds the data for one playback record card, which is a bare time range, a group of cloud clips
 * with label counts per category, or a set of no-activity clips. The clip constructor fixes the
 * clips, the time span, the total duration and the label counters once. addNoActivityFile later
 * widens a separate no-activity span and sets cardType to 2 when the card has clips and to 1 when
 * it has none. getDetections and getLabelCount read the state the constructor built, and
 * usedForPlaceHolder marks the card with cardType -1.
 */
package com.videogo.playbackcomponent.widget

import com.videogo.model.v3.cloud.CloudFile
import com.videogo.playbackcomponent.data.DetectionInfo
import com.videogo.playbackcomponent.data.filter.CloudFilterEnum
import com.videogo.playbackcomponent.data.filter.LocalFilterEnum

/**
 * 回看记录Card数据对象
 */
class RecordCard {
    val cloudFiles = mutableListOf<CloudFile>()
    /**
     * Filled only by addNoActivityFile, and getNoActivityFile hands out this same list.
     */
    private val noActivityFiles = mutableListOf<CloudFile>()
    var yesterdayDate: String = ""
    var cardType = 0
        private set
    var merginBottom = 0
    var isDeviceLabel = false
        private set
    /**
     * These tallies are set only in the clip constructor, and their sum decides whether
     * getDetections returns anything.
     */
    private var faceLabelCount = 0
    private var personLabelCount = 0
    private var carLabelCount = 0
    private var petLabelCount = 0
    var startTime = 0L
    var cloudStartTime = 0L
        private set
    var cloudStopTime = 0L
        private set
    var noActivityStartTime = 0L
        private set
    var noActivityStopTime = 0L
        private set
    var stopTime = 0L
        private set
    /**
     * Sum of each clip's stopTime minus startTime, so gaps between clips are not counted; for
     * example, clips 100–160 and 200–230 give 90.
     */
    var totleTime = 0L
        private set

    constructor(stotyStopTime: Long, stotyStartTime: Long) {
        stopTime = stotyStopTime
        startTime = stotyStartTime
        cardType = 0
    }

    /**
     * Needs a non-empty list, because first() throws on an empty one. Stop values come from the
     * first clip and start values from the last, so the span is right only when the list runs from
     * latest to earliest.
     */
    constructor(cardCloudFiles: List<CloudFile>, stotyStartTime: Long) {
        cardType = 2
        stopTime = cardCloudFiles.first().stopTime
        cloudStartTime = cardCloudFiles.last().startTime
        cloudStopTime = cardCloudFiles.first().stopTime
        startTime = stotyStartTime
        this.cloudFiles.addAll(cardCloudFiles)
        cloudFiles.forEach {
            totleTime += it.stopTime - it.startTime
            // Each label raises at most one counter, because each match ends with return@forEach,
            // which skips only to the next label. The device flag is set before these checks and
            // does not depend on them.
            it.labelList.forEach { labelInfo ->
                // labelSource: 1 为设备标签, 2 为云端标签
                if (labelInfo.labelSource == 1 && !isDeviceLabel) {
                    isDeviceLabel = true
                }
                if (labelInfo.labelSource == 2
                    && labelInfo.videoType == CloudFilterEnum.CLOUD_FACE_VIDEOS.videoType) {
                    faceLabelCount++
                    return@forEach
                }
                // Person counts both cloud person labels and device-side person labels, while
                // face, car and pet count cloud labels only.
                if ((labelInfo.labelSource == 2
                            && labelInfo.videoType == CloudFilterEnum.CLOUD_PERSON_VIDEOS.videoType)
                    || (labelInfo.labelSource == 1
                            && labelInfo.videoType == LocalFilterEnum.LOCAL_PERSON_VIDEOS.videoType)) {
                    personLabelCount++
                    return@forEach
                }
                if (labelInfo.labelSource == 2
                    && labelInfo.videoType == CloudFilterEnum.CLOUD_CAR_VIDEOS.videoType) {
                    carLabelCount++
                    return@forEach
                }
                if (labelInfo.labelSource == 2
                    && labelInfo.videoType == CloudFilterEnum.CLOUD_PETS_VIDEOS.videoType) {
                    petLabelCount++
                    return@forEach
                }

            }
        }
    }

    fun addNoActivityFile(cloudFile: CloudFile) {
        noActivityFiles.add(cloudFile)
        // The type depends on whether this card already has cloud clips: 2 for a mixed card, 1 for
        // a card with no-activity files only.
        if (cloudFiles.size > 0) {
            cardType = 2
        } else {
            cardType = 1
        }
        // 0 means no start has been set yet, so the first file always sets it and after that the
        // smallest start wins. For stops the largest wins; for example, files 50–80 then 20–60
        // give 20–80.
        noActivityStartTime = if (cloudFile.startTime < noActivityStartTime
            || noActivityStartTime == 0L
        ) {
            cloudFile.startTime
        } else {
            noActivityStartTime
        }
        noActivityStopTime = if (cloudFile.stopTime > noActivityStopTime) {
            cloudFile.stopTime
        } else {
            noActivityStopTime
        }
    }


    /**
     * Returns null when no label was counted, or as soon as any clip carries a device-side label,
     * because the return null inside the inline forEach leaves the whole method.
     */
    fun getDetections(): List<DetectionInfo>? {
        if (getLabelSum() == 0) {//没有标签直接返回
            return null
        }
        val detectionList = mutableListOf<DetectionInfo>()
        this.cloudFiles.forEach { file ->
            file.labelList.forEach {
                if (it.labelSource == 1) {
                    return null          //有本地人形不给过滤
                } else {
                    // Non-face types keep one entry per type, and faces keep one entry per
                    // memberId. For example, person, person, face A, face A, face B gives person,
                    // face A, face B.
                    val type = it.videoType
                    //人脸(类型4)特殊处理,同个人脸不要添加
                    val containTemp = detectionList.any { temp ->
                        temp.type == type && type != 4
                                || (temp.type == type && type == 4
                                && temp.memberId != null && temp.memberId == it.faceInfo?.memberId)
                    }
                    if (containTemp) {
                        return@forEach
                    }
                    // Faces without a memberId are dropped, since they cannot be told apart.
                    if (type == 4 && it.faceInfo?.memberId == null) {
                        return@forEach
                    }
                    detectionList.add(DetectionInfo(type, it.labelSource, it.faceInfo?.memberId, it.faceInfo?.nickname))
                }
            }
        }
        return detectionList
    }

    fun getFirstFile(): CloudFile? {
        return if (cloudFiles.isNotEmpty()) {
            cloudFiles[0]
        } else {
            null
        }
    }

    /**
     * Any other filter value reports 0.
     */
    fun getLabelCount(labelEnum: CloudFilterEnum): Int {
        return when (labelEnum) {
            CloudFilterEnum.CLOUD_FACE_VIDEOS -> faceLabelCount
            CloudFilterEnum.CLOUD_PERSON_VIDEOS -> personLabelCount
            CloudFilterEnum.CLOUD_CAR_VIDEOS -> carLabelCount
            CloudFilterEnum.CLOUD_PETS_VIDEOS -> petLabelCount
            else -> 0
        }
    }

    fun getLabelSum() = faceLabelCount + personLabelCount + carLabelCount + petLabelCount

    fun getNoActivityFile() = noActivityFiles

    /**
     * Only cardType changes; all other fields keep their values.
     */
    fun usedForPlaceHolder() {
        cardType = -1
    }
}
