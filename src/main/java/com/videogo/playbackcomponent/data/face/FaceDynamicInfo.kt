/*
 * Holds one face record for playback: token, checksum, face box, encryption flag, picture URL and
 * count, plus an optional member block.
 */
package com.videogo.playbackcomponent.data.face

import com.videogo.model.v3.cateye.FaceRect

class FaceDynamicInfo {
    var faceToken: String? = null
    var checkSum: String? = null
    var memberType = 0
    var subSerial: String? = null
    var requestBussId: String? = null
    var faceRect: FaceRect? = null
    var crypt = 0
    var memberData: MemberData? = null
    var picUrl: String? = null
    var internetNickname: String? = null
    var totalCount = 0

    /**
     * Declared inner, so a MemberData can only be created through an existing FaceDynamicInfo
     * instance.
     */
    inner class MemberData {
        var memberId: String? = null
        var nickName: String? = null
        var detectTime: Long = 0
    }
}
