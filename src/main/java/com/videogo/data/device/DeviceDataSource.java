/*
 * Declares the device, resource, AI and camera-resource operations, with @DataSource naming
 * DeviceRealmDataSource and DeviceRemoteDataSource as its implementations. Calls that read or save
 * devices take trailing DeviceFilter varargs named exclude or ignore, with NO_FILTER and
 * ALL_FILTER as the two extremes. Many lookups are overloaded only by argument types, so the
 * compiler picks between a serial, a group ID and a channel number from the static types passed.
 * Group lookups report failure as GroupDeviceException, which pairs the underlying exception with
 * its group ID.
 */
package com.videogo.data.device;

import com.oblatix.ezdatasource.compiler.annotations.DataSource;
import com.oblatix.ezdatasource.compiler.annotations.Method;
import com.oblatix.ezdatasource.compiler.annotations.MethodType;
import com.oblatix.ezdatasource.db.Query;
import com.videogo.data.device.impl.DeviceRealmDataSource;
import com.videogo.data.device.impl.DeviceRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.device.ProcessResp;
import com.videogo.http.bean.v3.device.DeviceNamesResp;
import com.videogo.http.bean.v3.device.SubDeviceListRsp;
import com.videogo.http.bean.v3.device.ValueAddInfoResp;
import com.videogo.model.v3.device.AiGatherInfo;
import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.model.v3.device.BabyMachineInfo;
import com.videogo.model.v3.device.BroadCastInfo;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.model.v3.device.CanLinkedCamera;
import com.videogo.model.v3.device.DeviceBatchStatus;
import com.videogo.model.v3.device.DeviceChannelStatus;
import com.videogo.model.v3.device.DeviceConfigInfo;
import com.videogo.model.v3.device.DeviceGroupRelation;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.LinkedCamera;
import com.videogo.model.v3.device.ResourceGatherInfo;
import com.videogo.model.v3.device.ResourceInfo;
import com.videogo.model.v3.device.SearchDeviceInfo;
import com.videogo.model.v3.device.UpgradePackageInfo;
import com.videogo.model.v3.device.ValueAddInfo;

import java.io.File;
import java.util.List;

@DataSource(local = DeviceRealmDataSource.class, remote = DeviceRemoteDataSource.class)
public interface DeviceDataSource {
    /**
     * Each constant carries a flag of either 1 or 2. Nineteen use 2 and eight use 1, so the flag
     * does not identify a constant. Compare constants themselves, not their flags.
     */
    enum DeviceFilter {
        /**
         * 布撤防状态
         */
        DEFENCE_V2(1),
        /**
         * 微信扫码绑定路径
         */
        WEIXIN(2),
        /**
         * 云存储状态
         */
        CLOUD(2),
        /**
         * 设备在线状态
         */
        OFFLINE(1),
        /**
         * 连接方式
         */
        CONNECTION(1),
        /**
         * 开关状态
         */
        SWITCH(1),
        /**
         * 设备状态信息
         */
        STATUS(1),
        /**
         * wifi信息
         */
        WIFI(1),
        /**
         * 状态扩展（上次离线时间等）
         */
        STATUS_EXT(2),
        /**
         * 设备灵敏度
         */
        SENSITIVITY(2),
        /**
         * 免打扰
         */
        NODISTURB_2(2),
        /**
         * 是否是分享设备
         */
        SHARE(2),
        /**
         * 人脸识别状态信息
         */
        FACE(2),
        /**
         * P2P暗码验证
         */
        P2P_V2(2),
        /**
         * 加密秘钥
         */
        SECRET_KEY(2),
        /**
         * tts状态信息
         */
        TTS(2),
        /**
         * 挂起状态,通知不在提醒
         */
        UN_REMIND(2),
        /**
         * 休眠
         */
        DORMANCY(2),
        /**
         * 视频红外信息, 时间水印
         */
        SHADOW_STATUS(2),
        /**
         * 是否是特殊设备
         */
        SPECIAL_DEVICE(2),
        /**
         * These three constants have no description of their own; like most constants here they
         * carry flag 2.
         */
        SWITCH_TYPE(2),
        DUAL_VIDEO(2),
        TRUSTEE_STATUS(2),
        /**
         * 产品特征信息
         */
        PRODUCTS_INFO(1),
        /**
         * 产品特征信息V2
         */
        FEATURE_INFO(1),
        /**
         * 视频质量
         */
        STREAM_STATUS(2),
        /**
         * 升级信息
         */
        UPGRADE_EXT(2);

        /**
         * Set only by the constructor in the code shown; callers can read it directly or through
         * getFlag.
         */
        public int flag;

        DeviceFilter(int flag) {
            this.flag = flag;
        }

        public int getFlag() {
            return flag;
        }
    }

    /**
     * The DeviceInfo and String overloads are chosen by the static argument type.
     */
    @Method(MethodType.WRITE)
    void deleteDevice(DeviceInfo device) throws VideoGoNetSDKException;

    @Method(MethodType.WRITE)
    void deleteDevice(String deviceId) throws VideoGoNetSDKException;

    @Method(MethodType.WRITE)
    void setDeviceDefence(String deviceId, int defenceEnable) throws VideoGoNetSDKException;

    @Method(MethodType.WRITE)
    void clearExperienceDevice();

    @Method
    void clearDeviceAndCameraByGroupId(int id);

    @Method(MethodType.WRITE)
    void clearDirtyDevice();

    @Method(MethodType.WRITE)
    void clearSubDevice(String deviceId);

    /**
     * The three-argument overload with valueAddType returns a ValueAddInfoResp. The two-argument
     * overload further down returns a List of ValueAddInfo instead.
     */
    @Method
    ValueAddInfoResp getDeviceValueAddInfo(String deviceSerial, int channelNo, String valueAddType) throws VideoGoNetSDKException;

    @Method
    boolean hasAlarmDevice();

    @Method
    boolean hasLeaveMessageDevice();

    @Method
    void saveAiGahterInfos(int groupId, boolean isDefault);

    @Method
    void saveAiGather(AiGatherInfo aiGather, boolean isDefault);

    @Method
    void saveAiResource(AiResourceInfo aiResource, boolean isDefault);

    @Method
    void saveAiResources(int groupId, List<AiResourceInfo> resources, boolean isDefault);

    /**
     * Four saveDevice overloads differ in their leading parameters and all end in DeviceFilter
     * varargs. saveDevice(list) binds the List-only overload with an empty exclude array.
     * saveDevice(list, 5, true) binds the groupId and isGroup overload. A single DeviceInfo binds
     * the last one.
     */
    @Method(MethodType.WRITE)
    void saveDevice(List<DeviceInfo> deviceList, List<ResourceInfo> resources, int groupId, boolean isGroup, DeviceFilter ...exclude);

    @Method(MethodType.WRITE)
    void saveDevice(List<DeviceInfo> deviceList, int groupId, boolean isGroup, DeviceFilter ...exclude);

    /**
     * Omitting the exclude arguments passes an empty array, the same as passing NO_FILTER.
     */
    @Method(MethodType.WRITE)
    void saveDevice(List<DeviceInfo> deviceList, DeviceFilter ...exclude);

    @Method
    void saveCameraResources(int groupId, List<CameraResourceInfo> resources, boolean isDefault);

    @Method
    void saveCameraResource(CameraResourceInfo resource);

    @Method(MethodType.WRITE)
    void saveDevice(DeviceInfo deviceInfo, DeviceFilter ...exclude);

    @Method(MethodType.WRITE)
    void saveUpgradePackageInfo(UpgradePackageInfo upgradePackageInfo);

    @Method
    void configCurtainType(String deviceSerial, int type) throws VideoGoNetSDKException;

    @Method
    void correctCurtainTrack(String deviceSerial) throws VideoGoNetSDKException;

    @Method(MethodType.WRITE)
    void ipcBind(String ipcSerial, String iotSerial, String cID, String smsCode, int verType) throws VideoGoNetSDKException;

    @Method
    void hubLinkNormalDetector(String devSerial, String relDeviceSerial, String relDeviceCode, String detectorSn, String detectorType) throws VideoGoNetSDKException;

    @Method
    void updateHubChildDevName(String deviceSerial, String subName) throws VideoGoNetSDKException;

    @Method
    void reversalCurtainDirection(String detectorSerial) throws VideoGoNetSDKException;

    @Method
    void deleteAiResources(List<AiResourceInfo> ais);

    @Method(MethodType.WRITE)
    void saveBabyMachineInfo(BabyMachineInfo babyMachineInfo);

    @Method
    List<ResourceInfo> getResources(int groupId);

    /**
     * getCameraResources has four overloads. Two return one CameraResourceInfo: a serial pair and
     * a serial with an int catId. The other two return lists: a lone int is a groupId and a lone
     * String is an ipcSerial.
     */
    @Method
    CameraResourceInfo getCameraResources(String ipcSerial, String gatherSerial);

    @Method
    CameraResourceInfo getCameraResources(String ipcSerial, int catId);

    /**
     * Overload resolution keys on the parameter type: getCameraResources(3) means group 3, while
     * getCameraResources("3") means ipcSerial "3".
     */
    @Method
    List<CameraResourceInfo> getCameraResources(int groupId);

    @Method
    List<CameraResourceInfo> getCameraResources(String ipcSerial);

    @Method
    List<LinkedCamera> linkedCameras(String deviceSerial, String subSerial) throws VideoGoNetSDKException;

    @Method
    List<CanLinkedCamera> canLinkedCameras(String deviceSerial) throws VideoGoNetSDKException;

    /**
     * AI resources follow the same pattern as camera resources. A serial pair or a serial with
     * catId gives one AiResourceInfo, and getAiResources takes an ipcSerial String or a gatherId
     * int.
     */
    @Method
    AiResourceInfo getAiResource(String ipcSerial, String gatherSerial);

    @Method
    AiResourceInfo getAiResource(String ipcSerial, int catId);

    @Method
    AiResourceInfo getAiResourceById(String resourceId);

    @Method
    List<AiResourceInfo> getAiResources(String ipcSerial);

    @Method
    List<AiResourceInfo> getAllAiResources();

    @Method
    void deleteAiGather(AiGatherInfo aiGatherInfo);

    @Method
    List<AiResourceInfo> getAiResources(int gatherId);

    /**
     * A String ipcSerial returns one AiGatherInfo; the int overload below takes a groupId and
     * returns a list.
     */
    @Method
    AiGatherInfo getAiGather(String ipcSerial);

    @Method(MethodType.WRITE)
    void configAlarmSound(String deviceSerial, int channelNo, int detectorType) throws VideoGoNetSDKException;

    @Method
    List<AiGatherInfo> getAiGather(int groupId);

    @Method
    SubDeviceListRsp getSubdeviceListInfos(List<String> devices, String sorting) throws VideoGoNetSDKException;

    @Method
    void updateResourceGatherInfo(ResourceGatherInfo resourceGatherInfo);

    @Method(MethodType.WRITE)
    DeviceInfo addDevice(String resultStr, String deviceSerial) throws VideoGoNetSDKException;

    @Method
    void uploadLeXinData(String deviceSerial, String serverUrl, String fileType, String filePath) throws VideoGoNetSDKException;

    @Method
    List<ResourceInfo> getAllResources();

    /**
     * The (String, int, DeviceFilter...) overload is chosen only when a channel number is passed.
     * getDevice("x") with no int binds the (String, DeviceFilter...) overload declared later.
     */
    @Method
    DeviceInfo getDevice(String deviceId, int channelNo, DeviceFilter... ignore) throws VideoGoNetSDKException;

    @Method
    ProcessResp updateProcess(String deviceId) throws VideoGoNetSDKException;

    @Method
    void deviceWhitelist(String deviceId) throws VideoGoNetSDKException;

    @Method
    List<DeviceInfo> getAllDevice(DeviceFilter ...ignore);

    @Method
    BabyMachineInfo getBabyMachineInfo(String id) throws VideoGoNetSDKException;

    /**
     * Both overloads take the id first; an int second argument selects by channel number and a
     * String by gatherSerial.
     */
    @Method
    ResourceInfo getResource(String id, int channelNo);

    @Method
    ResourceInfo getResource(String id, String gatherSerial);

    @Method
    List<DeviceInfo> getDownloadUpgradeDevice();

    @Method
    void uploadBabyMachineAvatar(String id, File avatar) throws VideoGoNetSDKException;

    /**
     * Passing a channel number returns one sub-device; leaving it out binds the list overload
     * below.
     */
    @Method
    DeviceInfo getSubDevice(String serial, int channelNo, DeviceFilter... ignore) throws VideoGoNetSDKException;

    @Method
    List<DeviceInfo> getSubDevice(String serial, DeviceFilter... ignore) throws VideoGoNetSDKException;

    @Method
    UpgradePackageInfo getUpgradePackageInfo(String serial, String upgradeType) throws VideoGoNetSDKException;

    @Method
    List<CameraResourceInfo> getAllCameraResources();

    @Method
    int getStoryUnReadCount(String ipcSerial, int channelNo) throws VideoGoNetSDKException;

    @Method
    void deleteCameraResources(List<CameraResourceInfo> cameraResources);

    @Method
    void updateBabyMachineInfo(String id, String nickName, String gender, String iconUrl, String birthday) throws VideoGoNetSDKException;

    @Method
    void saveResources(int groupId, List<ResourceInfo> resources, boolean isDefault);

    @Method
    ResourceInfo getResourceById(String resourceId);

    @Method
    List<ResourceInfo> getResourceSubListBySerial(String deviceSerial);

    @Method
    List<ResourceInfo> getResourceListBySerial(String deviceSerial);

    @Method
    void saveDeviceBatchStatus(List<DeviceChannelStatus> deviceChannelStatuses);

    /**
     * The String overload returns per-channel DeviceChannelStatus entries for one device. The List
     * overload further down returns a DeviceBatchStatus per serial.
     */
    @Method
    List<DeviceChannelStatus> getDeviceBatchStatus(String deviceSerial) throws VideoGoNetSDKException;

    @Method
    BroadCastInfo getDeviceBroadcast(String deviceId) throws VideoGoNetSDKException;

    @Method
    boolean isNewDevice(String deviceId, String[] devices);

    @Method
    DeviceNamesResp getRecommendDeviceNames(String ts) throws VideoGoNetSDKException;

    @Method
    List<DeviceInfo> getExperienceDevice(DeviceFilter... ignore) throws VideoGoNetSDKException;

    @Method
    String encryptKey(String deviceSerial, int channel) throws VideoGoNetSDKException;

    @Method
    SearchDeviceInfo searchDevice(String resultStr, String serial) throws VideoGoNetSDKException;

    @Method
    boolean hasNewDevice(String[] devices);

    /**
     * Filters with the ezdatasource Query builder and declares no checked exception, unlike the
     * serial and channel overloads.
     */
    @Method
    List<DeviceInfo> getDevice(Query query, DeviceFilter... ignore);

    /**
     * Both List-of-serial overloads return one DeviceInfo list; the int variant adds a channel
     * number.
     */
    @Method
    List<DeviceInfo> getDevice(List<String> serialList, int channelNo, DeviceFilter... ignore) throws VideoGoNetSDKException;

    @Method
    List<DeviceInfo> getDevice(List<String> serialList, DeviceFilter... ignore) throws VideoGoNetSDKException;

    @Method
    void setCustomVoiceVolume(String deviceSerial, int channelNo, int volume) throws VideoGoNetSDKException;

    /**
     * Both group overloads throw GroupDeviceException instead of VideoGoNetSDKException. The group
     * that failed is therefore reported together with its cause.
     */
    @Method
    List<DeviceInfo> getDevice(int groupId, int channelNo, DeviceFilter... ignore) throws GroupDeviceException;

    @Method
    void setBabyMachineSongVol(String deviceSerial, int volume) throws VideoGoNetSDKException;

    @Method
    void setVideoRecordMode(String deviceSerial, int channelNo, int videoMode) throws VideoGoNetSDKException;

    @Method
    void auditionReq(String deviceSerial, int channelNo, int cameraCruiseFlag, int volume) throws VideoGoNetSDKException;

    @Method
    DeviceConfigInfo devicesConfiguration(String deviceSerial, String configType) throws VideoGoNetSDKException;

    @Method
    void setStoryVideoMode(String deviceSerial, int channelNo, int storyVideoMode) throws VideoGoNetSDKException;

    @Method
    void setStoryMachineLight(String deviceSerial, int mode) throws VideoGoNetSDKException;

    @Method
    List<DeviceInfo> getDevice(int groupId, DeviceFilter... ignore) throws GroupDeviceException;

    @Method
    DeviceInfo getDevice(String deviceId, DeviceFilter... ignore) throws VideoGoNetSDKException;

    @Method
    List<DeviceInfo> getUpgradeDevice();

    @Method
    List<DeviceGroupRelation> getDeviceGroupRelations(String deviceSerial);

    @Method
    List<DeviceBatchStatus> getDeviceBatchStatus(List<String> deviceSerials) throws VideoGoNetSDKException;

    @Method
    List<ValueAddInfo> getDeviceValueAddInfo(String deviceSerial, int channelNo) throws VideoGoNetSDKException;

    /**
     * The constructor does not pass the wrapped exception to super, so getCause() and getMessage()
     * return null. The original error is reachable only through the public exception field.
     */
    class GroupDeviceException extends Exception {
        public GroupDeviceException(Exception exception, int group) {
            this.exception = exception;
            groupId = group;
        }

        public Exception exception;
        /**
         * The group ID given to the constructor, so a caller loading several groups can tell which
         * one failed.
         */
        public int groupId;
    }

    /**
     * A zero-length array with the same effect as calling a varargs method with no filter
     * arguments.
     */
    DeviceFilter[] NO_FILTER = new DeviceFilter[0];

    /**
     * Lists all 27 DeviceFilter constants, though not in declaration order. STREAM_STATUS and
     * UPGRADE_EXT come before PRODUCTS_INFO and FEATURE_INFO. A constant added to the enum is
     * missing from this array until it is listed here as well.
     */
    DeviceFilter[] ALL_FILTER = new DeviceFilter[]{
            DeviceFilter.DEFENCE_V2,
            DeviceFilter.WEIXIN,
            DeviceFilter.CLOUD,
            DeviceFilter.OFFLINE,
            DeviceFilter.CONNECTION,
            DeviceFilter.SWITCH,
            DeviceFilter.STATUS,
            DeviceFilter.WIFI,
            DeviceFilter.STATUS_EXT,
            DeviceFilter.SENSITIVITY,
            DeviceFilter.NODISTURB_2,
            DeviceFilter.SHARE,
            DeviceFilter.FACE,
            DeviceFilter.P2P_V2,
            DeviceFilter.SECRET_KEY,
            DeviceFilter.TTS,
            DeviceFilter.UN_REMIND,
            DeviceFilter.DORMANCY,
            DeviceFilter.SHADOW_STATUS,
            DeviceFilter.SPECIAL_DEVICE,
            DeviceFilter.SWITCH_TYPE,
            DeviceFilter.DUAL_VIDEO,
            DeviceFilter.TRUSTEE_STATUS,
            DeviceFilter.STREAM_STATUS,
            DeviceFilter.UPGRADE_EXT,
            DeviceFilter.PRODUCTS_INFO,
            DeviceFilter.FEATURE_INFO
    };
}
