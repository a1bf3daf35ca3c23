/*
 * Gives one player item read and write access to its device and camera identity, capability
 * checks, live status flags and per-operation state. Each OperationType maps to an OperationInfo,
 * seeded through initOperationInfoList into a caller-supplied list and map, and read or refreshed
 * through getOperationInfo and the update methods. Most state flags come in pairs of a setter
 * method and a read-only property. Changes are written back through saveDeviceInfo and
 * savePlayData.
 */
package com.videogo.play.component.base.item

import android.graphics.Bitmap
import android.graphics.PointF

import com.videogo.camera.CameraInfoEx
import com.videogo.device.DeviceInfoEx
import com.videogo.log.scene.SceneInfo
import com.videogo.log.scene.SceneOperate
import com.videogo.play.component.log.scene.PlayerSceneType
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.playerdata.live.PlayQualityInfo

interface PlayerItemDataHolder {
    fun initData()
    fun updateData(isLocal: Boolean)
    /**
     * This always returns a non-null record; update defaults to true, so pass false to read the
     * record as stored.
     */
    fun getOperationInfo(operationType: OperationType, update: Boolean = true): OperationInfo
    fun updateOperationInfo()
    fun updateOperationInfo(operationType: OperationType)
    /**
     * Both arguments are mutable, so the list and the map keyed by OperationType can be filled in
     * place for the caller.
     */
    fun initOperationInfoList(operationInfoList: MutableList<OperationInfo>,
                              operationInfoMap: MutableMap<OperationType, OperationInfo>)

    fun refreshOperationInfoList()
    /**
     * These read and write status by OperationType instead of going through a full OperationInfo.
     */
    fun getOperationStatus(operationType: OperationType): OperationStatus
    fun setOperationStatus(operationType: OperationType, status: OperationStatus)
    /**
     * Takes non-null points, while lastFecPtzLoc may be null.
     */
    fun updateFecLoc(points: Array<PointF>)
    /**
     * The arguments are in the same order as the presenter's setFecMode, and the last values are
     * read back through lastFecPlaceMode and lastFecCorrectMode.
     */
    fun updateFecMode(placeMode: Int, correctMode: Int)
    fun updateTalkMode(duplex: Boolean)
    fun updateOfflineNotifyStatus(status: Boolean)
    fun updateSwitchStatus(switchType: Int, on: Boolean)
    val isOnline: Boolean
    fun isValid(): Boolean
    fun saveDeviceInfo(local: Boolean, sync: Boolean)
    val isDuplexTalkMode: Boolean
    /**
     * This setter pairs with the read-only isPrePlayCheckSuccess below.
     */
    fun setPrePlayCheckFlag(success: Boolean)
    val isPrePlayCheckSuccess: Boolean
    val isOnPtzCruise: Boolean
    val isTalkPriorToPtz: Boolean
    val isHardDisk: Boolean
    val isOnSoundLocate: Boolean
    val isOnHumanTrack: Boolean
    val isOnMobileTrack: Boolean
    val isOnSleepMode: Boolean
    val isStreamTransmit: Boolean
    val isLightOn: Boolean
    val isYsDevice: Boolean
    val isCatEyeDevice: Boolean
    fun savePlayData()
    fun updateAlarmTime(lastTime: Long)
    fun isPause(): Boolean
    /**
     * Unlike most flags here, this one and isStopByLifeCycle are writable vars.
     */
    var isShowDelayFlag: Boolean
    val isPlayActiveByUser: Boolean
    /**
     * This setter pairs with the read-only isPlayActiveByUser above.
     */
    fun setPlayActiveFlag(playActiveFlag: Boolean)
    var isStopByLifeCycle: Boolean
    val isOnPrivacy: Boolean
    fun needToShowSdFormatDialog(): Boolean
    val isShared: Boolean
    fun setSharePermission(pass: Boolean)
    fun setPlayScene(scene: PlayerSceneType)
    fun supportFeatureTrack(): Boolean
    fun supportHumanTrack(): Boolean
    fun supportDefence(): Boolean
    fun supportIntelligentTrack(): Boolean
    fun supportRemoteAuthRandCode(): Boolean
    fun supportCloud(): Boolean
    fun supportHumanService(): Boolean
    fun supportPtzInfinityMode(): Boolean
    fun supportSmartDistribution(): Boolean
    fun supportFishEyeMode(): Boolean
    fun isSelected(): Boolean
    /**
     * This setter pairs with isSelected above.
     */
    fun setSelectStatus(select: Boolean)
    var isOpenSound: Boolean
    fun supportSoundLocate(): Boolean
    fun supportV17(): Boolean
    fun supportRateLimit(): Boolean
    val deviceStatus: Int
    var playStartTime: Long
    var fecViewCount: Int
    /**
     * playStatus and playerDataType are writable, so the holder keeps the current play state
     * alongside the fixed device data.
     */
    var playStatus: PlayStatus
    var playerDataType: PlayerDataType
    val supportTalkType: Int
    var screenVertical: Boolean
    val cameraId: String
    val channelNo: Int
    val streamType: Int
    val groupId: Int
    /**
     * deviceSerial is nullable while cameraId is not, so code that needs a serial must null-check
     * it.
     */
    val deviceSerial: String?
    val deviceName: String
    val deviceType: String
    val version: String
    val cloudStatus: Int
    val deviceBatteryStatus: Int
    val deviceBatteryPercent: Int
    val batteryLevel: Int
    val cameraName: String
    val deviceInfoEx: DeviceInfoEx?
    val cameraInfoEx: CameraInfoEx?
    val cameraKey: String
    /**
     * The cache flag selects whether a cached cover may be used.
     */
    fun getCameraCover(cache: Boolean): Bitmap?
    val offlineTime: String
    val encryptPassword: String
    val videoQualityInfo: List<PlayQualityInfo>
    val videoLevel: Int
    val deviceAliveTime: Int
    val forceStreamType: Int
    val shareStatus: Int
    val shareName: String
    val bizType: Int
    val playDataInfo: IPlayDataInfo?
    val lastFecCorrectMode: Int
    val lastFecPlaceMode: Int
    /**
     * This property is nullable, while updateFecLoc always receives a non-null array.
     */
    val lastFecPtzLoc: Array<PointF>?
    fun getLogId(sceneInfo: SceneInfo, operate: SceneOperate): Array<String?>
    fun getLastLogId(sceneInfo: SceneInfo): Array<String?>
    val offlineNotifyStatus: Boolean
    val supportRelatedDeviceType: Int
    val smartDistributionStatus: Int
    val supportBatteryManage: Int
    val partOptimizeStatus: Boolean
    val temperaturePipStatus: Boolean
    val highTemperatureAlarmStatus: Boolean
    val humanDetectStatus: Boolean
    val shareFriendCount: Int
    val shareServiceCount: Int
    val supportBatteryNum: Int
    val supportApMode: Int
    /**
     * This is a read-only view; entries change through the update methods, not by adding to this
     * list.
     */
    val operationInfoList: List<OperationInfo>
    /**
     * The ratio comes back as an IntArray rather than a single number.
     */
    fun getPlayViewRatio(): IntArray
    val playScene: Int
}
