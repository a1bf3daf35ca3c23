/*
 * Holds the per-window state of one live-play camera and shapes the operation buttons the play
 * view shows for it. Construction runs the parent's initData and then raises playOperateFlag.
 * initOperationInfoList lets the parent build the list, appends optional multi-window and
 * share-notice entries, and gives every known type its icons and localized name.
 * updateOperationInfo refreshes one entry after the parent's update: it picks icons from the
 * entry's level, switch, correction mode or talk state, then gates PLAY and SOUND on talk and on
 * playOperateFlag. The playStatus setter raises that flag again on STATUS_START, which lifts the
 * flag gate for PLAY and SOUND.
 */
package com.videogo.liveplay.item

import android.text.TextUtils
import com.videogo.liveplay.R
import com.videogo.liveplay.cache.LivePlayVariable
import com.videogo.play.component.base.item.CloudItemDataHolder
import com.videogo.play.component.base.item.OperationInfo
import com.videogo.play.component.base.item.OperationStatus
import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.base.item.PlayStatus
import com.videogo.play.component.data.model.ShareNoticeInfo
import com.videogo.playerdata.device.PlayDeviceManger
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil

/**
 * Live播放模块实时播放数据对象
 */
class YsLiveItemDataHolder
/**
 * 构造函数
 *
 * @param deviceSerial              设备序列号
 * @param channelNo                 通道号
 * @param cameraListSize            播放窗口的总个数
 */
    (deviceSerial: String?, channelNo: Int, private val cameraListSize: Int) : CloudItemDataHolder(deviceSerial, channelNo), YsItemDataHolder {

    /**
     * 在其他页面解密
     */
    override var isDecryptByOtherPage = false

    /**
     * 特殊场景下停止播放
     */
    override var isStopBySpecialScene = false

    /**
     * 开始播放时设置该flag
     */
    override var playOperateFlag = false

    /**
     * 画中画时设置该flag
     */
    override var isInPip = false

    /**
     * 分享公告信息
     */
    override var shareNotice: ShareNoticeInfo? = null

    // initData runs before the flag is set. Starting with playOperateFlag true means the final
    // gate in updateOperationInfo does not disable PLAY or SOUND until something clears the flag.
    init {
        this.initData()
        playOperateFlag = true
    }

    // Every instance reports the constant 1, whatever its device or channel.
    override val bizType: Int
        get() = 1

    // Each read logs the device serial and the current streamType, then returns 0 whatever
    // streamType holds.
    override val forceStreamType: Int
        get() {
            LogUtil.e("YsLiveItemDataHolder", "DeviceSerial + $deviceSerial ForceStreamType = $streamType")//强制码流
            return 0
        }

    // Only ALARM gets extra work. While the alarm is OPERATING and at most 60 000 ms have passed
    // since lastOperationTime, operationText shows the elapsed whole seconds; otherwise it is
    // blanked. The text is rebuilt on each call, so every read shows the current count.
    override fun getOperationInfo(operationType: OperationType, update: Boolean): OperationInfo {
        val operationInfo = super.getOperationInfo(operationType, update)
        if (operationType == OperationType.ALARM) {
            if (operationInfo.operationStatus == OperationStatus.OPERATING
                    && System.currentTimeMillis() - operationInfo.lastOperationTime <= 60 * 1000) {
                // Integer division truncates: 12 500 ms elapsed gives 12500 / 1000 = 12, shown as
                // "12s". At 60 001 ms the check above fails and the text becomes "".
                operationInfo.operationText = ((System.currentTimeMillis() - operationInfo.lastOperationTime) / 1000).toString() + "s"
            } else {
                operationInfo.operationText = ""
            }
        }
        return operationInfo
    }

    // The parent fills both collections first and the extra entries are appended after. The
    // decoration loop then runs over the whole list, new entries included, so it also sets the
    // vertical icon of MULTI_WINDOW again with the same drawable.
    override fun initOperationInfoList(operationInfoList: MutableList<OperationInfo>,
                                       operationInfoMap: MutableMap<OperationType, OperationInfo>) {
        super.initOperationInfoList(operationInfoList, operationInfoMap)

        //多窗操作
        if (cameraListSize > 1 && PlayDeviceManger.INSTANCE.getGroupCameraSize(groupId) > 1) {
            val multiWindowOperation = OperationInfo(OperationType.MULTI_WINDOW)
            multiWindowOperation.verticalResId = R.drawable.selector_window_btn
            operationInfoList.add(multiWindowOperation)
            operationInfoMap[OperationType.MULTI_WINDOW] = multiWindowOperation
        }

        // A null shareNotice makes the message null, so isEmpty is true and no entry is added. A
        // null expiry date falls back to 0L, which is never later than the current time.
        if (!TextUtils.isEmpty(shareNotice?.message)
                && (shareNotice?.creatorServiceExpireDate ?: 0L) > System.currentTimeMillis()) {
            val shareNoticeOperation = OperationInfo(OperationType.SHARE_NOTICE)
            shareNoticeOperation.horizontalResId = R.drawable.playview_icn_gonggao
            // == calls equals, so the notice counts as read when it equals the one stored under
            // cameraKey in LivePlayVariable.SHARE_NOTICE_INFO. If the stored value is not a
            // ShareNoticeInfo, the cast throws.
            shareNoticeOperation.noticeReadFlag = shareNotice == LivePlayVariable.SHARE_NOTICE_INFO[cameraKey] as ShareNoticeInfo?
            operationInfoList.add(shareNoticeOperation)
            operationInfoMap[OperationType.SHARE_NOTICE] = shareNoticeOperation
        }

        // Types with no branch below keep whatever the parent gave them. Names are read from the
        // context at call time, so they follow the locale in force when the list is built.
        for (operationInfo in operationInfoList) {
            when (operationInfo.operationType) {
                // LINK's horizontal icon is set to 0, unlike most types here, which get both
                // orientations.
                OperationType.LINK -> {
                    operationInfo.verticalResId = R.drawable.selector_link_btn
                    operationInfo.horizontalResId = 0
                    operationInfo.operationName = LocalInfo.getInstance().context.getString(R.string.liveplay_operation_link)
                }
                OperationType.RECORD -> {
                    operationInfo.verticalResId = R.drawable.selector_record_btn
                    operationInfo.horizontalResId = R.drawable.selector_record_btn_horizontal
                    operationInfo.operationName = LocalInfo.getInstance().context.getString(R.string.liveplay_operation_record)
                }
                OperationType.CAPTURE -> {
                    operationInfo.verticalResId = R.drawable.selector_capture_btn
                    operationInfo.horizontalResId = R.drawable.selector_capture_btn_horizontal
                    operationInfo.operationName = LocalInfo.getInstance().context.getString(R.string.liveplay_operation_capture)
                }
                OperationType.VIDEO_LEVEL -> {
                    operationInfo.verticalResId = R.drawable.selector_level_normal_btn
                    operationInfo.horizontalResId = R.drawable.selector_level_normal_btn_horizontal
                    operationInfo.operationName = LocalInfo.getInstance().context.getString(R.string.liveplay_operation_video_level)
                }
                OperationType.PRIVACY -> {
                    operationInfo.verticalResId = R.drawable.selector_privacy_on_btn
                    operationInfo.horizontalResId = R.drawable.selector_privacy_on_btn_horizontal
                    operationInfo.operationName = LocalInfo.getInstance().context.getString(R.string.liveplay_operation_privacy)
                }
                OperationType.PTZ -> {
                    operationInfo.verticalResId = R.drawable.selector_ptz_btn
                    operationInfo.horizontalResId = R.drawable.selector_ptz_btn_horizontal
                    operationInfo.operationName = LocalInfo.getInstance().context.getString(R.string.liveplay_operation_ptz)
                }
                OperationType.LIGHT -> {
                    operationInfo.verticalResId = R.drawable.selector_light_btn
                    operationInfo.horizontalResId = R.drawable.selector_light_btn_horizontal
                    operationInfo.operationName = LocalInfo.getInstance().context.getString(R.string.liveplay_operation_light)
                }
                OperationType.ALARM -> {
                    operationInfo.verticalResId = R.drawable.selector_alarm_btn
                    operationInfo.horizontalResId = R.drawable.selector_alarm_btn_horizontal
                    operationInfo.operationName = LocalInfo.getInstance().context.getString(R.string.liveplay_operation_alarm)
                }
                OperationType.MICROSCOPE -> {
                    operationInfo.verticalResId = R.drawable.selector_microscope_btn
                    operationInfo.horizontalResId = R.drawable.selector_microscope_btn_horizontal
                    operationInfo.operationName = LocalInfo.getInstance().context.getString(R.string.liveplay_operation_microscope)
                }
                OperationType.TALK -> {
                    operationInfo.verticalResId = R.drawable.selector_talk_btn
                    operationInfo.horizontalResId = R.drawable.selector_talk_btn_horizontal
                    operationInfo.operationName = LocalInfo.getInstance().context.getString(R.string.liveplay_operation_talk)
                }
                OperationType.FISH_EYE -> {
                    operationInfo.verticalResId = R.drawable.selector_fisheye_null_btn
                    operationInfo.horizontalResId = R.drawable.selector_fisheye_null_btn_horizontal
                    operationInfo.operationName = LocalInfo.getInstance().context.getString(R.string.liveplay_operation_fish_eye)
                }
                OperationType.MULTI_WINDOW -> {
                    operationInfo.verticalResId = R.drawable.selector_window_btn
                    operationInfo.horizontalResId = R.drawable.selector_window_btn_horizontal
                    operationInfo.operationName = LocalInfo.getInstance().context.getString(R.string.liveplay_operation_multi_window)
                }
                OperationType.PRIVATE_CLOUD -> {
                    operationInfo.verticalResId = R.drawable.selector_private_cloud_btn
                    operationInfo.horizontalResId = R.drawable.selector_private_cloud_btn_horizontal
                    operationInfo.operationName = LocalInfo.getInstance().context.getString(R.string.liveplay_private_cloud)
                }
                // SHARE, SETTING and SHARE_NOTICE get only a horizontal icon, so their vertical
                // icons are whatever the parent set.
                OperationType.SHARE -> {
                    operationInfo.horizontalResId = R.drawable.playview_icon_share
                    operationInfo.operationName = LocalInfo.getInstance().context.getString(R.string.liveplay_operation_share)
                }
                OperationType.SETTING -> {
                    operationInfo.horizontalResId = R.drawable.playview_icon_set
                    operationInfo.operationName = LocalInfo.getInstance().context.getString(R.string.liveplay_operation_setting)
                }
                // FLOW_STATISTIC gets only a vertical icon and no name from this loop.
                OperationType.FLOW_STATISTIC -> operationInfo.verticalResId = R.drawable.selector_flow_statistic_btn
                OperationType.REMOTE_QUIET -> {
                    operationInfo.verticalResId = R.drawable.selector_remote_quiet_btn
                    operationInfo.horizontalResId = R.drawable.selector_remote_quiet_btn_horizontal
                    operationInfo.operationName = LocalInfo.getInstance().context.getString(R.string.liveplay_operation_remote_quiet)
                }
                OperationType.SHARE_NOTICE -> {
                    operationInfo.horizontalResId = R.drawable.playview_icn_gonggao
                    operationInfo.operationName = LocalInfo.getInstance().context.getString(R.string.liveplay_operation_notice)
                }
                else -> {
                }
            }
        }
    }

    // When playDataInfo is null this answers false.
    override fun needShowSecurityTip(): Boolean {
        return playDataInfo?.needShowSecurityTip() ?: false
    }

    override var playStatus: PlayStatus
        get() = super.playStatus
        set(playStatus) {
            super.playStatus = playStatus
            // Only STATUS_START sets the flag again. Other statuses leave it unchanged, and only
            // clearing playOperateFlag resets it.
            if (playStatus == PlayStatus.STATUS_START) {
                playOperateFlag = true
            }
        }

    // When playDataInfo is null this answers true, the opposite default to needShowSecurityTip.
    override fun supportPlayLimitBuy(): Boolean {
        return playDataInfo?.supportPlayLimitBuy() ?: true
    }

    // These four types return here, so their icons come only from initOperationInfoList and none
    // of the refresh steps below apply to them.
    override fun updateOperationInfo(operationType: OperationType) {
        if (operationType == OperationType.PRIVATE_CLOUD || operationType == OperationType.SETTING || operationType == OperationType.MULTI_WINDOW || operationType == OperationType.LINK) {
            return
        }
        // The lookup goes through this class's getOperationInfo with update false, so an ALARM
        // lookup also refreshes its elapsed-seconds text.
        val operationInfo = getOperationInfo(operationType, false)
        // PLAY and SOUND are reset to INIT before the parent's update. Their final status then
        // comes from that update and from the two gates at the end of this method.
        if (operationType == OperationType.PLAY || operationType == OperationType.SOUND) {
            operationInfo.operationStatus = OperationStatus.INIT
        }
        // The parent runs before the icons are chosen, so videoLevel, switchOn, fecCorrect,
        // isDuplexTalk and the status read below are the values the parent's update leaves.
        super.updateOperationInfo(operationType)

        //根据不同设备状态 显示不同资源
        if (operationType == OperationType.VIDEO_LEVEL) {
            // Levels 0 to 4 each pick their own icon pair in both orientations. Any other level
            // keeps the icons from the last update or from initOperationInfoList.
            if (operationInfo.videoLevel == 0) {
                operationInfo.verticalResId = R.drawable.selector_level_low_btn
                operationInfo.horizontalResId = R.drawable.selector_level_low_btn_horizontal
            } else if (operationInfo.videoLevel == 1) {
                operationInfo.verticalResId = R.drawable.selector_level_normal_btn
                operationInfo.horizontalResId = R.drawable.selector_level_normal_btn_horizontal
            } else if (operationInfo.videoLevel == 2) {
                operationInfo.verticalResId = R.drawable.selector_level_high_btn
                operationInfo.horizontalResId = R.drawable.selector_level_high_btn_horizontal
            } else if (operationInfo.videoLevel == 3) {
                operationInfo.verticalResId = R.drawable.selector_level_super_btn
                operationInfo.horizontalResId = R.drawable.selector_level_super_btn_horizontal
            } else if (operationInfo.videoLevel == 4) {
                operationInfo.verticalResId = R.drawable.selector_level_jq_btn
                operationInfo.horizontalResId = R.drawable.selector_level_jq_btn_horizontal
            }
        } else if (operationType == OperationType.PRIVACY) {
            // Privacy shows the on icons when switchOn is true and the off icons otherwise, so
            // every update sets one pair or the other.
            if (operationInfo.switchOn) {
                operationInfo.verticalResId = R.drawable.selector_privacy_on_btn
                operationInfo.horizontalResId = R.drawable.selector_privacy_on_btn_horizontal
            } else {
                operationInfo.verticalResId = R.drawable.selector_privacy_off_btn
                operationInfo.horizontalResId = R.drawable.selector_privacy_off_btn_horizontal
            }
        } else if (operationType == OperationType.FISH_EYE) {
            // Each listed fecCorrect value picks its own pair of icons. An unlisted value leaves
            // the previous icons in place.
            if (operationInfo.fecCorrect == -1) {
                operationInfo.verticalResId = R.drawable.selector_fisheye_null_btn
                operationInfo.horizontalResId = R.drawable.selector_fisheye_null_btn_horizontal
            } else if (operationInfo.fecCorrect == 1) {
                operationInfo.verticalResId = R.drawable.selector_fisheye_180_btn
                operationInfo.horizontalResId = R.drawable.selector_fisheye_180_btn_horizontal
            } else if (operationInfo.fecCorrect == 2) {
                operationInfo.verticalResId = R.drawable.selector_fisheye_360_btn
                operationInfo.horizontalResId = R.drawable.selector_fisheye_360_btn_horizontal
            } else if (operationInfo.fecCorrect == 0) {
                operationInfo.verticalResId = R.drawable.selector_fisheye_4ptz_btn
                operationInfo.horizontalResId = R.drawable.selector_fisheye_4ptz_btn_horizontal
            } else if (operationInfo.fecCorrect == 8) {
                operationInfo.verticalResId = R.drawable.selector_fisheye_arc_btn
                operationInfo.horizontalResId = R.drawable.selector_fisheye_arc_btn_horizontal
            } else if (operationInfo.fecCorrect == 3) {
                operationInfo.verticalResId = R.drawable.selector_fisheye_lat_btn
                operationInfo.horizontalResId = R.drawable.selector_fisheye_lat_btn_horizontal
            } else if (operationInfo.fecCorrect == 9) {
                operationInfo.verticalResId = R.drawable.selector_fisheye_vertical_btn
                operationInfo.horizontalResId = R.drawable.selector_fisheye_vertical_btn_horizontal
            }
        } else if (operationType == OperationType.TALK) {
            // The animated icon is used only for duplex talk that is operating. anim must be set
            // in both branches so the view stops animating when talk ends.
            if (operationInfo.isDuplexTalk && operationInfo.operationStatus == OperationStatus.OPERATING) {
                operationInfo.verticalResId = R.drawable.anim_talk_control_btn
                operationInfo.horizontalResId = R.drawable.anim_talk_control_btn
                operationInfo.anim = true
            } else {
                operationInfo.verticalResId = R.drawable.selector_talk_btn
                operationInfo.horizontalResId = R.drawable.selector_talk_btn_horizontal
                operationInfo.anim = false
            }
        } else if (operationType == OperationType.PRIVATE_CLOUD) {
            operationInfo.verticalResId = R.drawable.selector_private_cloud_btn
            operationInfo.horizontalResId = R.drawable.selector_private_cloud_btn_horizontal
        } else if (operationType == OperationType.REMOTE_QUIET) {
            operationInfo.verticalResId = R.drawable.selector_remote_quiet_btn
            operationInfo.horizontalResId = R.drawable.selector_remote_quiet_btn_horizontal
        } else if (operationType == OperationType.SHARE_NOTICE) {
            // The read flag is recomputed on each update. A null shareNotice gives false, even
            // when nothing is stored under cameraKey. As in initOperationInfoList, a stored value
            // of another type makes the cast throw.
            val shareNoticeInfo = LivePlayVariable.SHARE_NOTICE_INFO[cameraKey] as ShareNoticeInfo?
            operationInfo.noticeReadFlag = shareNotice?.equals(shareNoticeInfo) ?: false
        }

        //声音根据对讲状态设置状态
        if (operationInfo.operationType === OperationType.SOUND) {
            // Sound is DISABLE whenever the TALK entry is OPERATING and INIT otherwise, overriding
            // what the parent's update left. TALK is fetched without an update, so it reflects
            // TALK's last refresh.
            if (getOperationInfo(OperationType.TALK, false).operationStatus == OperationStatus.OPERATING) {
                operationInfo.operationStatus = OperationStatus.DISABLE
            } else {
                operationInfo.operationStatus = OperationStatus.INIT
            }
        }

        //播放和声音根据操作情况设置状态
        if (operationType == OperationType.PLAY || operationType == OperationType.SOUND) {
            // This gate runs last and overrides both the parent and the talk rule. For example,
            // with playOperateFlag false and talk idle, SOUND is set to INIT above and then forced
            // to DISABLE here.
            if (!playOperateFlag) {
                operationInfo.operationStatus = OperationStatus.DISABLE
            }
        }
    }
}
