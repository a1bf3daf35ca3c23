package com.videogo.playerdata.device

import android.graphics.Bitmap
import android.graphics.PointF

import com.videogo.camera.CameraInfoEx
import com.videogo.device.DeviceInfoEx
import com.videogo.model.v3.device.CameraInfo
import com.videogo.model.v3.device.DeviceInfo
import com.videogo.model.v3.device.VTMInfo
import com.videogo.playerdata.live.PlayQualityInfo

/**
 * Read-only view of one camera channel's play data. PlayDeviceManger hands out these views and
 * caches them under device serial plus channel number.
 */
interface IPlayDataInfo {
    val isYsDevice: Boolean
    val isExperience: Boolean
    val isHardDisk: Boolean
    val isMobileType: Boolean
    val isPetFeeder: Boolean
    val isCatEyeDevice: Boolean
    val isHighRisk: Boolean
    val isDecryptPassword: Boolean
    val cloudStatus: Int
    val cameraInfo: CameraInfo?
    val cameraInfoEx: CameraInfoEx?
    val streamBizUrl: String
    val streamPort: Int
    fun hasPlaybackPermission(): Boolean
    fun supportCloud(): Boolean
    fun supportCloudVersion(): Int
    fun supportV17(): Boolean
    val deviceSmallPic: String?
    fun supportSmartStatistics(): Boolean
    fun supportPlayLimitBuy(): Boolean
    val cloudExpireDay: Int
    val cloudTrialStatus: Boolean
    val smartDistributionStatus: Int
    val recordFileKey: String?
    fun playbackKeepAlive(): Boolean
    fun supportPlaybackAsyn(): Boolean
    fun supportSsl(): Boolean
    fun supportLeaveMessage(): Boolean
    val isSupportNewSearchRecords: Int
    val isEncrypt: Int
    val encryptPwd: String?
    val vtmIp: String
    val vtmPort: Int
    fun getCloudSafeModePasswd(checkCode: String): String?
    fun getLocalSafeModePasswd(): String?
    fun needToShowSdFormatDialog(): Boolean
    fun needShowSecurityTip(): Boolean
    fun setCloudSafeModePasswd(password: String)
    fun setLocalSafeModePasswd(password: String)
    fun setPassword(password: String)
    val isSupportSeekPlayback: Boolean
    val isTalkPriorToPtz: Boolean
    fun supportListPlay(): Boolean
    fun supportAlarmLight(): Boolean
    fun supportRemoteQuiet(): Boolean
    fun supportRemoteAuthRandCode(): Boolean
    fun supportDefence(): Boolean
    fun supportActiveDefence(): Int
    val isShare: Boolean
    val shareStatus: Int
    val shareName: String
    val shareFriendCount: Int
    val shareServiceCount: Int
    /**
     * PlayDeviceManger.refreshDeviceInfo compares this with a changed device's serial to find
     * which cached entries to refresh.
     */
    val playDeviceSerial: String
    val playChannelNo: Int
    fun playSuperDeviceSerial(): String?
    fun playSuperChannelNo(): Int?
    val isLightOn: Boolean
    val supportResolution: String
    val supportSdFrameQuickplay: Int
    val supportLocalQuality: Int
    val isFaceMarkerEnable: Boolean
    val decodeKey: ByteArray?
    val casIp: String
    val casPort: Int
    val cmdPort: Int
    val keepAliveTime: Int
    val deviceInfoRealRatio: Float
    val version: String
    val deviceAliveTime: Int
    val ticket: String?
    val supportNatPass: Int
    val supportNewTalk: Int
    val deviceNatType: Int
    val groupId: Int
    val batteryLevel: Int
    val batteryPercent: Int
    val deviceBatteryStatus: Int
    val supportBatteryManage: Int
    val supportBatteryNum: Int
    fun getPassword(): String?
    fun savePlayData()
    fun saveDeviceInfo(local: Boolean, sync: Boolean)
    fun updateData()
    val supportPreP2P: Int
    val isPreP2PEnable: Boolean
    fun checkPreP2PRealPlay(): Boolean
    fun updateTalkMode(isFullDuplexTalk: Boolean)
    var soundOn: Boolean
    fun getCameraCover(isRequestRemotePic: Boolean): Bitmap?
    fun hasCamera(channelNo: Int): Boolean
    val cameraId: String
    val cameraName: String
    val chnlSerial: String
    fun supportFilter(): Boolean
    val isOnSleepMode: Boolean
    fun supportFeatureTrack(): Boolean
    fun supportSmartDistribution(): Boolean
    val isOnDuplexTalkMode: Boolean
    val isOnPtzCruise: Boolean
    val isOnPrivacy: Boolean
    val isOnHumanTrack: Boolean
    val isOnMobileTrack: Boolean
    val isOnSoundLocate: Boolean
    val highTemperatureAlarmStatus: Boolean
    val humanDetectStatus: Boolean
    fun supportLinkage(): Boolean
    val temperaturePipStatus: Boolean
    fun updateSwitchStatus(switchType: Int, switchStatus: Boolean)
    val realRadio: IntArray
    val playViewRatio: IntArray
    val isChildRobotDevice: Boolean
    val isOnline: Boolean
    val deviceStatus: Int
    val deviceType: String
    val deviceChannelNumber: Int
    val supportChannelNum: Int
    val supportApMode: Int
    fun supportPreset(): Boolean
    fun supportPtzPrivacy(): Boolean
    fun supportPtzTopBottom(): Boolean
    fun supportPtzZoom(): Boolean
    fun supportPtzLeftRight(): Boolean
    fun supportPtzPanorama(): Boolean
    fun supportPtzInfinityMode(): Boolean
    fun supportSwitchTalkMode(): Boolean
    fun supportMultilensPlay(): Int
    val isForceStreamTypeVtdu: Boolean
    val prePlaySpsType: Int
    val supportTalkType: Int
    val supportRelatedDeviceType: Int
    val streamType: Int
    fun supportCruiseTracking(): Boolean
    fun supportPrivateCloud(): Boolean
    fun supportFlowStatistics(): Boolean
    val deviceStorageStatus: String
    val deviceInfo: DeviceInfo?
    val deviceInfoEx: DeviceInfoEx?
    val vtmPbKey: Int
    val isBackupVtm: Int
    val lastFecPlaceMode: Int
    val lastFecCorrectMode: Int
    fun updateFecMode(placeMode: Int, correctMode: Int)
    fun supportChangeSafePasswd(): Int
    val localStreamPort: Int
    val localCmdPort: Int
    val localDeviceIp: String
    val deviceIP: String
    fun supportRateLimit(): Boolean
    fun supportFecCorrectModeCount(): Int
    fun supportFecCeilingCorrectType(): Int
    fun supportFecWallCorrectType(): Int
    fun supportIntelligentTrack(): Boolean
    fun supportHumanTrack(): Boolean
    val partOptimizeStatus: Boolean
    val category: String?
    val subCategory: String?
    fun supportHumanService(): Boolean
    val supportHumanService: Int
    val supportFaceService: Int
    val supportFaceFrameMark: Int
    val supportForbitAntArmy: Int
    val lastFecPtzLoc: Array<PointF>?
    fun updateFecLoc(fecLoc: Array<PointF>)
    val levelPicture: String?
    val customType: String?
    fun updateLevelPicture(levelPic: String)
    fun supportSoundLocate(): Boolean
    val offlineTime: String
    val offlineNotifyStatus: Boolean
    val supportReplaySpeed: Int
    val isShowCloudAdvertisement: Boolean
    fun updateOfflineNotifyStatus(isNotify: Boolean)
    val publicKeyVersion: Int
    val model: String?
    fun updateVtmInfo(vtmInfo: VTMInfo)
    val videoQualityInfo: List<PlayQualityInfo>
    val vtmRefreshTime: Long
    fun updateTicket(ticket: String)
    val supportReverseDirect: Int
    val deviceName: String
    val name: String?
    fun supportMicroscope(): Boolean
}
