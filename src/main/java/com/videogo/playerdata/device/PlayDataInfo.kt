/*
 * Adapts one DeviceInfo record and one CameraInfo record into the IPlayDataInfo queries a player
 * needs, and turns any absent record or field into a fixed default such as "", 0, -1 or false. The
 * DeviceInfoEx and CameraInfoEx wrappers are built from those records by updateDeviceInfo, or on
 * demand by getDeviceInfoEx and getCameraInfoEx. Many getters read the wrapper fields directly, so
 * they return defaults until one of those methods has run. FEC correction modes and four-point
 * locations are kept in maps taken from GlobalVariable, keyed by "serial:channel", and are written
 * back only by savePlayData. Several update methods change the in-memory record and then save it
 * asynchronously through saveDeviceInfo.
 */
package com.videogo.playerdata.device

import android.graphics.Bitmap
import android.graphics.PointF
import android.os.Looper
import android.text.TextUtils
import com.videogo.camera.CameraInfoEx
import com.videogo.cameralist.CameraImageLoader
import com.videogo.cameralist.CaptureImageCache
import com.videogo.data.configuration.SystemConfigRepository
import com.videogo.data.device.CameraRepository
import com.videogo.data.device.CloudInfoRepository
import com.videogo.data.device.DeviceDataSource
import com.videogo.data.device.DeviceRepository
import com.videogo.device.DeviceInfoEx
import com.videogo.device.YSDeviceCategory
import com.videogo.model.v3.configuration.SystemConfigInfo
import com.videogo.model.v3.device.CameraInfo
import com.videogo.model.v3.device.DeviceCloudInfo
import com.videogo.model.v3.device.DeviceInfo
import com.videogo.model.v3.device.VTMInfo
import com.videogo.playerdata.live.PlayQualityInfo
import com.videogo.util.GenerateFilePath
import com.videogo.util.GlobalVariable
import com.videogo.util.LogUtil
import com.videogo.util.MD5Util
import java.util.ArrayList
import java.util.HashMap
import org.json.JSONObject

internal class PlayDataInfo(deviceInfo: DeviceInfo?, cameraInfo: CameraInfo?) : IPlayDataInfo {
    /**
     * Either record may be null. The getters below guard with safe calls or explicit null checks
     * and fall back to per-method defaults, so callers should not read a default as a real device
     * value.
     */
    private var deviceInfo: DeviceInfo?
    private var cameraInfo: CameraInfo?
    private var deviceInfoEx: DeviceInfoEx? = null
    /**
     * Also null after construction. It is assigned by updateDeviceInfo or getCameraInfoEx, and
     * until then getChnlSerial, getTicket, getVtmIp and similar getters return defaults.
     */
    private var cameraInfoEx: CameraInfoEx? = null
    /**
     * Starts true. It changes only through setSoundOn, and init sets it back to true.
     */
    private var soundOn = true
    /**
     * Loaded from GlobalVariable.FEC_PLAY_MODE on first use. Each key is device serial and channel
     * joined by ":", for example "ABC123:1", and each value is "placeMode:correctMode", for
     * example "3:1".
     */
    private var fecModeMap: HashMap<String, String>? = null
    /**
     * Loaded from GlobalVariable.FEC_PTZ_LOC on first use, under the same "serial:channel" key.
     * Each value holds four "x,y" pairs joined by ":".
     */
    private var fecPtzLocMap: HashMap<String, String>? = null

    init {
        this.deviceInfo = deviceInfo
        this.cameraInfo = cameraInfo
    }

    /**
     * Resets the sound flag to on, so a reused instance does not carry over an earlier mute.
     */
    internal fun init() {
        setSoundOn(true)
    }

    /**
     * Reloads both records from local storage and swaps them in only when both lookups succeed.
     * This keeps the device record and the camera record from different loads apart. When either
     * key is missing, nothing is queried.
     */
    override fun updateData() {
        val deviceSerial = deviceInfo?.getDeviceSerial()
        val channelNo = cameraInfo?.getChannelNo()
        if (deviceSerial == null || channelNo == null) {
            return
        }
        val deviceSources = DeviceDataSource.ALL_FILTER
        // The spread operator passes the ALL_FILTER array as the varargs of getDevice. local()
        // reads the stored copy, and the cast allows a null result.
        val newInfo = DeviceRepository.getDevice(deviceSerial, *deviceSources).local() as DeviceInfo?
        val newCamera = CameraRepository.getCamera(deviceSerial, channelNo).local() as CameraInfo?
        if (newInfo != null && newCamera != null) {
            updateDeviceInfo(newInfo, newCamera)
        }
    }

    /**
     * Each argument is applied on its own: a null argument leaves that record and its wrapper
     * unchanged. Whenever a record is replaced, its Ex wrapper is rebuilt so that the wrapper
     * never describes the old record.
     */
    internal fun updateDeviceInfo(deviceInfo: DeviceInfo?, cameraInfo: CameraInfo?) {
        if (deviceInfo != null) {
            this.deviceInfo = deviceInfo
            deviceInfoEx = DeviceInfoEx.getInstance(deviceInfo)
        }
        if (cameraInfo != null) {
            this.cameraInfo = cameraInfo
            cameraInfoEx = CameraInfoEx.getInstance(cameraInfo)
        }
    }

    override fun getDeviceSmallPic(): String? {
        // Returns null when there is no prefix. Otherwise it appends "/1.png", so a prefix "p"
        // gives "p/1.png".
        val devicePicPrefix = deviceInfo?.getDevicePicPrefix() ?: return null
        return devicePicPrefix + "/1.png"
    }

    override fun getDeviceInfo(): DeviceInfo? {
        return deviceInfo
    }

    override fun getCameraInfo(): CameraInfo? {
        return cameraInfo
    }

    override fun getCameraId(): String {
        return cameraInfo?.getCameraId() ?: ""
    }

    override fun getCameraName(): String {
        return cameraInfo?.getCameraName() ?: ""
    }

    override fun getChnlSerial(): String {
        // Comes from CameraInfoEx.getDeviceID, not from cameraInfo, so it is "" until the camera
        // wrapper has been built.
        return cameraInfoEx?.getDeviceID() ?: ""
    }

    override fun getGroupId(): Int {
        // Returns -1 when there is no camera record, which sets it apart from any real group id
        // that the record could carry.
        return cameraInfo?.getGroupId() ?: -1
    }

    override fun getDeviceName(): String {
        // getDeviceName gives "" for a missing name, while getName below gives null for the same
        // case.
        return deviceInfo?.getName() ?: ""
    }

    override fun getName(): String? {
        return deviceInfo?.getName()
    }

    override fun getCategory(): String? {
        return deviceInfo?.getDeviceCategory()
    }

    override fun getSubCategory(): String? {
        // getSubCategory reads getCategory, while getCategory above reads getDeviceCategory; the
        // two are different fields.
        return deviceInfo?.getCategory()
    }

    override fun getVersion(): String {
        return deviceInfo?.getVersion() ?: ""
    }

    override fun getModel(): String? {
        return deviceInfo?.getEnumModel()?.getDisplay()
    }

    override fun getDeviceType(): String {
        return deviceInfo?.getDeviceType() ?: ""
    }

    override fun getDeviceStatus(): Int {
        // Returns 0 when there is no record, the same value the record itself could hold.
        return deviceInfo?.getStatus() ?: 0
    }

    override fun getOfflineTime(): String {
        return deviceInfo?.getOfflineTime() ?: ""
    }

    override fun getLevelPicture(): String? {
        return deviceInfo?.getStatusInfo()?.getLevelPicUrl()
    }

    override fun getDeviceChannelNumber(): Int {
        return deviceInfo?.getChannelNumber() ?: 0
    }

    override fun supportSwitchTalkMode(): Boolean {
        // Flag getters of this form are true only when the field equals exactly 1. A missing
        // record, a missing supports object or any other value gives false.
        return deviceInfo?.getSupports()?.getSupportSwitchTalkmode() == 1
    }

    override fun getBatteryPercent(): Int {
        // Returns 100 when the value is missing. getDeviceBatteryStatus reads the same field but
        // returns 1, and getBatteryLevel returns -1.
        return deviceInfo?.getStatusInfo()?.getBatteryStatus() ?: 100
    }

    override fun supportPlayLimitBuy(): Boolean {
        // A null record gives a null category, which differs from every listed value, so the
        // result is true in that case.
        val deviceCategory = deviceInfo?.getYsDeviceCategory()
        return deviceCategory != YSDeviceCategory.CatEye && deviceCategory != YSDeviceCategory.DoorBell && deviceCategory != YSDeviceCategory.AlarmBox && deviceCategory != YSDeviceCategory.Watch && deviceCategory != YSDeviceCategory.ChildRobot && deviceCategory != YSDeviceCategory.PetFeeder && deviceCategory != YSDeviceCategory.VideoLock

    }

    override fun getSupportResolution(): String {
        return deviceInfo?.getSupports()?.getSupportResolution() ?: ""
    }

    override fun getDeviceInfoRealRatio(): Float {
        // The default 0.5625 equals 9 / 16.
        return deviceInfo?.getSupports()?.getDeviceInfoRealRatio() ?: 0.5625f
    }

    override fun getSupportTalkType(): Int {
        return deviceInfo?.getSupports()?.getSupportTalk() ?: 0
    }

    override fun supportDefence(): Boolean {
        return deviceInfo?.getSupports()?.getSupportDefence() == 1
    }

    override fun supportRateLimit(): Boolean {
        return deviceInfo?.getSupports()?.getSupportRateLimit() == 1
    }

    override fun supportCruiseTracking(): Boolean {
        return deviceInfo?.getSupports()?.getSupportCruiseTraking() == 1
    }

    override fun isOnPrivacy(): Boolean {
        return deviceInfo?.getPrivacyStatus() == 1
    }

    override fun isLightOn(): Boolean {
        return deviceInfo?.getSecurityLightStatus() == 1
    }

    override fun getStreamType(): Int {
        // Reads the camera wrapper, so it returns 0 until getCameraInfoEx or updateDeviceInfo has
        // built that wrapper.
        return cameraInfoEx?.getStreamType() ?: 0
    }

    override fun isCatEyeDevice(): Boolean {
        return deviceInfo?.getYsDeviceCategory() == YSDeviceCategory.CatEye
    }

    override fun getDeviceBatteryStatus(): Int {
        return deviceInfo?.getStatusInfo()?.getBatteryStatus() ?: 1
    }

    override fun isMobileType(): Boolean {
        val netType = deviceInfo?.getWifiInfo()?.getNetType()
        // Needs an exact, case-sensitive match with "4G". A null net type gives false.
        return netType == "4G"
    }

    override fun supportMultilensPlay(): Int {
        return deviceInfo?.getSupports()?.getSupportMultilensPlay() ?: 0
    }

    override fun isEncrypt(): Int {
        return deviceInfoEx?.getIsEncrypt() ?: 0
    }

    override fun supportHumanService(): Boolean {
        return deviceInfo?.getSupports()?.getSupportHumanService() == 1
    }

    override fun getSupportHumanService(): Int {
        return deviceInfo?.getSupports()?.getSupportHumanService() ?: 0
    }

    override fun getSupportBatteryManage(): Int {
        return deviceInfo?.getSupports()?.getSupportBatteryManage() ?: 0
    }

    override fun getSupportBatteryNum(): Int {
        return deviceInfo?.getSupports()?.getSupportBatteryNum() ?: 0
    }

    override fun isOnSleepMode(): Boolean {
        return deviceInfo?.getDeviceSleepStatus() == 1
    }

    override fun getCloudExpireDay(): Int {
        val cloudInfo = cameraInfo?.getCloudInfo()
        return cloudInfo?.getValidDays() ?: -1
    }

    /**
     * The ext field is a JSON string. The result is its "usingTryService" boolean, and false when
     * cloud info is missing, ext is empty, or parsing fails.
     */
    override fun getCloudTrialStatus(): Boolean {
        val cloudInfo = cameraInfo?.getCloudInfo()
        if (cloudInfo != null) {
            val ext = cloudInfo.getExt()
            if (TextUtils.isEmpty(ext)) {
                return false
            }
            try {
                val `object` = JSONObject(ext)
                // getBoolean throws when the key is missing or cannot be read as a boolean. The
                // catch below turns that into false.
                val usingTryService = `object`.getBoolean("usingTryService")
                return usingTryService
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }

    /**
     * Uses the cloud info attached to the camera first. Only when that is absent does it read the
     * local cloud-info repository.
     */
    override fun getCloudStatus(): Int {
        var cloudInfo = cameraInfo?.getCloudInfo()
        if (cloudInfo == null) {
            //无云存储数据缓存时默认获取一次
            val deviceSerial = cameraInfo?.getDeviceSerial()
            // Channel 1 is used when the camera record or its channel number is missing. The
            // serial may still be null here.
            val channelNo = cameraInfo?.getChannelNo() ?: 1
            cloudInfo = CloudInfoRepository.getCloudInfo(deviceSerial, channelNo).local() as DeviceCloudInfo?
        }
        val status = cloudInfo?.getStatus() ?: -1
        // Status 3 is reported as 1, and every other value passes through unchanged. With no cloud
        // info anywhere, the result is -1.
        return if (status == 3) 1 else status
    }

    override fun isExperience(): Boolean {
        return deviceInfo?.isExperience() ?: false
    }

    override fun isYsDevice(): Boolean {
        // A null record gives a null category, which is not UnKnown, so this returns true with no
        // device record.
        return deviceInfo?.getYsDeviceCategory() != YSDeviceCategory.UnKnown
    }

    override fun supportChangeSafePasswd(): Int {
        return deviceInfoEx?.getSupportChangeSafePasswd() ?: 0
    }

    override fun isOnline(): Boolean {
        return deviceInfo?.isOnline() ?: false
    }

    override fun getShareStatus(): Int {
        return cameraInfo?.getIsShared() ?: 0
    }

    override fun isShare(): Boolean {
        return deviceInfo?.isShare() ?: false
    }

    /**
     * Devices that are not shared always have permission. A shared device is refused when its
     * camera wrapper's remote-play permission is not 1, or when its share status is 4. If the
     * wrapper is not built, only the share-status check applies.
     */
    override fun hasPlaybackPermission(): Boolean {
        if (!isShare()) {
            return true
        }
        if (cameraInfoEx != null && cameraInfoEx!!.getRemotePlayPermission() != 1) {
            return false
        }
        return getShareStatus() != 4
    }

    override fun getCameraCover(cache: Boolean): Bitmap? {
        // Returns the cached cover at once when there is one. With cache = true, a cache miss
        // returns null and no load is tried.
        var bitmap = CaptureImageCache.getCoverCache(cameraInfo)
        if (bitmap == null && !cache) {
            // On the main thread it returns null instead of calling the loader. Only off the main
            // thread does loadCameraCoverSync run.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // TODO 回调
                return null
            } else {
                bitmap = CameraImageLoader.INSTANCE.loadCameraCoverSync(cameraInfo)
            }
        }
        return bitmap
    }

    /**
     * Maps the disk-state string to a single code. Null or empty gives "-1", and a string with
     * none of the tested digits gives "9".
     */
    override fun getDeviceStorageStatus(): String {
        val diskState = deviceInfo?.getStatusInfo()?.getDiskState()
        if (diskState.isNullOrEmpty()) {
            return "-1"
        }
        // Digits are tested in the order 0, 1, 2, 3, 9, and the first one found wins. For example,
        // "21" contains "1" before "2" is tested, so it gives "1".
        if (diskState.contains("0")) {
            return "0"
        } else if (diskState.contains("1")) {
            return "1"
        } else if (diskState.contains("2")) {
            return "2"
        } else if (diskState.contains("3")) {
            return "3"
        } else if (diskState.contains("9")) {
            return "9"
        } else {
            return "9"
        }
    }

    override fun getDeviceInfoEx(): DeviceInfoEx? {
        // Builds the wrapper on first request from whatever deviceInfo holds at that moment.
        // updateDeviceInfo replaces it later.
        if (deviceInfoEx == null) {
            deviceInfoEx = DeviceInfoEx.getInstance(deviceInfo)
        }
        return deviceInfoEx
    }

    override fun getDeviceAliveTime(): Int {
        if (deviceInfo == null) {
            return 0
        }
        // Returns 0 when auto-sleep status is 0. Otherwise it returns the status info's keep-alive
        // time, and 0 when that is missing.
        return if (deviceInfo!!.getAutoSleepStatus() == 0) 0 else deviceInfo!!.getStatusInfo()?.getKeepAliveTime() ?: 0
    }

    override fun getKeepAliveTime(): Int {
        // Gives the same result as getDeviceAliveTime. With a null record, the safe calls below
        // return 0.
        if (deviceInfo != null && deviceInfo!!.getAutoSleepStatus() == 0) {
            return 0
        }
        return deviceInfo?.getStatusInfo()?.getKeepAliveTime() ?: 0
    }

    override fun getCameraInfoEx(): CameraInfoEx? {
        if (cameraInfoEx == null) {
            cameraInfoEx = CameraInfoEx.getInstance(cameraInfo)
        }
        return cameraInfoEx
    }

    override fun isPetFeeder(): Boolean {
        return deviceInfo?.getYsDeviceCategory() == YSDeviceCategory.PetFeeder
    }

    override fun getBatteryLevel(): Int {
        // Offline devices always report -1, whatever battery value is stored.
        return if (isOnline()) deviceInfo?.getStatusInfo()?.getBatteryStatus() ?: -1 else -1
    }

    override fun isForceStreamTypeVtdu(): Boolean {
        return cameraInfoEx?.isForceStreamTypeVtdu() ?: false
    }

    override fun getTicket(): String? {
        return cameraInfoEx?.getTicket()
    }

    override fun getVtmIp(): String {
        return cameraInfoEx?.getVtmIp() ?: ""
    }

    override fun getVtmRefreshTime(): Long {
        // The default is 1800 * 1000, that is 1,800,000.
        return cameraInfoEx?.getVtmRefreshTime() ?: 1800 * 1000L
    }

    /**
     * Converts each stream-type and video-level pair into a PlayQualityInfo in source order. A
     * missing list gives an empty list, not null.
     */
    override fun getVideoQualityInfo(): List<PlayQualityInfo> {
        val videoQualityInfos = cameraInfo?.getVideoQualityInfos()
        if (videoQualityInfos == null) {
            return emptyList()
        }
        val result = ArrayList<PlayQualityInfo>()
        for (info in videoQualityInfos) {
            val streamType = info.getStreamType()
            val videoLevel = info.getVideoLevel()
            val playQualityInfo = PlayQualityInfo(streamType, videoLevel)
            result.add(playQualityInfo)
        }
        return result
    }

    override fun getVtmPort(): Int {
        return cameraInfoEx?.getVtmPort() ?: 0
    }

    override fun getVtmPbKey(): Int {
        return deviceInfoEx?.getVtmPbKey() ?: 0
    }

    override fun getPublicKeyVersion(): Int {
        return cameraInfoEx?.getPublicKeyInfo()?.getVersion() ?: 0
    }

    override fun getDecodeKey(): ByteArray? {
        return cameraInfoEx?.getPublicKeyInfo()?.getDecodeKey()
    }

    override fun getPrePlaySpsType(): Int {
        // Returns 9 when the device wrapper is not built.
        return deviceInfoEx?.getPrePlaySpsType() ?: 9
    }

    override fun getStreamBizUrl(): String {
        return cameraInfo?.getStreamBizUrl() ?: ""
    }

    override fun getStreamPort(): Int {
        return deviceInfoEx?.getStreamPort() ?: 0
    }

    override fun getCmdPort(): Int {
        return deviceInfoEx?.getCmdPort() ?: 0
    }

    override fun getShareFriendCount(): Int {
        return cameraInfo?.getShareInfo()?.getShareFriendCount() ?: 0
    }

    override fun getShareServiceCount(): Int {
        return cameraInfo?.getShareInfo()?.getServiceCount() ?: 0
    }

    override fun getShareName(): String {
        return cameraInfo?.getInviterName() ?: ""
    }

    override fun isSupportSeekPlayback(): Boolean {
        return deviceInfo?.getSupports()?.getSupportSeekPlayback() == 1
    }

    /**
     * Returns false with no record or when auto-sleep status is 0. Otherwise the answer is bit 0
     * of the special-business flags.
     */
    override fun playbackKeepAlive(): Boolean {
        val info: DeviceInfo = deviceInfo ?: return false
        if (info.getAutoSleepStatus() == 0) {
            return false
        }
        val bus = deviceInfo?.getStatusInfo()?.getOptionals()?.getSpecialBusiness() ?: 0
        // Only bit 0 matters here. For example, 3 gives true and 2 gives false.
        return bus and 1 == 1
    }

    /**
     * A camera wrapper that forces the VTDU stream type turns pre-P2P off. Without a built
     * wrapper, the decision goes straight to isPreP2PEnable.
     */
    override fun checkPreP2PRealPlay(): Boolean {
        //强制走VTDU
        if (cameraInfoEx != null && cameraInfoEx!!.isForceStreamTypeVtdu()) {
            return false
        }
        return isPreP2PEnable()
    }

    override fun isPreP2PEnable(): Boolean {
        // Reads the locally stored system config, and the cast expects it to be non-null. Both the
        // global P2P switch and the device's pre-P2P support must be 1.
        val systemConfig = SystemConfigRepository.getSystemConfig().local() as SystemConfigInfo
        val p2pEnable = systemConfig.getEnableP2P() == 1
        LogUtil.debugLog("DeviceInfo", getPlayDeviceSerial().toString() + " isP2pEnable: " + p2pEnable + " getSupportPreP2P: " + getSupportPreP2P())
        return p2pEnable && getSupportPreP2P() == 1
    }

    override fun getSupportPreP2P(): Int {
        return deviceInfoEx?.getSupportPreP2P() ?: 0
    }

    override fun getPlayDeviceSerial(): String {
        return deviceInfo?.getDeviceSerial() ?: ""
    }

    override fun getPlayChannelNo(): Int {
        return cameraInfo?.getChannelNo() ?: 0
    }

    /**
     * When local is false, nothing is saved. sync = true blocks on local(), and sync = false uses
     * asyncLocal(null). The update methods in this class pass (true, false).
     */
    override fun saveDeviceInfo(local: Boolean, sync: Boolean) {
        if (local) {
            if (sync) {
                DeviceRepository.saveDevice(deviceInfo, *DeviceDataSource.ALL_FILTER).local()
            } else {
                DeviceRepository.saveDevice(deviceInfo, *DeviceDataSource.ALL_FILTER).asyncLocal(null)
            }
        }
    }

    /**
     * Starts from 16:9. It then uses the "width-height" support string and, on FEC devices, the
     * last correction mode.
     */
    override fun getPlayViewRatio(): IntArray {
        var mDeviceViewRatioWidth = 16
        var mDeviceViewRatioHeight = 9
        // For example, "4-3" splits into ["4", "3"]. Trailing empty parts are dropped, so "4-3-"
        // gives the same two parts.
        val resolutions = deviceInfo?.getSupports()?.getSupportResolution()?.split("-".toRegex())
            ?.dropLastWhile { it.isEmpty() }?.toTypedArray()
        try {
            if (resolutions != null) {
                val width = resolutions[0]
                val height = resolutions[1]
                // A zero on either side keeps the 16:9 default. For example, "0-9" still gives
                // 16:9.
                if (width.toInt() != 0 && height.toInt() != 0) {
                    mDeviceViewRatioWidth = width.toInt()
                    mDeviceViewRatioHeight = height.toInt()
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        // Applies only when both the ceiling and wall correction types are non-zero. Correction
        // mode 0 forces 1:1, modes 2 and 8 force 16:9, and any other mode keeps the parsed ratio.
        if (supportFecCeilingCorrectType() != 0 && supportFecWallCorrectType() != 0) {
            val lastFecCorrectMode = getLastFecCorrectMode()
            if (lastFecCorrectMode == 0) {
                mDeviceViewRatioWidth = 1
                mDeviceViewRatioHeight = 1
            } else if (lastFecCorrectMode == 2 || lastFecCorrectMode == 8) {
                mDeviceViewRatioHeight = 9
                mDeviceViewRatioWidth = 16
            }
        }
        return intArrayOf(mDeviceViewRatioWidth, mDeviceViewRatioHeight)
    }

    /**
     * Uses the same parsing as getPlayViewRatio but never applies the FEC override. It returns the
     * ratio from the support string, or 16:9.
     */
    override fun getRealRadio(): IntArray {
        var mStreamRatioWidth = 16
        var mStreamRatioHeight = 9
        val resolutions = deviceInfo?.getSupports()?.getSupportResolution()?.split("-".toRegex())
            ?.dropLastWhile { it.isEmpty() }?.toTypedArray()
        try {
            if (resolutions != null) {
                val width = resolutions[0]
                val height = resolutions[1]
                if (width.toInt() != 0 && height.toInt() != 0) {
                    mStreamRatioWidth = width.toInt()
                    mStreamRatioHeight = height.toInt()
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return intArrayOf(mStreamRatioWidth, mStreamRatioHeight)
    }

    override fun getLocalCmdPort(): Int {
        return deviceInfoEx?.getLocalCmdPort() ?: 0
    }

    override fun getLocalStreamPort(): Int {
        return deviceInfoEx?.getLocalStreamPort() ?: 0
    }

    override fun getLocalDeviceIp(): String {
        return deviceInfoEx?.getLocalDeviceIp() ?: ""
    }

    override fun getDeviceIP(): String {
        return deviceInfoEx?.getDeviceIP() ?: ""
    }

    /**
     * True only when temperature picture-in-picture is supported, the device is not shared, and
     * the global switch map holds Boolean true for this serial. A missing or non-Boolean entry
     * gives false.
     */
    override fun getTemperaturePipStatus(): Boolean {
        if (deviceInfo != null) {
            val supports = deviceInfo!!.getSupports()
            if (supports != null) {
                val pip = supports.getSupportTemperaturePip() == 1
                if (pip && !isShare()) {
                    return GlobalVariable.SWITCH_TEMP_PATTERN_PIC_IN_PIC.get().get(getPlayDeviceSerial()) as? Boolean == true
                }
            }
        }
        return false;
    }

    /**
     * Both the support flag and the alarm status must be 1.
     */
    override fun getHighTemperatureAlarmStatus(): Boolean {
        var isHighTAlarmOpen = false;
        if (deviceInfo != null) {
            val supports = deviceInfo!!.getSupports()
            if (supports != null) {
                isHighTAlarmOpen = supports.getSupportHighTemperatureAlarm() == 1
                if (isHighTAlarmOpen) {
                    isHighTAlarmOpen =
                        deviceInfo!!.getTemperatureAlarmStatus() == 1
                }
            }
        }
        return isHighTAlarmOpen
    }

    override fun isTalkPriorToPtz(): Boolean {
        return deviceInfo?.getSupports()?.getSupportTalkPriorToPtz() == 1
    }

    /**
     * Needs support and the optimize status both equal to 1, and the device must not be shared.
     */
    override fun getPartOptimizeStatus(): Boolean {
        var isPartOptimizeOpen = false;
        if (deviceInfo != null) {
            val supports = deviceInfo!!.getSupports()
            if (supports != null) {
                isPartOptimizeOpen = supports.getSupportPartialImageOptimize() == 1
                if (isPartOptimizeOpen) {
                    isPartOptimizeOpen =
                        deviceInfo!!.getPartialImageOptimize() == 1
                    if (isPartOptimizeOpen && !isShare()) {
                        return true
                    }
                }
            }
        }
        return false
    }

    override fun supportLinkage(): Boolean {
        return deviceInfo?.getSupports()?.getSupportLinkage() == 1
    }

    override fun supportPreset(): Boolean {
        return deviceInfo?.getSupports()?.getSupportPreset() == 1
    }

    override fun supportPtzLeftRight(): Boolean {
        return deviceInfo?.getSupports()?.getSupportPtzLeftRight() == 1
    }

    override fun supportPtzTopBottom(): Boolean {
        return deviceInfo?.getSupports()?.getSupportPtzTopBottom() == 1
    }

    override fun supportPtzZoom(): Boolean {
        return deviceInfo?.getSupports()?.getSupportPtzZoom() == 1
    }

    // Stored value is "placeMode:correctMode"
    override fun getLastFecCorrectMode(): Int {
        if (fecModeMap == null) {
            fecModeMap = GlobalVariable.FEC_PLAY_MODE.get()
        }
        val fecPlayMode = fecModeMap?.get(getPlayDeviceSerial() + ":" + getPlayChannelNo())
        if (fecPlayMode != null) {
            val split =
                fecPlayMode.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // Needs exactly two parts. A value "3" falls through to the default, and "3:x" throws
            // NumberFormatException, which is caught and also falls through.
            if (split.size == 2) {
                try {
                    return split[1].toInt()
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }
        }
        // No saved mode: derive a default from the supported correction types
        var defaultType: Int
        // The bits are tested in a fixed order: ceiling 0x10, 8, 2, 4, 1, then wall 0x10, 0x20,
        // 0x40, 8, 4, 1, and the first match wins. For example, ceiling 6 has no 0x10 or 8 but has
        // 2, so the result is 1. Ceiling 0 with wall 0x20 gives 8.
        val ceilingCorrectType = supportFecCeilingCorrectType()
        val wallCorrectType = supportFecWallCorrectType()
        // When both types are 0, or none of the tested bits is set, the result is -1.
        if (ceilingCorrectType > 0 || wallCorrectType > 0) {
            if (ceilingCorrectType and 0x10 == 0x10) {
                defaultType = 3
            } else if (ceilingCorrectType and 8 == 8) {
                defaultType = -1
            } else if (ceilingCorrectType and 2 == 2) {
                defaultType = 1
            } else if (ceilingCorrectType and 4 == 4) {
                defaultType = 2
            } else if (ceilingCorrectType and 1 == 1) {
                defaultType = 0
            } else if (wallCorrectType and 0x10 == 0x10) {
                defaultType = 3
            } else if (wallCorrectType and 0x20 == 0x20) {
                defaultType = 8
            } else if (wallCorrectType and 0x40 == 0x40) {
                defaultType = 9
            } else if (wallCorrectType and 8 == 8) {
                defaultType = -1
            } else if (wallCorrectType and 4 == 4) {
                defaultType = 2
            } else if (wallCorrectType and 1 == 1) {
                defaultType = 0
            } else {
                defaultType = -1
            }
        } else {
            defaultType = -1
        }
        return defaultType
    }

    /**
     * Changes only the in-memory map, under the "serial:channel" key. The change reaches
     * GlobalVariable only when savePlayData runs. Without a camera record, it does nothing.
     */
    override fun updateFecMode(placeMode: Int, correctMode: Int) {
        if (cameraInfo == null) {
            return
        }
        if (fecModeMap == null) {
            fecModeMap = GlobalVariable.FEC_PLAY_MODE.get()
        }
        fecModeMap?.put(getPlayDeviceSerial() + ":" + getPlayChannelNo(), "$placeMode:$correctMode")
    }

    /**
     * Reads the first part of the stored "placeMode:correctMode" value, with the same two-part
     * rule as getLastFecCorrectMode. For example, "3:1" gives 3.
     */
    override fun getLastFecPlaceMode(): Int {
        if (fecModeMap == null) {
            fecModeMap = GlobalVariable.FEC_PLAY_MODE.get()
        }
        val fecPlayMode = fecModeMap?.get(getPlayDeviceSerial() + ":" + getPlayChannelNo())
        if (fecPlayMode != null) {
            val split =
                fecPlayMode.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (split.size == 2) {
                try {
                    return split[0].toInt()
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }
        }
        // With no usable saved value, the result is 3 when any ceiling correction type is
        // supported and 1 otherwise.
        var playPosition: Int
        if (supportFecCeilingCorrectType() > 0) {
            playPosition = 3
        } else {
            playPosition = 1
        }
        return playPosition
    }

    /**
     * Parses the stored "x,y:x,y:x,y:x,y" string into four points. It returns null without a
     * camera record, without a stored value, when the value does not have exactly four segments,
     * or when any number fails to parse.
     */
    override fun getLastFecPtzLoc(): Array<PointF>? {
        if (fecPtzLocMap == null) {
            fecPtzLocMap = GlobalVariable.FEC_PTZ_LOC.get()
        }
        if (cameraInfo == null) {
            return null
        }
        val fecLoc = fecPtzLocMap?.get(getPlayDeviceSerial() + ":" + getPlayChannelNo())
        if (fecLoc != null) {
            val array = fecLoc.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (array.size == 4) {
                try {
                    val points = Array<PointF>(4) { PointF() }
                    for (i in 0..3) {
                        val a = array[i].split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        val point = points[i]
                        // A segment that does not split into exactly two parts leaves its point at
                        // (0, 0) instead of failing the whole result.
                        if (a.size == 2) {
                            val x = a[0].toFloat()
                            val y = a[1].toFloat()
                            point.x = x
                            point.y = y
                        }
                    }
                    return points
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return null
    }

    /**
     * Ignores arrays that do not have exactly four points. For example, points (1,2), (3,4),
     * (5,6), (7,8) are stored as "1.0,2.0:3.0,4.0:5.0,6.0:7.0,8.0", which getLastFecPtzLoc reads
     * back.
     */
    override fun updateFecLoc(points: Array<PointF>) {
        if (cameraInfo == null || points.size != 4) {
            return
        }
        val data = StringBuilder()
        for (i in 0..3) {
            data.append(points[i].x)
            data.append(",")
            data.append(points[i].y)
            if (i != 3) {
                data.append(":")
            }
        }
        if (fecPtzLocMap == null) {
            fecPtzLocMap = GlobalVariable.FEC_PTZ_LOC.get()
        }
        fecPtzLocMap?.put(getPlayDeviceSerial() + ":" + getPlayChannelNo(), data.toString())
    }

    /**
     * Call this after updateFecMode or updateFecLoc to write the maps back through GlobalVariable.
     * A map that was never loaded is not written, so the stored value for that map is left as it
     * is.
     */
    override fun savePlayData() {
        if (fecModeMap != null) {
            GlobalVariable.FEC_PLAY_MODE.set(fecModeMap)
        }
        if (fecPtzLocMap != null) {
            GlobalVariable.FEC_PTZ_LOC.set(fecPtzLocMap)
        }
    }

    override fun getPassword(): String? {
        return deviceInfoEx?.getPassword()
    }

    /**
     * Never shows for shared cameras (share status other than 0), or when status info marks the
     * device as encrypted. Otherwise it needs a non-empty stored encryptPwd that equals
     * MD5Util.getTwiceMD5String of the password held by the device wrapper.
     */
    override fun needShowSecurityTip(): Boolean {
        if (getShareStatus() != 0) {
            return false
        }
        val statusInfo = getDeviceInfo()?.getStatusInfo()
        if (statusInfo != null && statusInfo.getIsEncrypt() == 1) {
            return false
        }
        val deviceEncryptPwd = getDeviceInfo()?.getStatusInfo()?.getEncryptPwd()
        if (TextUtils.isEmpty(deviceEncryptPwd)) {
            return false
        }
        val encryptPwd = getDeviceInfo()?.getStatusInfo()?.getEncryptPwd()
        // getDeviceInfoEx builds the wrapper if needed, so this comparison still works on a fresh
        // instance.
        val deviceEncryptPwd1 = getDeviceInfoEx()?.getPassword()
        return TextUtils.equals(encryptPwd, MD5Util.getTwiceMD5String(deviceEncryptPwd1))
    }

    /**
     * Uses the field directly, so the call is dropped when the wrapper has not been built yet.
     */
    override fun setPassword(password: String) {
        deviceInfoEx?.setPassword(password)
    }

    override fun isDecryptPassword(): Boolean {
        return getDeviceInfoEx()?.isDecryptPassword() ?: false
    }

    /**
     * Shown only for a non-shared, online device whose disk state contains "1" or "2", and only
     * while its serial is not in the global storage-check set.
     */
    override fun needToShowSdFormatDialog(): Boolean {
        if (deviceInfo == null || isShare()) {
            return false
        }
        val checkSet = GlobalVariable.STORAGE_CHECK_SET.get()
        if (deviceInfo != null && deviceInfo!!.isOnline() && deviceInfo!!.getStatusInfo() != null) {
            val disk = deviceInfo!!.getStatusInfo()?.getDiskState()
            if (disk != null && (disk.contains("2") || disk.contains("1"))) {
                return !checkSet.contains(deviceInfo!!.getDeviceSerial())
            }
        }
        return false
    }

    override fun playSuperChannelNo(): Int? {
        return deviceInfo?.getStatusInfo()?.getSuperDeviceChannelNo()
    }

    override fun playSuperDeviceSerial(): String? {
        return deviceInfo?.getStatusInfo()?.getSuperDeviceSerial()
    }

    /**
     * Dropped when the camera wrapper is not built.
     */
    override fun updateTicket(ticket: String) {
        cameraInfoEx?.setTicket(ticket)
    }

    /**
     * Updates the record and its wrapper, then saves the camera record. The save is skipped when
     * there is no camera record.
     */
    override fun updateVtmInfo(vtmInfo: VTMInfo) {
        cameraInfo?.setVtmInfo(vtmInfo)
        cameraInfoEx?.setVTMInfo(vtmInfo)
        if (cameraInfo != null)
            CameraRepository.saveCamera(cameraInfo!!)
    }

    override fun setSoundOn(soundOn: Boolean) {
        this.soundOn = soundOn
    }

    override fun getSoundOn(): Boolean {
        return soundOn
    }

    override fun getEncryptPwd(): String? {
        return deviceInfoEx?.getEncryptPwd()
    }

    override fun isChildRobotDevice(): Boolean {
        return deviceInfo?.getYsDeviceCategory() == YSDeviceCategory.ChildRobot
    }

    override fun isFaceMarkerEnable(): Boolean {
        return deviceInfo?.getStatusInfo()?.isFaceMarkerEnable() ?: false
    }

    override fun getSupportFaceFrameMark(): Int {
        return deviceInfo?.getSupports()?.getSupportFaceFrameMark() ?: 0
    }

    override fun getSupportForbitAntArmy(): Int {
        return deviceInfoEx?.getSupportForbitAntArmy() ?: 0
    }

    override fun supportRemoteAuthRandCode(): Boolean {
        return deviceInfo?.getSupports()?.getSupportRemoteAuthRandcode() == 1
    }

    override fun supportRemoteQuiet(): Boolean {
        return deviceInfo?.getSupports()?.getSupportRemoteQuiet() == 1
    }

    override fun supportPtzPrivacy(): Boolean {
        return deviceInfo?.getSupports()?.getSupportPtzPrivacy() == 1
    }

    override fun getSupportSdFrameQuickplay(): Int {
        return deviceInfo?.getSupports()?.getSupportSdFrameQuickplay() ?: 0
    }

    override fun supportLeaveMessage(): Boolean {
        return deviceInfo?.getSupports()?.getSupportMessage() == 1
    }

    override fun supportListPlay(): Boolean {
        return deviceInfo?.getSupports()?.getSupportListPlay() == 1
    }

    override fun supportPlaybackAsyn(): Boolean {
        return deviceInfo?.getSupports()?.getSupportPlaybackAsyn() == 1
    }

    override fun supportSsl(): Boolean {
        return deviceInfo?.getSupports()?.getSupportSsl() == 1
    }

    override fun isOnSoundLocate(): Boolean {
        return deviceInfo?.getSoundLocalizationStatus() == 1
    }

    override fun supportSoundLocate(): Boolean {
        // Reads the same support field as supportSsl.
        return deviceInfo?.getSupports()?.getSupportSsl() == 1
    }

    override fun getSupportRelatedDeviceType(): Int {
        return deviceInfo?.getSupports()?.getSupportRelatedDevice() ?: 0
    }

    /**
     * True only when disk support is 1 and the category is UnKnown, DVR, Router, RouterW3,
     * RouterW5 or VideoBox. With no record, it returns false.
     */
    override fun isHardDisk(): Boolean {
        if (deviceInfo != null) {
            val ysDeviceCategory = deviceInfo!!.getYsDeviceCategory()
            val supports = deviceInfo!!.getSupports()
            if (supports.getSupportDisk() == 1 && (ysDeviceCategory == YSDeviceCategory.UnKnown
                        || ysDeviceCategory == YSDeviceCategory.DVR || ysDeviceCategory == YSDeviceCategory.Router
                        || ysDeviceCategory == YSDeviceCategory.RouterW3 || ysDeviceCategory == YSDeviceCategory.RouterW5
                        || ysDeviceCategory == YSDeviceCategory.VideoBox
                ))
                return true
        }
        return false
    }

    override fun getSupportReplaySpeed(): Int {
        return deviceInfo?.getSupports()?.getSupportReplaySpeed() ?: 0
    }

    override fun supportIntelligentTrack(): Boolean {
        return deviceInfo?.getSupports()?.getSupportIntelligentTrack() == 1
    }

    override fun supportSmartStatistics(): Boolean {
        return deviceInfo?.getSupports()?.getSupportSmartStatistics() == 1
    }

    override fun supportPtzPanorama(): Boolean {
        return deviceInfo?.getSupports()?.getSupportFullScreenPtz() == 1
    }

    override fun supportCloud(): Boolean {
        // A missing record or supports object gives null on both sides, and null != 0 is true, so
        // this returns true in that case.
        return deviceInfo?.getSupports()?.getSupportCloud() != 0
                && deviceInfo?.getSupports()?.getSupportCloudVersion() != 0
    }

    override fun supportPrivateCloud(): Boolean {
        val optionals = deviceInfo?.getStatusInfo()?.getOptionals()
        // Reads whether a related serial is present in the optional status fields. A null or empty
        // value gives false.
        val pRelSerial = optionals?.getPRelSerial()
        return !TextUtils.isEmpty(pRelSerial)
    }

    override fun supportCloudVersion(): Int {
        return deviceInfo?.getSupports()?.getSupportCloudVersion() ?: -1
    }

    override fun supportHumanTrack(): Boolean {
        return deviceInfo?.getSupports()?.getSupportHumanTracking() == 1
    }

    override fun isOnHumanTrack(): Boolean {
        return deviceInfo?.getHumanTrackingStatus() == 1
    }

    override fun supportFlowStatistics(): Boolean {
        return deviceInfo?.getSupports()?.getSupportFlowStatistics() == 1
    }

    override fun supportMicroscope(): Boolean {
        return deviceInfo?.getSupports()?.getSupportMicroscope() == 1
    }

    override fun getSupportApMode(): Int {
        return deviceInfo?.getSupports()?.getSupportApMode() ?: 0
    }

    override fun supportAlarmLight(): Boolean {
        return deviceInfo?.getSupports()?.getSupportAlarmLight() == 1
    }

    override fun supportPtzInfinityMode(): Boolean {
        return deviceInfo?.getSupports()?.getSupportPtzHorizontal360() == 1
    }

    override fun supportActiveDefence(): Int {
        return deviceInfo?.getSupports()?.getSupportActiveDefence() ?: 0
    }

    override fun supportSmartDistribution(): Boolean {
        return deviceInfo?.getSupports()?.getSupportSmartDistribution() == 1
    }

    override fun getSmartDistributionStatus(): Int {
        return deviceInfo?.getSmartDistributionStatus() ?: 0
    }

    override fun getSupportNatPass(): Int {
        return deviceInfoEx?.getSupportNatPass() ?: 0
    }

    override fun getDeviceNatType(): Int {
        return deviceInfo?.getConnectionInfo()?.getNatType() ?: 0
    }

    override fun getSupportNewTalk(): Int {
        return deviceInfoEx?.getSupportNewTalk() ?: 0
    }

    override fun getSupportReverseDirect(): Int {
        return deviceInfoEx?.getSupportReverseDirect() ?: 0
    }

    override fun isHighRisk(): Boolean {
        // A missing record counts as level 0, and only a positive level is high risk.
        val riskLevel = deviceInfo?.getRiskLevel() ?: 0
        return riskLevel > 0
    }

    override fun getSupportChannelNum(): Int {
        return deviceInfoEx?.getSupportChannelNum() ?: 0
    }

    override fun getSupportFaceService(): Int {
        val faceInfo = deviceInfo?.getFaceInfo()
        // Returns -3 when there is no face info.
        return faceInfo?.getFaceServiceStatus() ?: -3
    }

    /**
     * The alarm-light key comes first. Otherwise, FEC devices get the FEC key with both types
     * appended, so ceiling 3 and wall 0 give the key + "-3-0". Everything else gets null.
     */
    override fun getRecordFileKey(): String? {
        return if (supportAlarmLight()) {
            GenerateFilePath.ALARMLIGHT_FILE_NAME_KEY
        } else {
            if (supportFecCeilingCorrectType() > 0 || supportFecWallCorrectType() > 0) {
                GenerateFilePath.FEC_DYNAMIC_FILE_NAME_KEY + "-" + supportFecCeilingCorrectType() + "-" + supportFecWallCorrectType()
            } else {
                null
            }
        }
    }

    override fun isShowCloudAdvertisement(): Boolean {
        // Experience and shared devices never show it. Otherwise it shows when expiry days are 7
        // or fewer, or when cloud status is 2 or -1. With no cloud info, expiry days are -1, so it
        // shows. getCloudStatus may read the repository on each of its two calls.
        return if (isExperience() || isShare()) false else getCloudExpireDay() <= 7 || getCloudStatus() == 2 || getCloudStatus() == -1
    }

    override fun isSupportNewSearchRecords(): Int {
        return deviceInfo?.getSupports()?.getSupportNewSearchRecords() ?: 0
    }

    override fun supportFeatureTrack(): Boolean {
        return deviceInfo?.getSupports()?.getSupportFeatureTrack() == 1
    }

    override fun supportFilter(): Boolean {
        return deviceInfo?.getSupports()?.getSupportFilter() == 1
    }

    /**
     * Feature-track support always returns false first. After that, the first matching case wins:
     * face-frame mark supported with the face marker on, then cruise tracking on, then human
     * tracking on, then body-face marker supported with the face marker on.
     */
    override fun getHumanDetectStatus(): Boolean {
        var isHumanDetectStatus = false
        if (deviceInfo != null) {
            val supports = deviceInfo!!.getSupports()
            if (supports != null) {
                val supportFeature = supports.getSupportFeatureTrack() == 1
                if (supportFeature) {
                    return false
                }
            }
        }
        if (deviceInfo != null
            && deviceInfo!!.getSupports() != null
            && deviceInfo!!.getSupports()!!.getSupportFaceFrameMark() == 1
            && deviceInfo!!.getStatusInfo() != null
            && deviceInfo!!.getStatusInfo()!!.isFaceMarkerEnable()
        ) {
            isHumanDetectStatus = true
        } else if (deviceInfo != null && deviceInfo!!.getCruiseTrackingStatus() == 1) {
            isHumanDetectStatus = true
        } else if (deviceInfo != null && deviceInfo!!.getHumanTrackingStatus() == 1) {
            isHumanDetectStatus = true
        } else if (deviceInfo != null
            && deviceInfo!!.getSupports() != null && deviceInfo!!.getSupports()!!
                .getSupportBodyFaceMarker() == 1
        ) {
            isHumanDetectStatus = if (deviceInfo!!.getStatusInfo() != null && deviceInfo!!.getStatusInfo()!!.isFaceMarkerEnable()) {
                true
            } else {
                false
            }
        } else {
            isHumanDetectStatus = false
        }
        return isHumanDetectStatus
    }

    override fun getSupportLocalQuality(): Int {
        return deviceInfo?.getSupports()?.getSupportPlaybackQualityChange() ?: 0
    }

    override fun updateLevelPicture(picture: String) {
        deviceInfo?.getStatusInfo()?.setLevelPicUrl(picture)
        saveDeviceInfo(true, false)
    }

    /**
     * Sets the field matching switchType to 1 or 0. An unlisted switchType changes nothing but
     * still saves the record asynchronously.
     */
    override fun updateSwitchStatus(switchType: Int, on: Boolean) {
        when(switchType) {
            7 -> {
                deviceInfo?.setPrivacyStatus(if (on) 1 else 0);
            }
            8 -> {
                deviceInfo?.setSoundLocalizationStatus(if (on) 1 else 0);
            }
            21 -> {
                deviceInfo?.setDeviceSleepStatus(if (on) 1 else 0);
            }
            303 -> {
                deviceInfo?.setSecurityLightStatus(if (on) 1 else 0);
            }
            651 -> {
                deviceInfo?.setCruiseTrackingStatus(if (on) 1 else 0);
            }
        }
        saveDeviceInfo(true, false)
    }

    override fun updateOfflineNotifyStatus(status: Boolean) {
        // Without a record, nothing is changed or saved. A missing status-ext object skips the set
        // but still saves.
        if (deviceInfo != null) {
            deviceInfo?.getStatusExtInfo()?.setOfflineNotify(if (status) 1 else 0)
            saveDeviceInfo(true, false)
        }
    }

    override fun getOfflineNotifyStatus(): Boolean {
        // ChildRobot devices always report true, whatever flag is stored.
        if (deviceInfo?.getYsDeviceCategory() == YSDeviceCategory.ChildRobot) {
            return true
        }
        if (deviceInfo?.getStatusExtInfo()?.getOfflineNotify() == 1)
            return true
        return false
    }

    override fun getCasIp(): String {
        return deviceInfoEx?.getCasIp() ?: ""
    }

    override fun getCasPort(): Int {
        return deviceInfoEx?.getCasPort() ?: 0
    }

    override fun getCustomType(): String? {
        return deviceInfo?.getCustomType()
    }

    override fun updateTalkMode(duplex: Boolean) {
        // Changes the optional status fields in memory, then saves the record asynchronously.
        deviceInfo?.getStatusInfo()?.getOptionals()?.updateTalkMode(duplex)
        saveDeviceInfo(true, false)
    }

    override fun isOnDuplexTalkMode(): Boolean {
        return deviceInfo?.getStatusInfo()?.getOptionals()?.isOnDuplexTalkMode() ?: false
    }

    override fun getLocalSafeModePasswd(): String? {
        return deviceInfoEx?.getLocalSafeModePasswd()
    }

    override fun setLocalSafeModePasswd(password: String) {
        deviceInfoEx?.setLocalSafeModePasswd(password)
    }

    override fun getCloudSafeModePasswd(checkSum: String): String? {
        return deviceInfoEx?.getCloudSafeModePasswd(checkSum)
    }

    override fun setCloudSafeModePasswd(password: String) {
        deviceInfoEx?.setCloudSafeModePasswd(password)
    }

    override fun hasCamera(superChannelNo: Int): Boolean {
        return deviceInfo?.getCamera(superChannelNo) != null
    }

    override fun isBackupVtm(): Int {
        return cameraInfoEx?.getIsBackupVtm() ?: 0
    }

    override fun isOnPtzCruise(): Boolean {
        return deviceInfo?.getCruiseTrackingStatus() == 1
    }

    override fun isOnMobileTrack(): Boolean {
        return deviceInfo?.getMobileTracking() == 1
    }

    override fun supportV17(): Boolean {
        return deviceInfo?.isSupportV17() ?: false
    }

    /**
     * Counts the set bits among bits 0 to 6 of both types, and ignores higher bits. For example,
     * ceiling 0x13 has bits 0, 1 and 4, and wall 0x24 has bits 2 and 5, so the count is 5.
     */
    override fun supportFecCorrectModeCount(): Int {
        val supportFecCeilingCorrectType = supportFecCeilingCorrectType();
        val supportFecWallCorrectType = supportFecWallCorrectType();
        var count = 0
        for (i in 0..6) {
            if ((supportFecCeilingCorrectType shr i) and 1 == 1) {
                count++
            }
            if ((supportFecWallCorrectType shr i) and 1 == 1) {
                count++
            }
        }
        return count
    }

    override fun supportFecCeilingCorrectType(): Int {
        // Returns 0 when the record or supports is missing, which every FEC check here treats as
        // no FEC support.
        return deviceInfo?.getSupports()?.getSupportFecCeilingCorrectType() ?: 0
    }

    override fun supportFecWallCorrectType(): Int {
        return deviceInfo?.getSupports()?.getSupportFecWallCorrectType() ?: 0
    }

}
