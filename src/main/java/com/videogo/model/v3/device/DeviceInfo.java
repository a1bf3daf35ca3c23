/*
 * Models one device of the account as a set of scalar fields that Realm persists, plus many nested
 * blocks and lists marked @Ignore that live only in memory, plus views computed on demand. Two
 * transient caches, supports and deviceCapability, are rebuilt lazily whenever the string they
 * were parsed from (supportExtShort or ezDeviceCapability) changes. getEnumModel, getDrawable1 and
 * isSupportV17 all go through getSupports. Per-device red-point flags are kept outside the model,
 * in a private SharedPreferences file keyed by a prefix plus deviceSerial. toJson writes the
 * object with Gson, which leaves out static and transient fields.
 */
package com.videogo.model.v3.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;

import com.google.gson.Gson;
import com.videogo.device.DeviceModel;
import com.videogo.device.DevicePicManager;
import com.videogo.device.YSDeviceCategory;
import com.videogo.util.LocalInfo;

import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.List;

import org.parceler.Parcel;

/**
 * A device of the account as the cloud reports it. The fields the DAO registers are stored in
 * Realm; the related blocks (status, cameras, ...) are filled by the repository and parcelled
 * through DeviceInfo$$Parcelable.
 */
@RealmClass
@Parcel
public class DeviceInfo implements RealmModel {

    /**
     * This is the name of the SharedPreferences file that holds every device's red-point flags;
     * each key adds a prefix to the serial.
     */
    private static final String RED_POINT_PREFERENCES = "device_red_point";

    @Ignore
    private int humanIntelligentDetection;
    /**
     * isMP, casIp and casPort are reached through realmGet$/realmSet$ accessor pairs, and their
     * public getters and setters delegate to those pairs.
     */
    private boolean isMP;
    @Ignore
    private DeviceStatusInfo statusInfo;
    @Ignore
    private int reciveDoorBellContact;
    private String instructionBook;
    private int channelNumber;
    @Ignore
    private int privacyStatus;
    @Ignore
    private List<P2PServerInfo> p2PServerInfo;
    @Ignore
    private int lightStatus;
    private boolean isExperience;
    /**
     * hasUpgrade reads this block, and null there means no upgrade.
     */
    @Ignore
    private DeviceStatusExtInfo statusExtInfo;
    @Ignore
    private DeviceDefenceScheduleV2 defenceScheduleV2;
    @Ignore
    private int doorReminder;
    private String userDeviceCreateTime;
    @Ignore
    private int alarmLightRelevance;
    @Ignore
    private int bellSounds;
    @Ignore
    private int ptzAutoReset;
    @Ignore
    private int infraredLightStatus;
    @Ignore
    private DeviceTtsInfo deviceTtsInfo;
    @Ignore
    private int humanDetect;
    /**
     * DeviceConnectionInfo rows live in their own table under the same serial, through
     * DeviceConnectionInfoDao, and are not stored through this row.
     */
    @Ignore
    private DeviceConnectionInfo connectionInfo;
    @Ignore
    private DeviceNoremindInfo unRemindInfos;
    @Ignore
    private int plugStatus;
    /**
     * This persisted value feeds getEnumModel and getDrawable1.
     */
    private String deviceType;
    /**
     * Like connectionInfo, this is a Realm type with its own serial key, kept apart from this row.
     */
    @Ignore
    private DeviceDormancyInfo dormancyInfos;
    @Ignore
    private int deviceAlarmSound;
    @Ignore
    private int cruiseTrackingStatus;
    private String configuredPermission;
    /**
     * getDrawable1 passes this value to DevicePicManager together with deviceType.
     */
    private String devicePicPrefix;
    @Ignore
    private int faceService;
    @Ignore
    private List<AiResourceInfo> aiResourceInfos;
    private String version;
    @Ignore
    private int alarmLight;
    @Ignore
    private ProductInfo productInfo;
    /**
     * getDeviceCapability parses this JSON text, and a changed value is parsed again on the next
     * call.
     */
    private String ezDeviceCapability;
    @Ignore
    private int autoSleepStatus;
    /**
     * This Realm primary key allows one row per serial. It is also the suffix of the red-point
     * keys: serial S gives auto_S and prolong_S.
     */
    @PrimaryKey
    private String deviceSerial;
    @Ignore
    private int alarmStatus;
    /**
     * getYsDeviceCategory maps this persisted string to a YSDeviceCategory.
     */
    private String deviceCategory;
    @Ignore
    private int streamAdaptiveStatus;
    @Ignore
    private AlarmNoDisturbInfo alarmNoDisturb;
    @Ignore
    private int wifiMarketingStatus;
    private String buyLink;
    @Ignore
    private int childLock;
    private String name;
    /**
     * A value of 1 alone makes isDefenceOn true, whatever statusInfo holds.
     */
    @Ignore
    private int defencePlanStatus;
    /**
     * This is also a Realm type keyed by serial, held here only in memory.
     */
    @Ignore
    private DeviceFaceInfo faceInfo;
    /**
     * isOnline reads this persisted device state directly.
     */
    private int status;
    private boolean isChild;
    @Ignore
    private int deviceSoundStatus;
    private int classify;
    @Ignore
    private int babyCareStatus;
    private int riskLevel;
    @Ignore
    private OfflinePlanInfo offlinePlanInfo;
    private String firmwareCode;
    @Ignore
    private int wifiLightStatus;
    @Ignore
    private DeviceSecretKeyInfo deviceSecretKeyInfo;
    @Ignore
    private int indicatorLight;
    @Ignore
    private int securityLightStatus;
    private int isRelated;
    private boolean forceUpgrade;
    @Ignore
    private int screenLight;
    @Ignore
    private int cruiseSwitchStatus;
    private String offlineTime;
    private int isGroupDisable;
    @Ignore
    private int soundLocalizationStatus;
    @Ignore
    private int deviceSleepStatus;
    @Ignore
    private List<DeviceSwitchStatusInfo> switchStatusInfos;
    private int partialImageOptimize;
    private int smartDistributionStatus;
    private String featureValues;
    private int isSupportDetector;
    /**
     * This is the source string of the cached DeviceSupport; changing it makes the next
     * getSupports call build a new one.
     */
    private String supportExtShort;
    @Ignore
    private List<CameraResourceInfo> cameraResourceInfos;
    @Ignore
    private List<UpgradeExtInfo> upgradeExtInfos;
    private String deviceCoverUrl;
    /**
     * isShare and getCamera search this list in order and skip null entries.
     */
    @Ignore
    private List<CameraInfo> cameraInfos;
    @Ignore
    private int mobileTracking;
    @Ignore
    private int wifiStatus;
    @Ignore
    private int humanTrackingStatus;
    private String userId;
    @Ignore
    private List<SensitivityInfo> sensitivityInfos;
    @Ignore
    private DeviceWifiInfo wifiInfo;
    private String customType;
    private String fullSerial;
    @Ignore
    private DefenceScheduleInfo defenceScheduleInfo;
    @Ignore
    private int allDayVideo;
    @Ignore
    private DeviceWeixinInfo weixinInfo;
    private String casIp;
    private String category;
    private int casPort;
    @Ignore
    private int temperatureAlarmStatus;
    @Ignore
    private transient DeviceSupport supports;
    @Ignore
    private transient DeviceCapability deviceCapability;

    public int getHumanIntelligentDetection() {
        return humanIntelligentDetection;
    }

    public void setHumanIntelligentDetection(int humanIntelligentDetection) {
        this.humanIntelligentDetection = humanIntelligentDetection;
    }

    public DeviceStatusInfo getStatusInfo() {
        return statusInfo;
    }

    public void setStatusInfo(DeviceStatusInfo statusInfo) {
        this.statusInfo = statusInfo;
    }

    public int getReciveDoorBellContact() {
        return reciveDoorBellContact;
    }

    public void setReciveDoorBellContact(int reciveDoorBellContact) {
        this.reciveDoorBellContact = reciveDoorBellContact;
    }

    public String getInstructionBook() {
        return instructionBook;
    }

    public void setInstructionBook(String instructionBook) {
        this.instructionBook = instructionBook;
    }

    public int getChannelNumber() {
        return channelNumber;
    }

    public void setChannelNumber(int channelNumber) {
        this.channelNumber = channelNumber;
    }

    public int getPrivacyStatus() {
        return privacyStatus;
    }

    public void setPrivacyStatus(int privacyStatus) {
        this.privacyStatus = privacyStatus;
    }

    public List<P2PServerInfo> getP2PServerInfo() {
        return p2PServerInfo;
    }

    public void setP2PServerInfo(List<P2PServerInfo> p2PServerInfo) {
        this.p2PServerInfo = p2PServerInfo;
    }

    public int getLightStatus() {
        return lightStatus;
    }

    public void setLightStatus(int lightStatus) {
        this.lightStatus = lightStatus;
    }

    public boolean isExperience() {
        return isExperience;
    }

    public void setExperience(boolean isExperience) {
        this.isExperience = isExperience;
    }

    public DeviceStatusExtInfo getStatusExtInfo() {
        return statusExtInfo;
    }

    public void setStatusExtInfo(DeviceStatusExtInfo statusExtInfo) {
        this.statusExtInfo = statusExtInfo;
    }

    public DeviceDefenceScheduleV2 getDefenceScheduleV2() {
        return defenceScheduleV2;
    }

    public void setDefenceScheduleV2(DeviceDefenceScheduleV2 defenceScheduleV2) {
        this.defenceScheduleV2 = defenceScheduleV2;
    }

    public int getDoorReminder() {
        return doorReminder;
    }

    public void setDoorReminder(int doorReminder) {
        this.doorReminder = doorReminder;
    }

    public String getUserDeviceCreateTime() {
        return userDeviceCreateTime;
    }

    public void setUserDeviceCreateTime(String userDeviceCreateTime) {
        this.userDeviceCreateTime = userDeviceCreateTime;
    }

    public int getAlarmLightRelevance() {
        return alarmLightRelevance;
    }

    public void setAlarmLightRelevance(int alarmLightRelevance) {
        this.alarmLightRelevance = alarmLightRelevance;
    }

    public int getBellSounds() {
        return bellSounds;
    }

    public void setBellSounds(int bellSounds) {
        this.bellSounds = bellSounds;
    }

    public int getPtzAutoReset() {
        return ptzAutoReset;
    }

    public void setPtzAutoReset(int ptzAutoReset) {
        this.ptzAutoReset = ptzAutoReset;
    }

    public int getInfraredLightStatus() {
        return infraredLightStatus;
    }

    public void setInfraredLightStatus(int infraredLightStatus) {
        this.infraredLightStatus = infraredLightStatus;
    }

    public DeviceTtsInfo getDeviceTtsInfo() {
        return deviceTtsInfo;
    }

    public void setDeviceTtsInfo(DeviceTtsInfo deviceTtsInfo) {
        this.deviceTtsInfo = deviceTtsInfo;
    }

    public int getHumanDetect() {
        return humanDetect;
    }

    public void setHumanDetect(int humanDetect) {
        this.humanDetect = humanDetect;
    }

    public DeviceConnectionInfo getConnectionInfo() {
        return connectionInfo;
    }

    public void setConnectionInfo(DeviceConnectionInfo connectionInfo) {
        this.connectionInfo = connectionInfo;
    }

    public DeviceNoremindInfo getUnRemindInfos() {
        return unRemindInfos;
    }

    public void setUnRemindInfos(DeviceNoremindInfo unRemindInfos) {
        this.unRemindInfos = unRemindInfos;
    }

    public int getPlugStatus() {
        return plugStatus;
    }

    public void setPlugStatus(int plugStatus) {
        this.plugStatus = plugStatus;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public DeviceDormancyInfo getDormancyInfos() {
        return dormancyInfos;
    }

    public void setDormancyInfos(DeviceDormancyInfo dormancyInfos) {
        this.dormancyInfos = dormancyInfos;
    }

    public int getDeviceAlarmSound() {
        return deviceAlarmSound;
    }

    public void setDeviceAlarmSound(int deviceAlarmSound) {
        this.deviceAlarmSound = deviceAlarmSound;
    }

    public int getCruiseTrackingStatus() {
        return cruiseTrackingStatus;
    }

    public void setCruiseTrackingStatus(int cruiseTrackingStatus) {
        this.cruiseTrackingStatus = cruiseTrackingStatus;
    }

    public String getConfiguredPermission() {
        return configuredPermission;
    }

    public void setConfiguredPermission(String configuredPermission) {
        this.configuredPermission = configuredPermission;
    }

    public String getDevicePicPrefix() {
        return devicePicPrefix;
    }

    public void setDevicePicPrefix(String devicePicPrefix) {
        this.devicePicPrefix = devicePicPrefix;
    }

    public int getFaceService() {
        return faceService;
    }

    public void setFaceService(int faceService) {
        this.faceService = faceService;
    }

    public List<AiResourceInfo> getAiResourceInfos() {
        return aiResourceInfos;
    }

    public void setAiResourceInfos(List<AiResourceInfo> aiResourceInfos) {
        this.aiResourceInfos = aiResourceInfos;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getAlarmLight() {
        return alarmLight;
    }

    public void setAlarmLight(int alarmLight) {
        this.alarmLight = alarmLight;
    }

    public ProductInfo getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(ProductInfo productInfo) {
        this.productInfo = productInfo;
    }

    public String getEzDeviceCapability() {
        return ezDeviceCapability;
    }

    /**
     * The cached DeviceCapability is left alone; getDeviceCapability compares the cache against
     * its source and parses again on the next call.
     */
    public void setEzDeviceCapability(String ezDeviceCapability) {
        this.ezDeviceCapability = ezDeviceCapability;
    }

    public int getAutoSleepStatus() {
        return autoSleepStatus;
    }

    public void setAutoSleepStatus(int autoSleepStatus) {
        this.autoSleepStatus = autoSleepStatus;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    /**
     * The red-point keys are built from this value, so a device with a different serial reads and
     * writes different flags.
     */
    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public int getAlarmStatus() {
        return alarmStatus;
    }

    public void setAlarmStatus(int alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public String getDeviceCategory() {
        return deviceCategory;
    }

    public void setDeviceCategory(String deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public int getStreamAdaptiveStatus() {
        return streamAdaptiveStatus;
    }

    public void setStreamAdaptiveStatus(int streamAdaptiveStatus) {
        this.streamAdaptiveStatus = streamAdaptiveStatus;
    }

    public AlarmNoDisturbInfo getAlarmNoDisturb() {
        return alarmNoDisturb;
    }

    public void setAlarmNoDisturb(AlarmNoDisturbInfo alarmNoDisturb) {
        this.alarmNoDisturb = alarmNoDisturb;
    }

    public int getWifiMarketingStatus() {
        return wifiMarketingStatus;
    }

    public void setWifiMarketingStatus(int wifiMarketingStatus) {
        this.wifiMarketingStatus = wifiMarketingStatus;
    }

    public String getBuyLink() {
        return buyLink;
    }

    public void setBuyLink(String buyLink) {
        this.buyLink = buyLink;
    }

    public int getChildLock() {
        return childLock;
    }

    public void setChildLock(int childLock) {
        this.childLock = childLock;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDefencePlanStatus() {
        return defencePlanStatus;
    }

    public void setDefencePlanStatus(int defencePlanStatus) {
        this.defencePlanStatus = defencePlanStatus;
    }

    public DeviceFaceInfo getFaceInfo() {
        return faceInfo;
    }

    public void setFaceInfo(DeviceFaceInfo faceInfo) {
        this.faceInfo = faceInfo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isChild() {
        return isChild;
    }

    public void setChild(boolean isChild) {
        this.isChild = isChild;
    }

    public int getDeviceSoundStatus() {
        return deviceSoundStatus;
    }

    public void setDeviceSoundStatus(int deviceSoundStatus) {
        this.deviceSoundStatus = deviceSoundStatus;
    }

    public int getClassify() {
        return classify;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }

    public int getBabyCareStatus() {
        return babyCareStatus;
    }

    public void setBabyCareStatus(int babyCareStatus) {
        this.babyCareStatus = babyCareStatus;
    }

    public int getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(int riskLevel) {
        this.riskLevel = riskLevel;
    }

    public OfflinePlanInfo getOfflinePlanInfo() {
        return offlinePlanInfo;
    }

    public void setOfflinePlanInfo(OfflinePlanInfo offlinePlanInfo) {
        this.offlinePlanInfo = offlinePlanInfo;
    }

    public String getFirmwareCode() {
        return firmwareCode;
    }

    public void setFirmwareCode(String firmwareCode) {
        this.firmwareCode = firmwareCode;
    }

    public int getWifiLightStatus() {
        return wifiLightStatus;
    }

    public void setWifiLightStatus(int wifiLightStatus) {
        this.wifiLightStatus = wifiLightStatus;
    }

    public DeviceSecretKeyInfo getDeviceSecretKeyInfo() {
        return deviceSecretKeyInfo;
    }

    public void setDeviceSecretKeyInfo(DeviceSecretKeyInfo deviceSecretKeyInfo) {
        this.deviceSecretKeyInfo = deviceSecretKeyInfo;
    }

    public int getIndicatorLight() {
        return indicatorLight;
    }

    public void setIndicatorLight(int indicatorLight) {
        this.indicatorLight = indicatorLight;
    }

    public int getSecurityLightStatus() {
        return securityLightStatus;
    }

    public void setSecurityLightStatus(int securityLightStatus) {
        this.securityLightStatus = securityLightStatus;
    }

    public int getIsRelated() {
        return isRelated;
    }

    public void setIsRelated(int isRelated) {
        this.isRelated = isRelated;
    }

    public boolean isForceUpgrade() {
        return forceUpgrade;
    }

    public void setForceUpgrade(boolean forceUpgrade) {
        this.forceUpgrade = forceUpgrade;
    }

    public int getScreenLight() {
        return screenLight;
    }

    public void setScreenLight(int screenLight) {
        this.screenLight = screenLight;
    }

    public int getCruiseSwitchStatus() {
        return cruiseSwitchStatus;
    }

    public void setCruiseSwitchStatus(int cruiseSwitchStatus) {
        this.cruiseSwitchStatus = cruiseSwitchStatus;
    }

    public String getOfflineTime() {
        return offlineTime;
    }

    public void setOfflineTime(String offlineTime) {
        this.offlineTime = offlineTime;
    }

    public int getIsGroupDisable() {
        return isGroupDisable;
    }

    public void setIsGroupDisable(int isGroupDisable) {
        this.isGroupDisable = isGroupDisable;
    }

    public int getSoundLocalizationStatus() {
        return soundLocalizationStatus;
    }

    public void setSoundLocalizationStatus(int soundLocalizationStatus) {
        this.soundLocalizationStatus = soundLocalizationStatus;
    }

    public int getPartialImageOptimize() {
        return partialImageOptimize;
    }

    public void setPartialImageOptimize(int partialImageOptimize) {
        this.partialImageOptimize = partialImageOptimize;
    }

    public int getSmartDistributionStatus() {
        return smartDistributionStatus;
    }

    public void setSmartDistributionStatus(int smartDistributionStatus) {
        this.smartDistributionStatus = smartDistributionStatus;
    }

    public int getDeviceSleepStatus() {
        return deviceSleepStatus;
    }

    public void setDeviceSleepStatus(int deviceSleepStatus) {
        this.deviceSleepStatus = deviceSleepStatus;
    }

    public List<DeviceSwitchStatusInfo> getSwitchStatusInfos() {
        return switchStatusInfos;
    }

    public void setSwitchStatusInfos(List<DeviceSwitchStatusInfo> switchStatusInfos) {
        this.switchStatusInfos = switchStatusInfos;
    }

    public String getFeatureValues() {
        return featureValues;
    }

    public void setFeatureValues(String featureValues) {
        this.featureValues = featureValues;
    }

    public int getIsSupportDetector() {
        return isSupportDetector;
    }

    public void setIsSupportDetector(int isSupportDetector) {
        this.isSupportDetector = isSupportDetector;
    }

    public String getSupportExtShort() {
        return supportExtShort;
    }

    /**
     * The cached DeviceSupport is not touched; getSupports notices the new value on its next call
     * and rebuilds.
     */
    public void setSupportExtShort(String supportExtShort) {
        this.supportExtShort = supportExtShort;
    }

    public List<CameraResourceInfo> getCameraResourceInfos() {
        return cameraResourceInfos;
    }

    public void setCameraResourceInfos(List<CameraResourceInfo> cameraResourceInfos) {
        this.cameraResourceInfos = cameraResourceInfos;
    }

    public List<UpgradeExtInfo> getUpgradeExtInfos() {
        return upgradeExtInfos;
    }

    public void setUpgradeExtInfos(List<UpgradeExtInfo> upgradeExtInfos) {
        this.upgradeExtInfos = upgradeExtInfos;
    }

    public String getDeviceCoverUrl() {
        return deviceCoverUrl;
    }

    public void setDeviceCoverUrl(String deviceCoverUrl) {
        this.deviceCoverUrl = deviceCoverUrl;
    }

    public List<CameraInfo> getCameraInfos() {
        return cameraInfos;
    }

    /**
     * The caller's list is kept as is, with no copy. isShare and getCamera read it live, so later
     * changes to that list show up in their results.
     */
    public void setCameraInfos(List<CameraInfo> cameraInfos) {
        this.cameraInfos = cameraInfos;
    }

    public int getMobileTracking() {
        return mobileTracking;
    }

    public void setMobileTracking(int mobileTracking) {
        this.mobileTracking = mobileTracking;
    }

    public int getWifiStatus() {
        return wifiStatus;
    }

    public void setWifiStatus(int wifiStatus) {
        this.wifiStatus = wifiStatus;
    }

    public int getHumanTrackingStatus() {
        return humanTrackingStatus;
    }

    public void setHumanTrackingStatus(int humanTrackingStatus) {
        this.humanTrackingStatus = humanTrackingStatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<SensitivityInfo> getSensitivityInfos() {
        return sensitivityInfos;
    }

    public void setSensitivityInfos(List<SensitivityInfo> sensitivityInfos) {
        this.sensitivityInfos = sensitivityInfos;
    }

    public DeviceWifiInfo getWifiInfo() {
        return wifiInfo;
    }

    public void setWifiInfo(DeviceWifiInfo wifiInfo) {
        this.wifiInfo = wifiInfo;
    }

    public String getCustomType() {
        return customType;
    }

    public void setCustomType(String customType) {
        this.customType = customType;
    }

    /**
     * This is kept apart from deviceSerial: nothing in this class derives one from the other, and
     * only deviceSerial keys Realm and the red points.
     */
    public String getFullSerial() {
        return fullSerial;
    }

    public void setFullSerial(String fullSerial) {
        this.fullSerial = fullSerial;
    }

    public DefenceScheduleInfo getDefenceScheduleInfo() {
        return defenceScheduleInfo;
    }

    public void setDefenceScheduleInfo(DefenceScheduleInfo defenceScheduleInfo) {
        this.defenceScheduleInfo = defenceScheduleInfo;
    }

    public int getAllDayVideo() {
        return allDayVideo;
    }

    public void setAllDayVideo(int allDayVideo) {
        this.allDayVideo = allDayVideo;
    }

    public DeviceWeixinInfo getWeixinInfo() {
        return weixinInfo;
    }

    public void setWeixinInfo(DeviceWeixinInfo weixinInfo) {
        this.weixinInfo = weixinInfo;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Both isMP and setMP go through the realmGet$/realmSet$ pair rather than the field.
     */
    public boolean isMP() {
        return realmGet$isMP();
    }

    public void setMP(boolean isMP) {
        realmSet$isMP(isMP);
    }

    public boolean realmGet$isMP() {
        return isMP;
    }

    public void realmSet$isMP(boolean isMP) {
        this.isMP = isMP;
    }

    /**
     * The CAS address exactly as stored.
     */
    public String getRawCasIp() {
        // Reads through realmGet$casIp, the same path that setCasIp writes through, with no
        // default applied.
        return realmGet$casIp();
    }

    public void setCasIp(String casIp) {
        realmSet$casIp(casIp);
    }

    public String realmGet$casIp() {
        return casIp;
    }

    public void realmSet$casIp(String casIp) {
        this.casIp = casIp;
    }

    /**
     * casPort is an int, so a port never set reads as 0.
     */
    public int getCasPort() {
        return realmGet$casPort();
    }

    public void setCasPort(int casPort) {
        realmSet$casPort(casPort);
    }

    public int realmGet$casPort() {
        return casPort;
    }

    public void realmSet$casPort(int casPort) {
        this.casPort = casPort;
    }

    public boolean isOnline() {
        // Only status 1 is online, so status 0 or 2 both return false.
        return status == 1;
    }

    /**
     * A device counts as shared when one of its cameras was shared to this account.
     */
    public boolean isShare() {
        // The loop stops at the first shared camera. A null list, an empty list or a list of only
        // null entries gives false, while cameras [unshared, shared] return true at the second
        // entry.
        if (cameraInfos != null) {
            for (CameraInfo cameraInfo : cameraInfos) {
                if (cameraInfo != null && cameraInfo.isSharedCamera()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A linear scan returns the first camera whose channel number matches. It returns null when
     * cameraInfos is null or nothing matches, so with cameras on channels 1 and 2, getCamera(3)
     * returns null and callers must check the result.
     */
    public CameraInfo getCamera(int channelNo) {
        if (cameraInfos != null) {
            for (CameraInfo cameraInfo : cameraInfos) {
                if (cameraInfo != null && cameraInfo.getChannelNo() == channelNo) {
                    return cameraInfo;
                }
            }
        }
        return null;
    }

    /**
     * Rebuilt whenever the support string changed since the last call.
     */
    public DeviceSupport getSupports() {
        // TextUtils.equals treats two nulls as equal, so a device with no support string keeps one
        // cached DeviceSupport. Any different string, such as a new value from setSupportExtShort,
        // replaces the cache on the next call.
        if (supports == null || !android.text.TextUtils.equals(supports.supportString, supportExtShort)) {
            supports = new DeviceSupport(this, supportExtShort);
        }
        return supports;
    }

    /**
     * FeatureModel.Factory.obtain builds the model from this device on every call; nothing is
     * cached here.
     */
    public FeatureModel getFeatureModel() {
        return FeatureModel.Factory.obtain(this);
    }

    /**
     * Each call obtains the model again through getFeatureModel, then looks up the item by union
     * key and local index.
     */
    public FeatureModel.FeatureItem getFeature(String defUnionKey, String localIndex) {
        return getFeatureModel().getFeature(defUnionKey, localIndex);
    }

    /**
     * getSupports runs first, so a changed supportExtShort is reflected here. The model comes from
     * deviceType plus the related-device support value.
     */
    public DeviceModel getEnumModel() {
        return DeviceModel.getDeviceModel(deviceType, getSupports().getSupportRelatedDevice());
    }

    public YSDeviceCategory getYsDeviceCategory() {
        return YSDeviceCategory.getCategory(deviceCategory);
    }

    /**
     * The picture is chosen from deviceType, devicePicPrefix and the model from getEnumModel,
     * through the DevicePicManager singleton.
     */
    public Drawable getDrawable1() {
        return DevicePicManager.getInstance().getDrawable1(deviceType, devicePicPrefix, getEnumModel());
    }

    /**
     * The capability JSON (ezDeviceCapability) read into an object; all values are 0 when absent.
     */
    public DeviceCapability getDeviceCapability() {
        // The string is parsed again only when the cache is missing or came from a different
        // string. TextUtils.equals counts two nulls as equal, so an absent capability string is
        // parsed once and then reused.
        if (deviceCapability == null || !android.text.TextUtils.equals(deviceCapability.source, ezDeviceCapability)) {
            DeviceCapability capability = null;
            try {
                // Gson returns null for a null string and throws JsonSyntaxException, a
                // RuntimeException, for malformed JSON. Both cases end in the all-zero
                // DeviceCapability below.
                capability = new Gson().fromJson(ezDeviceCapability, DeviceCapability.class);
            } catch (RuntimeException e) {
                // a malformed string reads as no capability
            }
            // A null from Gson and a swallowed exception both land here, so callers never receive
            // null.
            if (capability == null) {
                capability = new DeviceCapability();
            }
            // source is transient, so Gson never fills it. Setting it here lets the check above
            // match on the next call; without it, a non-null string would be parsed again on every
            // call.
            capability.source = ezDeviceCapability;
            deviceCapability = capability;
        }
        return deviceCapability;
    }

    /**
     * Devices that report the new upgrade protocol (support value 17).
     */
    public boolean isSupportV17() {
        // This goes through getSupports, so it follows the current supportExtShort; any other
        // upgrade value, such as 16 or 18, returns false.
        return getSupports().getSupportUpgrade() == 17;
    }

    public boolean hasUpgrade() {
        // An upgradeAvailable of 1 or more counts as an upgrade; 0, a negative value or a missing
        // statusExtInfo does not.
        return statusExtInfo != null && statusExtInfo.getUpgradeAvailable() > 0;
    }

    public boolean isDefenceOn() {
        // Either source is enough. defencePlanStatus 1 returns true even with statusInfo null;
        // otherwise statusInfo must exist with global status 1. Plan 0 with global 1 gives true,
        // and plan 0 with global 2 gives false.
        return defencePlanStatus == 1 || (statusInfo != null && statusInfo.getGlobalStatus() == 1);
    }

    public int getTemperatureAlarmStatus() {
        return temperatureAlarmStatus;
    }

    /**
     * True while the automation entry of this device was not opened yet (its red point shows).
     */
    public boolean getAutoClicked() {
        // This negates the stored flag: a missing key reads as false, hence true here. Once
        // setAutoClicked stores true it turns false, for this serial only.
        return !getRedPoints().getBoolean("auto_" + deviceSerial, false);
    }

    public void setAutoClicked() {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // an immediate getAutoClicked already sees the change.
        getRedPoints().edit().putBoolean("auto_" + deviceSerial, true).apply();
    }

    /**
     * True while the prolong-service red point of this device was not dismissed.
     */
    public boolean getProlongServiceShow() {
        // This uses the same scheme as getAutoClicked under the prolong_ prefix; the two flags are
        // independent keys in one file.
        return !getRedPoints().getBoolean("prolong_" + deviceSerial, false);
    }

    public void setProlongServicehide() {
        // Storing true makes getProlongServiceShow return false from then on for this serial, and
        // nothing in this class sets it back.
        getRedPoints().edit().putBoolean("prolong_" + deviceSerial, true).apply();
    }

    private static SharedPreferences getRedPoints() {
        // LocalInfo must already hold a Context here; MODE_PRIVATE keeps the file to this app.
        return LocalInfo.getInstance().getContext().getSharedPreferences(RED_POINT_PREFERENCES, Context.MODE_PRIVATE);
    }

    public String toJson() {
        // Gson writes every non-static, non-transient field, @Ignore ones included since Gson does
        // not read Realm annotations, and leaves out the two caches. A new Gson instance is made
        // on every call.
        return new Gson().toJson(this);
    }

    /**
     * Stream capabilities parsed from ezDeviceCapability.
     */
    public static class DeviceCapability {
        /**
         * getDeviceCapability sets this to the JSON text the object came from. Being transient,
         * Gson neither reads nor writes it.
         */
        private transient String source;
        /**
         * Gson fills these from JSON keys of the same name, and a key missing from the JSON leaves
         * its value at 0.
         */
        private int v3;
        private int v3Sec;
        private int v3Playback;
        private int newDirectReverse;
        private int directPlaybackEndFlag;

        public int getV3() {
            return v3;
        }

        public int getV3Sec() {
            return v3Sec;
        }

        public int getV3Playback() {
            return v3Playback;
        }

        public int getNewDirectReverse() {
            return newDirectReverse;
        }

        public int getDirectPlaybackEndFlag() {
            return directPlaybackEndFlag;
        }
    }
}
