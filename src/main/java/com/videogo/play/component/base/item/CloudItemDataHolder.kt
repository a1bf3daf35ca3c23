/*
 * initData loads the camera's IPlayDataInfo from PlayDeviceManger by serial and channel, then
 * builds the operations. updateData either refreshes that object in place or fetches it again.
 * Operations are kept in a list, ordered as initOperationInfoList adds them, and in a map by type
 * that points at the same OperationInfo objects, so a change made through one shows in the other.
 * updateOperationInfo recomputes each listed operation's status and fields from the play data, and
 * the update* setters write to the play data before recomputing what they affect. Every getter
 * falls back to a fixed default while no play data is loaded, which is exactly when isValid is
 * false.
 */
package com.videogo.play.component.base.item

import android.graphics.Bitmap
import android.graphics.PointF
import com.videogo.camera.CameraInfoEx
import com.videogo.play.component.log.scene.PlayerSceneType
import com.videogo.device.DeviceInfoEx
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.playerdata.device.PlayDeviceManger
import com.videogo.playerdata.live.PlayQualityInfo

/**
 * Data of a player item for one camera of a cloud device: everything is read from the camera's
 * play data (PlayDeviceManger), and the operations are built from what the device supports.
 */
abstract class CloudItemDataHolder(deviceSerial: String?, channelNo: Int) : BasePlayerItemDataHolder() {

    /**
     * With a null serial nothing is ever loaded: neither initData nor updateData looks anything
     * up, so the item never becomes valid.
     */
    private val serial: String? = deviceSerial
    private val channel: Int = channelNo

    /**
     * Holds the operations in display order. operationMap indexes the same objects by type and can
     * also hold NOT_SUPPORT entries for unlisted types, which getOperationInfo adds.
     */
    private val operationList = mutableListOf<OperationInfo>()
    private val operationMap = mutableMapOf<OperationType, OperationInfo>()

    /**
     * The play data of the camera, or null when the device is unknown. Loaded by initData and
     * reloaded by updateData.
     */
    override var playDataInfo: IPlayDataInfo? = null

    override fun initData() {
        // The operation list is built even when no serial was given; every entry then becomes
        // NOT_SUPPORT because playDataInfo stays null.
        if (serial != null) {
            playDataInfo = PlayDeviceManger.INSTANCE.getPlayDataInfo(serial, channel)
        }
        refreshOperationInfoList()
    }

    override fun updateData(isLocal: Boolean) {
        val playData = playDataInfo
        // A remote update refreshes the loaded object in place. A local update, or any update
        // while nothing is loaded, fetches the object again. In both cases operations are
        // recomputed but not rebuilt.
        if (playData != null && !isLocal) {
            playData.updateData()
        } else if (serial != null) {
            playDataInfo = PlayDeviceManger.INSTANCE.getPlayDataInfo(serial, channel)
        }
        updateOperationInfo()
    }

    override fun refreshOperationInfoList() {
        // Both collections are cleared before rebuilding, so no stale entry survives. This also
        // drops any NOT_SUPPORT entries that getOperationInfo added for unlisted types.
        operationList.clear()
        operationMap.clear()
        initOperationInfoList(operationList, operationMap)
        updateOperationInfo()
    }

    /**
     * The operations every cloud camera offers; each one is later marked NOT_SUPPORT when the
     * device lacks it.
     */
    override fun initOperationInfoList(operationInfoList: MutableList<OperationInfo>,
                                       operationInfoMap: MutableMap<OperationType, OperationInfo>) {
        // The order of this array becomes the order of operationInfoList.
        val types = arrayOf(OperationType.PLAY, OperationType.SOUND, OperationType.VIDEO_LEVEL, OperationType.CAPTURE,
            OperationType.RECORD, OperationType.TALK, OperationType.PTZ, OperationType.PRIVACY, OperationType.FISH_EYE,
            OperationType.MICROSCOPE, OperationType.LIGHT, OperationType.ALARM, OperationType.REMOTE_QUIET,
            OperationType.PRIVATE_CLOUD, OperationType.LINK, OperationType.FLOW_STATISTIC, OperationType.ENLARGE,
            OperationType.SHARE, OperationType.SETTING)
        for (type in types) {
            val operationInfo = OperationInfo(type)
            operationInfo.deviceSerial = serial
            operationInfo.channelNo = channel
            operationInfoList.add(operationInfo)
            // The list and the map share one OperationInfo instance per type, so later updates
            // through the map are seen in the list.
            operationInfoMap[type] = operationInfo
        }
    }

    override fun getOperationInfo(operationType: OperationType, update: Boolean): OperationInfo {
        var operationInfo = operationMap[operationType]
        if (operationInfo == null) {
            // A type this item does not list is reported as not supported.
            operationInfo = OperationInfo(operationType)
            operationInfo.operationStatus = OperationStatus.NOT_SUPPORT
            // The new entry is cached but kept out of operationList. updateOperationInfo skips it,
            // so it stays NOT_SUPPORT, and the update flag has no effect for such a type.
            operationMap[operationType] = operationInfo
            return operationInfo
        }
        // With update false, the info is returned as it was last computed, which may lag behind
        // playDataInfo.
        if (update) {
            updateOperationInfo(operationType)
        }
        return operationInfo
    }

    override val operationInfoList: List<OperationInfo>
        get() = operationList

    override fun updateOperationInfo() {
        for (operationInfo in operationList) {
            updateOperationInfo(operationInfo.operationType)
        }
    }

    override fun updateOperationInfo(operationType: OperationType) {
        // Only entries found in operationList are recomputed. A type missing from the map, or one
        // added by getOperationInfo, returns at once.
        val operationInfo = operationMap[operationType]?.takeIf { it in operationList } ?: return
        val playData = playDataInfo
        // playerDataType is copied before the null check, so even a NOT_SUPPORT entry carries the
        // current data type.
        operationInfo.playerDataType = playerDataType
        if (playData == null) {
            operationInfo.operationStatus = OperationStatus.NOT_SUPPORT
            return
        }
        // PTZ counts as supported if any one of left-right, top-bottom, zoom or preset is
        // supported. A shared camera (isShare true) supports neither SHARE nor SETTING. Types not
        // named here, such as PLAY or CAPTURE, are supported whenever play data exists.
        val supported = when (operationType) {
            OperationType.PTZ -> playData.supportPtzLeftRight() || playData.supportPtzTopBottom()
                    || playData.supportPtzZoom() || playData.supportPreset()
            // Any nonzero supportTalkType counts as talk support.
            OperationType.TALK -> playData.supportTalkType != 0
            OperationType.PRIVACY -> playData.supportPtzPrivacy()
            // Goes through supportFishEyeMode, which needs at least one fec correct mode.
            OperationType.FISH_EYE -> supportFishEyeMode()
            OperationType.MICROSCOPE -> playData.supportMicroscope()
            OperationType.LIGHT -> playData.supportAlarmLight()
            OperationType.ALARM -> playData.supportActiveDefence() != 0
            OperationType.REMOTE_QUIET -> playData.supportRemoteQuiet()
            OperationType.PRIVATE_CLOUD -> playData.supportPrivateCloud()
            OperationType.LINK -> playData.supportLinkage()
            OperationType.FLOW_STATISTIC -> playData.supportFlowStatistics()
            OperationType.SHARE, OperationType.SETTING -> !playData.isShare
            else -> true
        }
        // Returning here leaves the type-specific fields as they were, so for example switchOn
        // keeps its last value.
        if (!supported) {
            operationInfo.operationStatus = OperationStatus.NOT_SUPPORT
            return
        }
        // A type that becomes supported again starts from INIT. Any other status is left as it is,
        // so recomputing does not reset it.
        if (operationInfo.operationStatus == OperationStatus.NOT_SUPPORT) {
            operationInfo.operationStatus = OperationStatus.INIT
        }
        when (operationType) {
            OperationType.SOUND -> operationInfo.switchOn = isOpenSound
            OperationType.VIDEO_LEVEL -> {
                // Both values come from this holder's getters, so without camera info they are 0
                // and an empty list.
                operationInfo.videoLevel = videoLevel
                operationInfo.videoQualityList = videoQualityInfo
            }
            OperationType.PTZ -> {
                operationInfo.isZoomable = playData.supportPtzZoom()
                operationInfo.ptzCruise = playData.supportCruiseTracking()
                operationInfo.isPtzCruiseOn = playData.isOnPtzCruise
            }
            OperationType.TALK -> {
                operationInfo.talkModeSwitch = playData.supportSwitchTalkMode()
                // A device that switches modes talks in its saved mode; others only in full
                // duplex when that is their talk type.
                operationInfo.isDuplexTalk = if (playData.supportSwitchTalkMode()) playData.isOnDuplexTalkMode
                else playData.supportTalkType == 1
            }
            OperationType.PRIVACY -> operationInfo.switchOn = playData.isOnPrivacy
            OperationType.LIGHT -> operationInfo.switchOn = playData.isLightOn
            OperationType.FISH_EYE -> {
                operationInfo.fecCorrect = playData.lastFecCorrectMode
                operationInfo.fecPlace = playData.lastFecPlaceMode
                operationInfo.fecCeilingCorrectType = playData.supportFecCeilingCorrectType()
                operationInfo.fecWallCorrectType = playData.supportFecWallCorrectType()
            }
            else -> {
            }
        }
    }

    /**
     * Valid exactly while play data is loaded.
     */
    override fun isValid(): Boolean = playDataInfo != null

    /**
     * This save and savePlayData are skipped while no play data is loaded.
     */
    override fun saveDeviceInfo(local: Boolean, sync: Boolean) {
        playDataInfo?.saveDeviceInfo(local, sync)
    }

    override fun savePlayData() {
        playDataInfo?.savePlayData()
    }

    override val deviceSerial: String?
        get() = serial

    override val channelNo: Int
        get() = channel

    override val cameraId: String
        get() = playDataInfo?.cameraId ?: ""

    override val cameraName: String
        get() = playDataInfo?.cameraName ?: ""

    override val deviceName: String
        get() = playDataInfo?.deviceName ?: ""

    /**
     * Key of the camera in caches, serial and channel joined by "_".
     */
    override val cameraKey: String
        get() = "${serial}_$channel"

    override val groupId: Int
        get() = playDataInfo?.groupId ?: 0

    override val streamType: Int
        get() = playDataInfo?.streamType ?: 0

    override val videoLevel: Int
        get() = playDataInfo?.cameraInfoEx?.videoLevel ?: 0

    override val videoQualityInfo: List<PlayQualityInfo>
        get() = playDataInfo?.videoQualityInfo ?: emptyList()

    override val encryptPassword: String
        get() = playDataInfo?.encryptPwd ?: ""

    override val cameraInfoEx: CameraInfoEx?
        get() = playDataInfo?.cameraInfoEx

    override val deviceInfoEx: DeviceInfoEx?
        get() = playDataInfo?.deviceInfoEx

    override val cloudStatus: Int
        get() = playDataInfo?.cloudStatus ?: 0

    override val deviceAliveTime: Int
        get() = playDataInfo?.deviceAliveTime ?: 0

    /**
     * The defaults differ from field to field. Missing data reads as a 100 percent battery,
     * battery status 1 and battery level -1, not 0.
     */
    override val deviceBatteryPercent: Int
        get() = playDataInfo?.batteryPercent ?: 100

    override val deviceBatteryStatus: Int
        get() = playDataInfo?.deviceBatteryStatus ?: 1

    override val batteryLevel: Int
        get() = playDataInfo?.batteryLevel ?: -1

    override val deviceStatus: Int
        get() = playDataInfo?.deviceStatus ?: 0

    override val deviceType: String
        get() = playDataInfo?.deviceType ?: ""

    override val version: String
        get() = playDataInfo?.version ?: ""

    override val offlineTime: String
        get() = playDataInfo?.offlineTime ?: ""

    override val offlineNotifyStatus: Boolean
        get() = playDataInfo?.offlineNotifyStatus ?: false

    override val highTemperatureAlarmStatus: Boolean
        get() = playDataInfo?.highTemperatureAlarmStatus ?: false

    override val humanDetectStatus: Boolean
        get() = playDataInfo?.humanDetectStatus ?: false

    override val temperaturePipStatus: Boolean
        get() = playDataInfo?.temperaturePipStatus ?: false

    override val partOptimizeStatus: Boolean
        get() = playDataInfo?.partOptimizeStatus ?: false

    override val isCatEyeDevice: Boolean
        get() = playDataInfo?.isCatEyeDevice ?: false

    override val isDuplexTalkMode: Boolean
        get() = playDataInfo?.isOnDuplexTalkMode ?: false

    override val isHardDisk: Boolean
        get() = playDataInfo?.isHardDisk ?: false

    override val isLightOn: Boolean
        get() = playDataInfo?.isLightOn ?: false

    override val isOnHumanTrack: Boolean
        get() = playDataInfo?.isOnHumanTrack ?: false

    override val isOnMobileTrack: Boolean
        get() = playDataInfo?.isOnMobileTrack ?: false

    override val isOnPrivacy: Boolean
        get() = playDataInfo?.isOnPrivacy ?: false

    override val isOnPtzCruise: Boolean
        get() = playDataInfo?.isOnPtzCruise ?: false

    override val isOnSleepMode: Boolean
        get() = playDataInfo?.isOnSleepMode ?: false

    override val isOnSoundLocate: Boolean
        get() = playDataInfo?.isOnSoundLocate ?: false

    override val isOnline: Boolean
        get() = playDataInfo?.isOnline ?: false

    override val isShared: Boolean
        get() = playDataInfo?.isShare ?: false

    /**
     * Without data, talk is taken as prior to PTZ and the device as a Ys device (both true).
     */
    override val isTalkPriorToPtz: Boolean
        get() = playDataInfo?.isTalkPriorToPtz ?: true

    override val isYsDevice: Boolean
        get() = playDataInfo?.isYsDevice ?: true

    override val shareStatus: Int
        get() = playDataInfo?.shareStatus ?: 0

    override val shareName: String
        get() = playDataInfo?.shareName ?: ""

    override val shareFriendCount: Int
        get() = playDataInfo?.shareFriendCount ?: 0

    override val shareServiceCount: Int
        get() = playDataInfo?.shareServiceCount ?: 0

    override val smartDistributionStatus: Int
        get() = playDataInfo?.smartDistributionStatus ?: 0

    override val supportApMode: Int
        get() = playDataInfo?.supportApMode ?: 0

    override val supportBatteryManage: Int
        get() = playDataInfo?.supportBatteryManage ?: 0

    override val supportBatteryNum: Int
        get() = playDataInfo?.supportBatteryNum ?: 0

    override val supportRelatedDeviceType: Int
        get() = playDataInfo?.supportRelatedDeviceType ?: 0

    override val supportTalkType: Int
        get() = playDataInfo?.supportTalkType ?: 0

    override fun getCameraCover(cache: Boolean): Bitmap? = playDataInfo?.getCameraCover(cache)

    override val lastFecCorrectMode: Int
        get() = playDataInfo?.lastFecCorrectMode ?: 0

    override val lastFecPlaceMode: Int
        get() = playDataInfo?.lastFecPlaceMode ?: 0

    override val lastFecPtzLoc: Array<PointF>?
        get() = playDataInfo?.lastFecPtzLoc

    /**
     * Stays 0 until setPlayScene is called, and stores only the scene's int value.
     */
    private var sceneType = 0

    /**
     * Why the current play started or stopped, as the report value of its PlayerSceneType.
     */
    override val playScene: Int
        get() = sceneType

    override fun setPlayScene(scene: PlayerSceneType) {
        sceneType = scene.value
    }

    /**
     * Falls back to the base class ratio when no play data is loaded.
     */
    override fun getPlayViewRatio(): IntArray = playDataInfo?.playViewRatio ?: super.getPlayViewRatio()

    override fun needToShowSdFormatDialog(): Boolean = playDataInfo?.needToShowSdFormatDialog() ?: false

    override fun supportCloud(): Boolean = playDataInfo?.supportCloud() ?: false

    override fun supportDefence(): Boolean = playDataInfo?.supportDefence() ?: false

    override fun supportFeatureTrack(): Boolean = playDataInfo?.supportFeatureTrack() ?: false

    /**
     * A correct-mode count of 0, or no data at all, means false.
     */
    override fun supportFishEyeMode(): Boolean = (playDataInfo?.supportFecCorrectModeCount() ?: 0) > 0

    override fun supportHumanService(): Boolean = playDataInfo?.supportHumanService() ?: false

    override fun supportHumanTrack(): Boolean = playDataInfo?.supportHumanTrack() ?: false

    override fun supportIntelligentTrack(): Boolean = playDataInfo?.supportIntelligentTrack() ?: false

    override fun supportPtzInfinityMode(): Boolean = playDataInfo?.supportPtzInfinityMode() ?: false

    override fun supportRateLimit(): Boolean = playDataInfo?.supportRateLimit() ?: false

    /**
     * Without data this and supportV17 answer true, unlike the other support checks, which answer
     * false.
     */
    override fun supportRemoteAuthRandCode(): Boolean = playDataInfo?.supportRemoteAuthRandCode() ?: true

    override fun supportSmartDistribution(): Boolean = playDataInfo?.supportSmartDistribution() ?: false

    override fun supportSoundLocate(): Boolean = playDataInfo?.supportSoundLocate() ?: false

    override fun supportV17(): Boolean = playDataInfo?.supportV17() ?: true

    override fun updateFecLoc(points: Array<PointF>) {
        playDataInfo?.updateFecLoc(points)
    }

    override fun updateFecMode(placeMode: Int, correctMode: Int) {
        // The mode is written first and then only FISH_EYE is recomputed, so its fecCorrect and
        // fecPlace follow the new mode. With no data the write is skipped and FISH_EYE stays
        // NOT_SUPPORT.
        playDataInfo?.updateFecMode(placeMode, correctMode)
        updateOperationInfo(OperationType.FISH_EYE)
    }

    override fun updateOfflineNotifyStatus(status: Boolean) {
        playDataInfo?.updateOfflineNotifyStatus(status)
    }

    override fun updateSwitchStatus(switchType: Int, on: Boolean) {
        playDataInfo?.updateSwitchStatus(switchType, on)
        // One switch can change values read by several operations, so every listed operation is
        // recomputed, not just one.
        updateOperationInfo()
    }

    override fun updateTalkMode(duplex: Boolean) {
        playDataInfo?.updateTalkMode(duplex)
        // Only TALK is recomputed, which refreshes isDuplexTalk from the new mode.
        updateOperationInfo(OperationType.TALK)
    }

    /**
     * The start time of the last alarm (siren) is kept on the ALARM operation; 0 means none.
     */
    override fun updateAlarmTime(lastTime: Long) {
        // ALARM is always in the list, so the listed entry is updated. updateOperationInfo never
        // touches lastOperationTime, so the time survives later recomputes, even while ALARM is
        // NOT_SUPPORT.
        getOperationInfo(OperationType.ALARM, false).lastOperationTime = lastTime
    }
}
