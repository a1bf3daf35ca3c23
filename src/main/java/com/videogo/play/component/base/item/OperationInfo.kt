/*
 * Holds the mutable state of one player operation, fixed to a single OperationType at construction
 * and updated through its public vars. It covers status and timing, capture and record paths,
 * quality choices, PTZ (pan-tilt-zoom) and fisheye settings, and talk mode. The two nullable
 * extension fields let one operation carry two more OperationInfo records, each with its own type
 * and status.
 */
package com.videogo.play.component.base.item

import com.videogo.playerdata.live.PlayQualityInfo

class OperationInfo(val operationType: OperationType) {
    /**
     * Every new record starts at INIT until a holder or presenter changes it.
     */
    var operationStatus = OperationStatus.INIT
    var lastOperationTime: Long = 0
    var playerDataType: PlayerDataType? = null
    var recordPath: String? = null
    var capturePath: String? = null
    var videoQualityList: List<PlayQualityInfo>? = null
    var deviceSerial: String? = null
    var channelNo = 0
    var resultCode = 0
    var switchOn = false
    var videoLevel = 0
    var enlargeScale = 0f
    var zoomScale = 0f
    var lastEnlargeTime: Long = 0
    var anim = false

    /**
     * 是否支持放大缩小
     */
    var isZoomable = false

    /**
     * 上次云台命令
     */
    var lastPtzCommand = -1
    var isSendingPtzCommand = false
    var isPtzCollect = false
    var ptzCruise = false

    /**
     * 是否正在云台巡航
     */
    var isPtzCruiseOn = false
    var fecCorrect = 0
    var fecPlace = 0
    var fecCeilingCorrectType = 0
    var fecWallCorrectType = 0
    var operationName = ""
    var operationText = ""
    var horizontalResId = 0
    var verticalResId = 0
    var isDuplexTalk = false
    var talkModeSwitch = false
    var noticeReadFlag = false

    /**
     * Both are null until assigned, so callers must null-check them before reading nested state.
     */
    var extendOperationInfo1: OperationInfo? = null
    var extendOperationInfo2: OperationInfo? = null
}
