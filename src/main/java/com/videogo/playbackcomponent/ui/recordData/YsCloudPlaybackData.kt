/*
 * Cloud-specific playback data that recounts label statistics over the whole file list after every
 * append.
 */
package com.videogo.playbackcomponent.ui.recordData

import android.text.TextUtils
import com.videogo.model.v3.cloud.CloudFace
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.playbackcomponent.data.filter.CloudFilterEnum
import com.videogo.playbackcomponent.data.filter.LocalFilterEnum

class YsCloudPlaybackData:IPlaybackData() {
    /**
     * The recount covers all files, not just the new batch, so the totals always match the full
     * list.
     */
    override fun addCloudFiles(cloudFiles: List<CloudFile>) {
        super.addCloudFiles(cloudFiles)
        labelSum()
    }

    /**
     * 计算云视频各标签信息
     * 根据标签信息过滤计算相关数量 一个云分片文件中可能多个标签
     */
    fun labelSum(){
        // Zeroes every counter and drops faceMap before recounting, so repeated calls never
        // double-count.
        faceSum = 0
        personSum = 0
        carSum = 0
        petsSum = 0
        faceMap?.let {
            it.clear()
            faceMap =null
        }
        faceFileSum = 0
        personFileSum = 0
        carFileSum = 0
        petsFileSum = 0

        // Label counts go up once per matching label, and file counts at most once per file. A
        // file with two person labels and one car label adds 2 to personSum, 1 to personFileSum, 1
        // to carSum and 1 to carFileSum.
        mCloudFiles.forEach {
            var hasFaceInfo = false
            var hasPersonInfo = false
            var hasCarInfo = false
            var hasPetInfo = false

            it.labelList.forEach { label->
                if(label.labelSource == 2 && label.videoType == CloudFilterEnum.CLOUD_FACE_VIDEOS.videoType && label.faceInfo!=null){
                    // Face labels count only with labelSource 2 and non-null faceInfo. faceMap is
                    // created the first time one is found.
                    faceSum++
                    hasFaceInfo = true
                    if(faceMap==null){
                        faceMap = HashMap()
                    }
                    val memberId = label.faceInfo?.memberId
                    // A face without a memberId is counted in faceSum but is not stored in
                    // faceMap.
                    if(!TextUtils.isEmpty(memberId)){
                        if(faceMap!!.containsKey(memberId)){
                            faceMap!![memberId]?.let { faceList->
                                faceList.add(label.faceInfo!!)
                            }
                        }else{
                            val faceList = ArrayList<CloudFace>()
                            faceList.add(label.faceInfo!!)
                            faceMap!![memberId!!] = faceList
                        }
                    }
                }else if(label.labelSource == 2 && label.videoType == CloudFilterEnum.CLOUD_PERSON_VIDEOS.videoType
                    ||
                    label.labelSource == 1 && label.videoType == LocalFilterEnum.LOCAL_PERSON_VIDEOS.videoType){ //云端人形标签:人形
                    // Person labels come from either source: labelSource 2 with the cloud person
                    // type, or labelSource 1 with the local person type. The other categories
                    // accept only labelSource 2, and labels that match no category are ignored.
                    personSum++
                    hasPersonInfo = true
                }else if(label.labelSource == 2 && label.videoType == CloudFilterEnum.CLOUD_CAR_VIDEOS.videoType){ //云端车辆:车辆
                    carSum++
                    hasCarInfo = true
                }else if(label.labelSource == 2 && label.videoType == CloudFilterEnum.CLOUD_PETS_VIDEOS.videoType){ //云端其他标签:宠物
                    petsSum++
                    hasPetInfo = true
                }
            }
            if(hasFaceInfo){
                faceFileSum++
            }
            if(hasPersonInfo){
                personFileSum++
            }
            if(hasCarInfo){
                carFileSum++
            }
            if(hasPetInfo){
                petsFileSum++
            }
        }
    }

}
