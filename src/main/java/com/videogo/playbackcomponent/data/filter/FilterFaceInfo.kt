/*
 * One face choice in a face filter; only memberId is serialized, under the JSON key "type",
 * because every other field is transient.
 */
package com.videogo.playbackcomponent.data.filter

import com.google.gson.annotations.SerializedName
import com.videogo.model.v3.cateye.FaceRect

/**
 * 人脸筛选-人像
 */
class FilterFaceInfo {
    /**
     * 人脸框坐标
     */
    @Transient
    var faceRect: ArrayList<FaceRect>? = null
    @Transient
    var imgUrl: String? = null

    /**
     * faceId
     */
    @SerializedName("type")
    var memberId: String? = null

    @Transient
    var crypt = 0

    @Transient
    var checkSum: String? = null

    /**
     * 昵称
     */
    @Transient
    var nickName: String? = null

    /**
     * 是否已选
     */
    @Transient
    var selected = false
    @Transient
    var readySelected = false

    /**
     * 陌生人集合
     */
    @Transient
    var strangers: ArrayList<String>? = null

    /**
     * The copy shares the faceRect and strangers lists with the source, so changes to their
     * contents appear in both, and both selection flags start false.
     */
    fun copy(): FilterFaceInfo {
        val copied = FilterFaceInfo()
        copied.faceRect = faceRect
        copied.imgUrl = imgUrl
        copied.memberId = memberId
        copied.nickName = nickName
        copied.crypt = crypt
        copied.checkSum = checkSum
        copied.strangers = strangers
        return copied
    }
}
