/*
 * Keeps the state of one window in a multi-screen playback view, on top of CloudItemDataHolder. At
 * construction it scans the play data's quality list for the entry with the smallest videoLevel
 * and records that level and its stream type; forceStreamType later compares the current level
 * against it. initOperationInfoList builds the operation entries (play, sound, capture, record,
 * video level, talk, PTZ), choosing them from share state and per-camera permissions, indexes them
 * by type and gives each an icon and a name. updateOperationInfo is then called once per type to
 * refresh status and icons from videoLevel, playStatus, the device state and playOperateFlag. The
 * playStatus setter sets that flag again whenever playback reaches STATUS_START.
 */
package com.videogo.multiplay.item

import com.videogo.mutilplay.R
import com.videogo.play.component.base.item.CloudItemDataHolder
import com.videogo.play.component.base.item.OperationInfo
import com.videogo.play.component.base.item.OperationStatus
import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.base.item.PlayStatus
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil

/**
 * 多画面
 */
class MultiPlayItemDataHolder(
    deviceSerial: String?,
    channelNo: Int,
    vertical: Boolean
) : CloudItemDataHolder(deviceSerial, channelNo), IMultiPlayItemDataHolder {

    /**
     * Takes videoLevel as it stands when properties are initialized; the init block reads it again
     * after initData(). updateOperationInfo compares the current level against this value and
     * copies the level into the VIDEO_LEVEL entry only when the two differ.
     */
    override var preVideoLevel = videoLevel

    /**
     * Stream type of the quality entry with the smallest videoLevel. It stays 0 when playDataInfo
     * is null or its quality list is null or empty.
     */
    override var minStreamType = 0

    /**
     * Stays Int.MAX_VALUE when playDataInfo has no quality list, so forceStreamType then returns
     * minStreamType.
     */
    private var lowestVideoLevel = Int.MAX_VALUE

    override var addWithPlay = false

    // 播放操作标志位
    override var playOperateFlag = false
    override var hasStartOnce = false

    override var isDecryptByOtherPage = false

    override var isStopBySpecialScene = false

    init {
        initData()
        screenVertical = vertical
        // Reads videoLevel again after initData(), replacing the value taken when the property was
        // initialized.
        preVideoLevel = videoLevel

        // 记录最低清晰度及其码流类型
        val videoQualityInfo = playDataInfo?.videoQualityInfo
        if (videoQualityInfo != null) {
            var minVideoLevel = Int.MAX_VALUE

            // The strict "<" keeps the first of several entries with equal levels. For example,
            // levels [2, 0, 0] with stream types [1, 2, 3] give minVideoLevel 0 and minStreamType
            // 2.
            videoQualityInfo.forEach {
                if (it.videoLevel < minVideoLevel) {
                    minVideoLevel = it.videoLevel
                    minStreamType = it.streamType
                }
            }
            // With an empty quality list this stores Int.MAX_VALUE and minStreamType stays 0.
            // updateOperationInfo later overwrites this videoLevel whenever the current level
            // changes, so getForceStreamType compares against lowestVideoLevel instead.
            lowestVideoLevel = minVideoLevel
            getOperationInfo(OperationType.VIDEO_LEVEL, false).videoLevel = minVideoLevel
        }

        // Starts as true, so updateOperationInfo does not force PLAY and SOUND to DISABLE until
        // the flag is cleared.
        playOperateFlag = true
    }

    // 当前清晰度为最低清晰度时返回0，否则返回最低清晰度的码流类型
    override val forceStreamType: Int get() {
        // Returns 0 when the current level equals the lowest level recorded at init, and
        // minStreamType otherwise.
        if (videoLevel == lowestVideoLevel) {
            LogUtil.e("MultiPlayItemDataHolder", "DeviceSerial + $deviceSerial ForceStreamType = " + streamType)
            return 0
        }
        LogUtil.e("MultiPlayItemDataHolder", "DeviceSerial + $deviceSerial ForceStreamType = $minStreamType")
        return minStreamType
    }

    override val bizType: Int get() {
        return 1
    }

    /**
     * Passes the lookup to the superclass and only changes ALARM entries, whose text is rebuilt
     * from the clock on every call. Other types come back exactly as the superclass returned them.
     */
    override fun getOperationInfo(
        operationType: OperationType,
        update: Boolean
    ): OperationInfo {
        val operationInfo = super.getOperationInfo(operationType, update)
        if (operationType == OperationType.ALARM) {
            // The text shows the elapsed whole seconds while the alarm is OPERATING and within 60
            // 000 ms of lastOperationTime. For example, 12 500 ms elapsed gives "12s" through
            // integer division. After 60 s the text is cleared even if the status is still
            // OPERATING.
            if (operationInfo.operationStatus == OperationStatus.OPERATING && System.currentTimeMillis() - operationInfo.lastOperationTime <= 60 * 1000) {
                operationInfo.operationText =
                    "" + (System.currentTimeMillis() - operationInfo.lastOperationTime) / 1000 + "s"
            } else {
                operationInfo.operationText = ""
            }
        }

        return operationInfo
    }


    override fun supportPlayLimitBuy(): Boolean {
        // Returns true when playDataInfo is null.
        return playDataInfo?.supportPlayLimitBuy() ?: true
    }

    override fun needShowSecurityTip(): Boolean {
        // Returns false when playDataInfo is null.
        return playDataInfo?.needShowSecurityTip() ?: false
    }

    /**
     * Seconds played under the viewing limit since this window was built.
     */
    var playLimitTime = 0L

    /**
     * Adds each reported interval to the running total. Nothing in this class resets the total, so
     * it only grows for the life of the holder.
     */
    override fun updatePlayLimitTime(playTime: Long) {
        playLimitTime += playTime
    }

    /**
     * These three statuses are fixed to false here and do not consult playDataInfo.
     */
    override val highTemperatureAlarmStatus get() = false

    override val humanDetectStatus get() = false

    override val temperaturePipStatus get() = false

    /**
     * Appends entries to operationInfoList and indexes them in operationInfoMap; it never clears
     * either collection. If the holder is invalid, or any of playDataInfo, deviceInfoEx or
     * cameraInfoEx is null, it returns before adding anything.
     */
    override fun initOperationInfoList(
        operationInfoList: MutableList<OperationInfo>,
        operationInfoMap: MutableMap<OperationType, OperationInfo>
    ) {
        if (!isValid()) {
            return
        }
        val playDataInfo = playDataInfo ?: return
        val deviceInfoEx = deviceInfoEx ?: return
        val cameraInfoEx = cameraInfoEx ?: return
        // PLAY and SOUND are added every time setup gets this far, for both shared and owned
        // devices, and they always come first in the list.
        operationInfoList.add(OperationInfo(OperationType.PLAY))
        operationInfoList.add(OperationInfo(OperationType.SOUND))
        // On an owned device, capture and record are always added, so the talk and PTZ entries
        // below always link to real entries.
        if (!isShared) {
            val captureOperationInfo =
                OperationInfo(OperationType.CAPTURE)
            val recordOperationInfo = OperationInfo(OperationType.RECORD)
            operationInfoList.add(captureOperationInfo)
            operationInfoList.add(recordOperationInfo)
            // Channel 0 gets no VIDEO_LEVEL entry even on an owned device.
            if (channelNo != 0) {
                val videoLevelOperationInfo =
                    OperationInfo(OperationType.VIDEO_LEVEL)
                videoLevelOperationInfo.videoQualityList = playDataInfo.videoQualityInfo
                operationInfoList.add(videoLevelOperationInfo)
            }

            val talkOperationInfo: OperationInfo
            // Switchable talk mode is checked first and takes precedence. Otherwise only
            // supportTalkType 3 or 1 adds a TALK entry, and any other value adds none.
            if (playDataInfo.supportSwitchTalkMode()) {
                //Open Talk
                talkOperationInfo = OperationInfo(OperationType.TALK)
                // The links hold references to the same capture and record objects placed in the
                // list, so changes made through them show on those entries.
                talkOperationInfo.extendOperationInfo1 = captureOperationInfo
                talkOperationInfo.extendOperationInfo2 = recordOperationInfo
                talkOperationInfo.isDuplexTalk = playDataInfo.isOnDuplexTalkMode
                talkOperationInfo.talkModeSwitch = true
                operationInfoList.add(talkOperationInfo)
            } else if (playDataInfo.supportTalkType == 3 ||
                playDataInfo.supportTalkType == 1
            ) {
                talkOperationInfo = OperationInfo(OperationType.TALK)
                talkOperationInfo.extendOperationInfo1 = captureOperationInfo
                talkOperationInfo.extendOperationInfo2 = recordOperationInfo
                // Duplex only when supportTalkType is 1, so type 3 yields a TALK entry with
                // isDuplexTalk false.
                talkOperationInfo.isDuplexTalk = supportTalkType == 1
                operationInfoList.add(talkOperationInfo)
            }

            // Any one of left-right, top-bottom, preset or ssl support is enough to add PTZ.
            // Preset collection and cruise are also set only when playDataInfo.isShare() is false.
            if (playDataInfo.supportPtzLeftRight() || playDataInfo.supportPtzTopBottom()
                || playDataInfo.supportPreset() || playDataInfo.supportSsl()
            ) {
                val ptzOperationInfo = OperationInfo(OperationType.PTZ)
                ptzOperationInfo.extendOperationInfo1 = captureOperationInfo
                ptzOperationInfo.extendOperationInfo2 = recordOperationInfo
                ptzOperationInfo.deviceSerial = deviceSerial
                ptzOperationInfo.channelNo = channelNo
                ptzOperationInfo.playerDataType = playerDataType
                operationInfoList.add(ptzOperationInfo)
                ptzOperationInfo.isZoomable =
                    playDataInfo.supportPtzZoom()
                ptzOperationInfo.isPtzCollect = playDataInfo.supportPreset() && !playDataInfo.isShare()
                ptzOperationInfo.ptzCruise =
                    playDataInfo.supportCruiseTracking() && !playDataInfo.isShare()
            }
        } else {
            // Nullable because the permission checks below may skip them, leaving the talk and PTZ
            // links null.
            var captureOperationInfo: OperationInfo? = null
            var recordOperationInfo: OperationInfo? = null
            // Every permission-gated entry in this branch also requires shareStatus != 4. A
            // shareStatus of 4 therefore leaves only PLAY and SOUND, whatever the permissions say.
            if (cameraInfoEx.capturePermission == 1 &&
                playDataInfo.shareStatus != 4
            ) {
                captureOperationInfo = OperationInfo(OperationType.CAPTURE)
                operationInfoList.add(captureOperationInfo)
            }
            if (cameraInfoEx.recordPermission == 1 &&
                playDataInfo.shareStatus != 4
            ) {
                recordOperationInfo = OperationInfo(OperationType.RECORD)
                operationInfoList.add(recordOperationInfo)
            }

            if (cameraInfoEx.talkPermission == 1 &&
                playDataInfo.shareStatus != 4
            ) {
                val talkOperationInfo: OperationInfo
                if (playDataInfo.supportSwitchTalkMode()) {
                    //Open Talk
                    talkOperationInfo = OperationInfo(OperationType.TALK)
                    talkOperationInfo.extendOperationInfo1 = captureOperationInfo
                    talkOperationInfo.extendOperationInfo2 = recordOperationInfo
                    talkOperationInfo.isDuplexTalk = playDataInfo.isOnDuplexTalkMode
                    talkOperationInfo.talkModeSwitch = true
                    operationInfoList.add(talkOperationInfo)
                } else if (playDataInfo.supportTalkType == 3 ||
                    playDataInfo.supportTalkType == 1
                ) {
                    talkOperationInfo = OperationInfo(OperationType.TALK)
                    talkOperationInfo.extendOperationInfo1 = captureOperationInfo
                    talkOperationInfo.extendOperationInfo2 = recordOperationInfo
                    talkOperationInfo.isDuplexTalk = supportTalkType == 1
                    operationInfoList.add(talkOperationInfo)
                }
            }

            // VIDEO_LEVEL needs both the quality permission and a nonzero channel.
            if (cameraInfoEx.qualityPermission == 1
                && playDataInfo.shareStatus != 4
            ) {
                if (channelNo != 0) {
                    val videoLevelOperationInfo =
                        OperationInfo(OperationType.VIDEO_LEVEL)
                    videoLevelOperationInfo.videoQualityList = playDataInfo.videoQualityInfo
                    operationInfoList.add(videoLevelOperationInfo)
                }
            }
            // In the shared branch, PTZ needs both device support and ptzPermission == 1. Only
            // isZoomable is filled here; preset collection and cruise are left unset.
            if ((playDataInfo.supportPtzLeftRight() || playDataInfo.supportPtzTopBottom()
                        || playDataInfo.supportPreset() || playDataInfo.supportSsl()
                        ) && cameraInfoEx.ptzPermission == 1
                && playDataInfo.shareStatus != 4
            ) {
                val ptzOperationInfo = OperationInfo(OperationType.PTZ)
                ptzOperationInfo.extendOperationInfo1 = captureOperationInfo
                ptzOperationInfo.extendOperationInfo2 = recordOperationInfo
                ptzOperationInfo.deviceSerial = deviceSerial
                ptzOperationInfo.channelNo = channelNo
                ptzOperationInfo.playerDataType = playerDataType
                operationInfoList.add(ptzOperationInfo)
                ptzOperationInfo.isZoomable =
                    playDataInfo.supportPtzZoom()
            }
        }

        // Because the list is appended to and never cleared, entries already in it are mapped too,
        // and a later entry of the same type replaces an earlier one in the map.
        for (operationInfo in operationInfoList) {
            operationInfoMap[operationInfo.operationType] = operationInfo
        }

        // Gives each entry its icons and display name. PLAY and SOUND use one drawable for both
        // orientations, and VIDEO_LEVEL starts with the normal-level icons until
        // updateOperationInfo swaps them for the current level.
        for (operationInfo in operationInfoList) {
            val operationType = operationInfo.operationType
            when (operationType) {
                OperationType.PLAY -> {
                    operationInfo.verticalResId = R.drawable.selector_multi_play_btn
                    operationInfo.horizontalResId = R.drawable.selector_multi_play_btn
                    operationInfo.operationName =
                        LocalInfo.getInstance().context.getString(R.string.liveplay_operation_play)
                }
                OperationType.SOUND -> {
                    operationInfo.verticalResId = R.drawable.selector_multi_sound_btn
                    operationInfo.horizontalResId = R.drawable.selector_multi_sound_btn
                    operationInfo.operationName =
                        LocalInfo.getInstance().context.getString(R.string.liveplay_operation_sound)
                }
                OperationType.CAPTURE -> {
                    operationInfo.verticalResId = R.drawable.selector_capture_btn
                    operationInfo.horizontalResId = R.drawable.selector_capture_btn_horizontal
                    operationInfo.operationName =
                        LocalInfo.getInstance().context.getString(R.string.liveplay_operation_capture)
                }
                OperationType.RECORD -> {
                    operationInfo.verticalResId = R.drawable.selector_record_btn
                    operationInfo.horizontalResId = R.drawable.selector_record_btn_horizontal
                    operationInfo.operationName =
                        LocalInfo.getInstance().context.getString(R.string.liveplay_operation_record)
                }
                OperationType.VIDEO_LEVEL -> {
                    operationInfo.verticalResId = R.drawable.selector_level_normal_btn
                    operationInfo.horizontalResId =
                        R.drawable.selector_level_normal_btn_horizontal
                    operationInfo.operationName =
                        LocalInfo.getInstance().context.getString(R.string.liveplay_operation_video_level)
                }
                OperationType.PTZ -> {
                    operationInfo.verticalResId = R.drawable.selector_ptz_btn
                    operationInfo.horizontalResId = R.drawable.selector_ptz_btn_horizontal
                    operationInfo.operationName =
                        LocalInfo.getInstance().context.getString(R.string.liveplay_operation_ptz)
                }
                OperationType.TALK -> {
                    operationInfo.verticalResId = R.drawable.selector_talk_btn
                    operationInfo.horizontalResId = R.drawable.selector_talk_btn_horizontal
                    operationInfo.operationName =
                        LocalInfo.getInstance().context.getString(R.string.liveplay_operation_talk)
                }
                else -> {}
            }
        }
    }

    /**
     * Stores the status through the superclass first. Only STATUS_START sets playOperateFlag back
     * to true; any other status leaves the flag unchanged.
     */
    override var playStatus: PlayStatus
        get() = super.playStatus
        set(playStatus) {
            super.playStatus = playStatus
            if (playStatus == PlayStatus.STATUS_START) {
                playOperateFlag = true
            }
        }

    /**
     * Types other than these seven are ignored entirely and never reach the superclass.
     * VIDEO_LEVEL is handled fully here and returns early. The other six go through the superclass
     * and are then adjusted afterward.
     */
    override fun updateOperationInfo(operationType: OperationType) {
        if (operationType == OperationType.PLAY || operationType == OperationType.SOUND ||
            operationType == OperationType.CAPTURE || operationType == OperationType.RECORD ||
            operationType == OperationType.VIDEO_LEVEL || operationType == OperationType.PTZ ||
            operationType == OperationType.TALK
        ) {
            val operationInfo = getOperationInfo(operationType, false)
            if (operationType == OperationType.PLAY || operationType == OperationType.SOUND) {
                // PLAY and SOUND are reset to INIT before any other step, so a status left by an
                // earlier call is cleared first.
                operationInfo.operationStatus = OperationStatus.INIT
            }

            if (operationType == OperationType.VIDEO_LEVEL) {
                val newVideoLevel = videoLevel
                // The level is copied only on a change. A level stored in the entry elsewhere, as
                // the init block does, stays until videoLevel moves away from preVideoLevel.
                if (newVideoLevel != preVideoLevel) {
                    operationInfo.videoLevel =
                        newVideoLevel
                    preVideoLevel = newVideoLevel
                }
                // Levels 0 to 4 map to the low, normal, high, super and jq icons. Any other value
                // keeps whatever icons the entry already has.
                if (operationInfo.videoLevel == 0) {
                    operationInfo.verticalResId = R.drawable.selector_level_low_btn
                    operationInfo.horizontalResId =
                        R.drawable.selector_level_low_btn_horizontal
                } else if (operationInfo.videoLevel == 1) {
                    operationInfo.verticalResId = R.drawable.selector_level_normal_btn
                    operationInfo.horizontalResId =
                        R.drawable.selector_level_normal_btn_horizontal
                } else if (operationInfo.videoLevel == 2) {
                    operationInfo.verticalResId = R.drawable.selector_level_high_btn
                    operationInfo.horizontalResId =
                        R.drawable.selector_level_high_btn_horizontal
                } else if (operationInfo.videoLevel == 3) {
                    operationInfo.verticalResId = R.drawable.selector_level_super_btn
                    operationInfo.horizontalResId =
                        R.drawable.selector_level_super_btn_horizontal
                } else if (operationInfo.videoLevel == 4) {
                    operationInfo.verticalResId = R.drawable.selector_level_jq_btn
                    operationInfo.horizontalResId =
                        R.drawable.selector_level_jq_btn_horizontal
                }

                // These two checks run in order, so playing wins over the device state. For
                // example, privacy mode while STATUS_PLAY first sets DISABLE and then turns it
                // back to INIT. Outside STATUS_PLAY, a DISABLE set by an earlier call stays in
                // place.
                if (isOnSleepMode || !isOnline || isOnPrivacy || playStatus == PlayStatus.STATUS_ENCRYPT) {
                    operationInfo.operationStatus = OperationStatus.DISABLE
                }
                if (playStatus == PlayStatus.STATUS_PLAY && operationInfo.operationStatus == OperationStatus.DISABLE) {
                    operationInfo.operationStatus = OperationStatus.INIT
                }
                // Returns before the superclass update, so VIDEO_LEVEL status comes only from the
                // checks above.
                return
            }
            super.updateOperationInfo(operationType)
            // The animated drawable is used only for duplex talk that is OPERATING; every other
            // case restores the static selectors and clears anim.
            if (operationType == OperationType.TALK) {
                if (operationInfo.isDuplexTalk &&
                    operationInfo.operationStatus == OperationStatus.OPERATING
                ) {
                    operationInfo.verticalResId = R.drawable.anim_talk_control_btn
                    operationInfo.horizontalResId = R.drawable.anim_talk_control_btn
                    operationInfo.anim = true
                } else {
                    operationInfo.verticalResId = R.drawable.selector_talk_btn
                    operationInfo.horizontalResId = R.drawable.selector_talk_btn_horizontal
                    operationInfo.anim = false
                }
            }
            // SOUND is disabled while TALK is OPERATING and set to INIT otherwise, which replaces
            // whatever the superclass update chose.
            if (operationInfo.operationType == OperationType.SOUND) {
                if (getOperationInfo(
                        OperationType.TALK,
                        false
                    ).operationStatus == OperationStatus.OPERATING
                ) {
                    operationInfo.operationStatus = OperationStatus.DISABLE
                } else {
                    operationInfo.operationStatus = OperationStatus.INIT
                }
            }
            // Runs last, so it decides the final PLAY and SOUND status. With playOperateFlag
            // cleared both are disabled, and with it set any DISABLE left on PLAY turns back to
            // INIT, while SOUND keeps the result of the talk check.
            if (operationType == OperationType.PLAY || operationType == OperationType.SOUND) {
                if (!playOperateFlag) {
                    operationInfo.operationStatus = OperationStatus.DISABLE
                } else if (operationType == OperationType.PLAY && operationInfo.operationStatus == OperationStatus.DISABLE) {
                    operationInfo.operationStatus = OperationStatus.INIT
                }
            }
        }
    }
}
