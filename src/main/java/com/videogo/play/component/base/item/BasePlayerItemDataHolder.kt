/*
 * Default implementation of PlayerItemDataHolder that subclasses extend, overriding only where a
 * device has real data. Playback state such as status, sound, selection and the active and
 * pre-check flags is kept in fields here. Device and capability queries return fixed defaults, and
 * update methods discard their input. It also hands out scene log ids, keeping one operate id per
 * operate category and one trace id per scene name, so related log entries share ids until a new
 * one is started.
 */
package com.videogo.play.component.base.item

import android.graphics.Bitmap
import android.graphics.PointF
import com.videogo.log.scene.OblatixSceneLog
import com.videogo.log.scene.SceneInfo
import com.videogo.log.scene.SceneOperate
import com.videogo.play.component.log.scene.PlayerSceneType

abstract class BasePlayerItemDataHolder : PlayerItemDataHolder {

    override var fecViewCount = 0

    /**
     * Backs isPlayActiveByUser and is only changed through setPlayActiveFlag. prePlayCheckFlag and
     * selected follow the same pattern, each with its own getter and setter.
     */
    private var playActiveFlag = false

    override var isStopByLifeCycle: Boolean = false

    override var playStartTime: Long = 0

    private var prePlayCheckFlag = false

    override var playerDataType: PlayerDataType = PlayerDataType.NORMAL

    override var isShowDelayFlag: Boolean = true

    override var playStatus: PlayStatus = PlayStatus.STATUS_INIT

    override var isOpenSound: Boolean = true

    private var selected = true

    override var screenVertical = true

    /**
     * Log ids generated by getLogId, keyed by SceneInfo.operateCategory and SceneInfo.sceneName
     * respectively. getLastLogId reads them without creating any.
     */
    private val operateIdMap = mutableMapOf<String, String>()
    private val traceIdMap = mutableMapOf<String, String>()

    /**
     * Default of -1; subclasses that know the value override it.
     */
    override val batteryLevel: Int
        get() = -1

    override fun getCameraCover(cache: Boolean): Bitmap? {
        return null
    }

    override val lastFecCorrectMode: Int
        get() = 0

    override val lastFecPlaceMode: Int
        get() = 0

    override val lastFecPtzLoc: Array<PointF>?
        get() = null

    override val playScene: Int
        get() = 0

    override val shareName: String
        get() = ""

    /**
     * Status is read from and written to the object returned by getOperationInfo, which this class
     * does not define. setOperationStatus uses the same lookup.
     */
    override fun getOperationStatus(operationType: OperationType): OperationStatus {
        return getOperationInfo(operationType).operationStatus
    }

    /**
     * Fixed 16:9 ratio returned as the pair {16, 9}.
     */
    override fun getPlayViewRatio(): IntArray {
        return intArrayOf(16, 9)
    }

    /**
     * Read-only: returns null in either slot for a category or scene that getLogId has not yet
     * seen.
     */
    override fun getLastLogId(sceneInfo: SceneInfo): Array<String?> {
        return arrayOf(operateIdMap[sceneInfo.operateCategory], traceIdMap[sceneInfo.sceneName])
    }

    /**
     * The operate id is reused unless it is absent or the call is START on an original scene. The
     * trace id is renewed when absent or on START, COMMAND or STOP. E.g. a COMMAND creates both
     * ids, and another operate on the same scene then returns that pair unchanged. A START on a
     * non-original scene keeps the operate id but replaces the trace id.
     */
    override fun getLogId(sceneInfo: SceneInfo, operate: SceneOperate): Array<String?> {
        var operateId = operateIdMap[sceneInfo.operateCategory]
        if (operateId == null || (operate == SceneOperate.START && sceneInfo.isOriginalScene)) {
            operateId = OblatixSceneLog.generateReportId()
            operateIdMap[sceneInfo.operateCategory] = operateId
        }
        var traceId = traceIdMap[sceneInfo.sceneName]
        if (traceId == null || operate == SceneOperate.START || operate == SceneOperate.COMMAND || operate == SceneOperate.STOP) {
            traceId = OblatixSceneLog.generateReportId()
            traceIdMap[sceneInfo.sceneName] = traceId
        }
        return arrayOf(operateId, traceId)
    }

    override fun isPause(): Boolean {
        // Only STATUS_PAUSE counts as paused; any other status, including STATUS_INIT, returns
        // false.
        return playStatus === PlayStatus.STATUS_PAUSE
    }

    override val isPlayActiveByUser: Boolean
        get() = playActiveFlag

    override val isPrePlayCheckSuccess: Boolean
        get() = prePlayCheckFlag

    override fun isSelected(): Boolean {
        return selected
    }

    override fun setOperationStatus(
        operationType: OperationType,
        status: OperationStatus
    ) {
        getOperationInfo(operationType).operationStatus = status
    }

    override fun setPlayActiveFlag(playActiveFlag: Boolean) {
        this.playActiveFlag = playActiveFlag
    }

    /**
     * The scene is ignored, so playScene stays 0 in this base class.
     */
    override fun setPlayScene(scene: PlayerSceneType) {
    }

    override fun setPrePlayCheckFlag(success: Boolean) {
        prePlayCheckFlag = success
    }

    override fun setSelectStatus(select: Boolean) {
        selected = select
    }

    override val bizType: Int
        get() = 0

    override val cloudStatus: Int
        get() = 0

    override val deviceAliveTime: Int
        get() = 0

    /**
     * Default device values are battery percent 100, battery status 1 and device status 1, with
     * isOnline true below. Subclasses replace them with real device data.
     */
    override val deviceBatteryPercent: Int
        get() = 100

    override val deviceBatteryStatus: Int
        get() = 1

    override val deviceStatus: Int
        get() = 1

    override val deviceType: String
        get() = ""

    override val forceStreamType: Int
        get() = 0

    override val highTemperatureAlarmStatus: Boolean
        get() = false

    override val humanDetectStatus: Boolean
        get() = false

    override val isCatEyeDevice: Boolean
        get() = false

    override val isDuplexTalkMode: Boolean
        get() = false

    override val isHardDisk: Boolean
        get() = false

    override val isLightOn: Boolean
        get() = false

    override val isOnHumanTrack: Boolean
        get() = false

    override val isOnMobileTrack: Boolean
        get() = false

    override val isOnPrivacy: Boolean
        get() = false

    override val isOnPtzCruise: Boolean
        get() = false

    override val isOnSleepMode: Boolean
        get() = false

    override val isOnSoundLocate: Boolean
        get() = false

    override val isOnline: Boolean
        get() = true

    override val isShared: Boolean
        get() = false

    override val isStreamTransmit: Boolean
        get() = false

    override val isTalkPriorToPtz: Boolean
        get() = true

    override val isYsDevice: Boolean
        get() = true

    override val offlineNotifyStatus: Boolean
        get() = false

    override val offlineTime: String
        get() = ""

    override val partOptimizeStatus: Boolean
        get() = false

    override val shareFriendCount: Int
        get() = 0

    override val shareServiceCount: Int
        get() = 0

    override val shareStatus: Int
        get() = 0

    override val smartDistributionStatus: Int
        get() = 0

    override val supportApMode: Int
        get() = 0

    override val supportBatteryManage: Int
        get() = 0

    override val supportBatteryNum: Int
        get() = -1

    override val supportRelatedDeviceType: Int
        get() = 0

    override val supportTalkType: Int
        get() = 0

    override val temperaturePipStatus: Boolean
        get() = false

    override val version: String
        get() = ""

    /**
     * Capability checks default to false, except supportRemoteAuthRandCode and supportV17, which
     * return true.
     */
    override fun needToShowSdFormatDialog(): Boolean {
        return false
    }

    override fun savePlayData() {
    }

    override fun setSharePermission(pass: Boolean) {
    }

    override fun supportCloud(): Boolean {
        return false
    }

    override fun supportDefence(): Boolean {
        return false
    }

    override fun supportFeatureTrack(): Boolean {
        return false
    }

    override fun supportFishEyeMode(): Boolean {
        return false
    }

    override fun supportHumanService(): Boolean {
        return false
    }

    override fun supportHumanTrack(): Boolean {
        return false
    }

    override fun supportIntelligentTrack(): Boolean {
        return false
    }

    override fun supportPtzInfinityMode(): Boolean {
        return false
    }

    override fun supportRateLimit(): Boolean {
        return false
    }

    override fun supportRemoteAuthRandCode(): Boolean {
        return true
    }

    override fun supportSmartDistribution(): Boolean {
        return false
    }

    override fun supportSoundLocate(): Boolean {
        return false
    }

    override fun supportV17(): Boolean {
        return true
    }

    /**
     * These update hooks drop their arguments, so getters such as lastFecPlaceMode, lastFecPtzLoc
     * and offlineNotifyStatus keep returning the fixed defaults above.
     */
    override fun updateAlarmTime(lastTime: Long) {
    }

    override fun updateFecLoc(points: Array<PointF>) {
    }

    override fun updateFecMode(placeMode: Int, correctMode: Int) {
    }

    override fun updateOfflineNotifyStatus(status: Boolean) {
    }

    override fun updateSwitchStatus(switchType: Int, on: Boolean) {
    }

    override fun updateTalkMode(duplex: Boolean) {
    }
}
