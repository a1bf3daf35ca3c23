/*
 * Loads device data from the server and writes it into the local device store. Most methods make
 * one blocking execute() call on the v3 device API, the older device API or the filter API, then
 * unwrap or cache the result. The list loaders follow one path: build a comma-separated filter
 * string, fetch the devices, refetch any filter the server reports as failed through its own
 * repository, attach the supplementary maps to each device and camera, and save through
 * DeviceRepository's local side. The paged group loader also parses resource extension JSON,
 * retries failed resource filters, stores resources and detectors, and posts each page to
 * registered listeners on the main handler. Members marked @Unimplemented do nothing here and
 * return null or false.
 */
package com.videogo.data.device.impl;

import android.text.TextUtils;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.compiler.annotations.Unimplemented;
import com.oblatix.ezdatasource.db.Query;
import com.oblatix.xrouter.XRouter;
import com.google.gson.reflect.TypeToken;
import com.videogo.common.R;
import com.videogo.constant.Config;
import com.videogo.data.configuration.GrayConfigRepository;
import com.videogo.data.detector.DetectorRepository;
import com.videogo.data.device.AlarmNoDisturbRepository;
import com.videogo.data.device.CloudInfoRepository;
import com.videogo.data.device.ConnectionInfoRepository;
import com.videogo.data.device.DefenceScheduleRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.data.device.DeviceSecretRepository;
import com.videogo.data.device.DeviceTtsRepository;
import com.videogo.data.device.DormancyInfoRepository;
import com.videogo.data.device.FaceInfoRepository;
import com.videogo.data.device.NoremindInfoRepository;
import com.videogo.data.device.OfflinePlanRepository;
import com.videogo.data.device.P2PInfoRepository;
import com.videogo.data.device.ShareInfoRepository;
import com.videogo.data.device.StatusExtInfoRepository;
import com.videogo.data.device.StatusInfoRepository;
import com.videogo.data.device.SwitchStatusRepository;
import com.videogo.data.device.WeixinInfoRepository;
import com.videogo.data.device.WifiInfoRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.DeviceApi;
import com.videogo.http.api.v3.FilterApi;
import com.videogo.http.bean.device.ProcessResp;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.bean.v3.device.BabyMachineInfoResp;
import com.videogo.http.bean.v3.device.CanLinkedCameraResp;
import com.videogo.http.bean.v3.device.DeviceBatchStatusListResp;
import com.videogo.http.bean.v3.device.DeviceConfigurationResp;
import com.videogo.http.bean.v3.device.DeviceListResp;
import com.videogo.http.bean.v3.device.DeviceNamesResp;
import com.videogo.http.bean.v3.device.EncryptKeyResp;
import com.videogo.http.bean.v3.device.LinkedCameraResp;
import com.videogo.http.bean.v3.device.ResourceInfoListResp;
import com.videogo.http.bean.v3.device.SearchDeviceResp;
import com.videogo.http.bean.v3.device.StoryUnreadCountResp;
import com.videogo.http.bean.v3.device.SubDeviceListRsp;
import com.videogo.http.bean.v3.device.ValueAddInfoResp;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.log.http.FailFilterEvent;
import com.videogo.model.v3.configuration.GrayConfigInfo;
import com.videogo.model.v3.configuration.GrayConfigType;
import com.videogo.model.v3.detector.DetectorInfo;
import com.videogo.model.v3.device.AiGatherInfo;
import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.model.v3.device.BabyMachineInfo;
import com.videogo.model.v3.device.BroadCastInfo;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.model.v3.device.CanLinkedCamera;
import com.videogo.model.v3.device.DeviceBatchStatus;
import com.videogo.model.v3.device.DeviceChannelStatus;
import com.videogo.model.v3.device.DeviceConfigInfo;
import com.videogo.model.v3.device.DeviceGroupRelation;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceSwitchStatusInfo;
import com.videogo.model.v3.device.FailFilter;
import com.videogo.model.v3.device.LinkedCamera;
import com.videogo.model.v3.device.MiniProgramConfigDto;
import com.videogo.model.v3.device.ProductInfo;
import com.videogo.model.v3.device.ResourceGatherInfo;
import com.videogo.model.v3.device.ResourceInfo;
import com.videogo.model.v3.device.SearchDeviceInfo;
import com.videogo.model.v3.device.SubDeviceVo;
import com.videogo.model.v3.device.UpgradePackageInfo;
import com.videogo.model.v3.device.ValueAddInfo;
import com.videogo.util.CollectionUtil;
import com.videogo.util.GlobalVariable;
import com.videogo.util.JsonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.xrouter.navigator.YsmpSdkNavigator;
import com.videogo.xrouter.service.YsmpSdkService;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseDataSource, which supplies getRepository() for the listener lookups and
 * getMainHandler() for posting callbacks, both used by the group loader.
 */
public class DeviceRemoteDataSource extends BaseDataSource implements DeviceDataSource {

    /**
     * Tag for the error log in the filter fallback and the warning log written when a group page
     * fails.
     */
    public static final String TAG = DeviceRemoteDataSource.class.getSimpleName();

    /**
     * Default page size for the group loader, and also the unit that a configured page size is
     * rounded down to.
     */
    public static final int DEVICE_PAGE_SIZE = 8;

    /**
     * Versioned API used by most requests here. mDeviceApiV2 below serves only the two
     * deleteDevice overloads.
     */
    public DeviceApi mDeviceApi;
    public com.videogo.http.api.DeviceApi mDeviceApiV2;
    /**
     * Used only by requestFailDeviceFilter to fetch one filter again for resources whose device
     * list entry marked it as failed.
     */
    public final FilterApi mFilterApi;

    public LocalInfo mLocalInfo;
    /**
     * Static, so each construction overwrites it with the hardware code read at that moment. Both
     * deleteDevice overloads send it with the serial.
     */
    public static String mFeatureCode;

    /**
     * Creates all three API proxies and reads the hardware code at construction time, so no
     * request method does any lazy setup.
     */
    public DeviceRemoteDataSource(BaseRepository repository) {
        super(repository);
        mDeviceApi = RetrofitFactory.createV3().create(DeviceApi.class);
        mDeviceApiV2 = RetrofitFactory.create().create(com.videogo.http.api.DeviceApi.class);
        mLocalInfo = LocalInfo.getInstance();
        mFeatureCode = mLocalInfo.getHardwareCode();
        mFilterApi = RetrofitFactory.createV3().create(FilterApi.class);
    }

    /**
     * Returns the value unchanged when every character is printable ASCII or a tab. Returns an
     * empty string for null, or when any character is a control code up to 0x1f (tab excepted) or
     * is 0x7f or above. For example, a value with a tab in it passes, while one containing a
     * newline or the letter é (0xE9) becomes empty. The whole value is discarded rather than
     * stripped, so a single bad character empties the entire token.
     */
    public static String checkHeaderValue(String value) {
        if (value == null) {
            return "";
        }
        int length = value.length();
        for (int i = 0; i < length; i++) {
            char c = value.charAt(i);
            // Flags every code up to 0x1f except tab, plus DEL and every non-ASCII character; the
            // loop stops at the first one found.
            boolean isSeparator = ((c == 0x1f || c <= 0x1f) && c != '\t') || c >= 0x7f;
            if (isSeparator) {
                return "";
            }
        }
        return value;
    }

    /**
     * Adds the device on the server unless mLocalInfo.isAddDevice already reports the serial, then
     * reloads it with every filter. After the add call succeeds the serial is flagged as adding.
     * processDeviceListResp sets that flag back to false when the serial appears in any later
     * device list response.
     */
    @Override
    public DeviceInfo addDevice(String deviceSerial, String validateCode) throws VideoGoNetSDKException {
        if (!mLocalInfo.isAddDevice(deviceSerial)) {
            mDeviceApi.addDevice(deviceSerial, validateCode).execute();
            // Set only after execute() returns; a failed add throws first and leaves the flag
            // untouched.
            mLocalInfo.setAddingDevice(deviceSerial, true);
        }
        // getDevice saves the device, then inserts a synthetic channel-0 camera at index 0 of its
        // camera list when the device supports multi-screen and is not shared.
        DeviceInfo deviceInfo = getDevice(deviceSerial, DeviceDataSource.ALL_FILTER);
        CameraInfo cameraInfo = null;
        // The channel-0 entry at the front is taken out so the save below stores only the real
        // cameras. It is put back afterwards so the caller sees the same list that getDevice
        // produced. Any first camera with channel number 0 is treated this way.
        if (deviceInfo.getCameraInfos() != null &&
                deviceInfo.getCameraInfos().size() > 0 &&
                deviceInfo.getCameraInfos().get(0).getChannelNo() == 0) {
            cameraInfo = deviceInfo.getCameraInfos().remove(0);
        }
        // Saved with group id -1 and the full filter set, and without clearing other devices.
        DeviceRepository.saveDevice(Collections.singletonList(deviceInfo), -1, false, ALL_FILTER).local();
        if (cameraInfo != null) {
            // Reinserted at the front so the list order matches what getDevice returned.
            deviceInfo.getCameraInfos().add(0, cameraInfo);
        }
        return deviceInfo;
    }

    @Override
    public void auditionReq(String deviceSerial, int channelNo, int auditionMode, int duration) throws VideoGoNetSDKException {
        mDeviceApi.auditionReq(deviceSerial, channelNo, auditionMode, duration).execute();
    }

    /**
     * Returns the response's list field as is, so the result is null when the server omits it.
     * Nothing is cached.
     */
    @Override
    public List<CanLinkedCamera> canLinkedCameras(String deviceSerial) throws VideoGoNetSDKException {
        CanLinkedCameraResp resp = mDeviceApi.canLinkedCameras(deviceSerial).execute();
        return resp.canLinkedIPCameras;
    }

    @Override
    public void configAlarmSound(String deviceSerial, int channelNo, int alarmSound) throws VideoGoNetSDKException {
        // Always passes 1 as the third request argument, alongside the caller's alarm sound value.
        mDeviceApi.configAlarmSound(deviceSerial, channelNo, 1, alarmSound).execute();
    }

    @Override
    public void configCurtainType(String deviceSerial, int type) throws VideoGoNetSDKException {
        mDeviceApi.configCurtainType(deviceSerial, type).execute();
    }

    @Override
    public void correctCurtainTrack(String deviceSerial) throws VideoGoNetSDKException {
        mDeviceApi.correctCurtainTrack(deviceSerial).execute();
    }

    /**
     * Uses only the serial of deviceInfo and the stored hardware code. This method removes nothing
     * from the local store.
     */
    @Override
    public void deleteDevice(DeviceInfo deviceInfo) throws VideoGoNetSDKException {
        mDeviceApiV2.deleteDevice(deviceInfo.getDeviceSerial(), mFeatureCode).execute();
    }

    @Override
    public void deviceWhitelist(String deviceSerial) throws VideoGoNetSDKException {
        mDeviceApi.deviceWhitelist(deviceSerial).execute();
    }

    /**
     * Only the configuration field of the response is returned; nothing is cached.
     */
    @Override
    public DeviceConfigInfo devicesConfiguration(String deviceSerial, String featureCode) throws VideoGoNetSDKException {
        DeviceConfigurationResp resp = mDeviceApi.devicesConfiguration(deviceSerial, featureCode).execute();
        return resp.deviceConfigInfo;
    }

    /**
     * Returns only the key field of the response; the key is neither cached nor logged here.
     */
    @Override
    public String encryptKey(String deviceSerial, int type) throws VideoGoNetSDKException {
        EncryptKeyResp resp = mDeviceApi.encryptKey(deviceSerial, type).execute();
        return resp.encryptKey;
    }

    @Override
    public void setDeviceDefence(String deviceSerial, int status) throws VideoGoNetSDKException {
        mDeviceApi.setDeviceDefence(deviceSerial, status).execute();
    }

    /**
     * Delegates with group id -2, the same value getExperienceDevice, getSubDevice and the
     * serial-list overload pass.
     */
    @Override
    public DeviceInfo getDevice(String deviceSerial, DeviceFilter... filters) throws VideoGoNetSDKException {
        return getDevice(deviceSerial, -2, filters);
    }

    /**
     * Loads the experience device list. The SHARE filter is dropped both from the request and from
     * the filters saved with the devices. Every returned device and camera is flagged as
     * experience. The stored experience devices are then cleared, and the response is processed
     * with saving on, multi-screen filling off and no group clear.
     */
    @Override
    public List<DeviceInfo> getExperienceDevice(DeviceFilter... filters) throws VideoGoNetSDKException {
        // 拼接参数
        List<DeviceFilter> deviceFilters = new ArrayList<>();
        StringBuilder filterStr = new StringBuilder();
        // Example: (SHARE, STATUS, WIFI) yields "STATUS,WIFI". isFirst stays true while SHARE is
        // skipped, so no leading comma appears. A null varargs array yields an empty filter string
        // and an empty filter list.
        if (filters != null) {
            boolean isFirst = true;
            for (DeviceFilter deviceFilter : filters) {
                if (deviceFilter == DeviceFilter.SHARE) {
                    continue;
                }
                if (!isFirst) {
                    filterStr.append(',');
                }
                deviceFilters.add(deviceFilter);
                filterStr.append(deviceFilter.name());
                isFirst = false;
            }
        }
        DeviceListResp resp = mDeviceApi.getExperienceDevice(filterStr.toString()).execute();
        // Flagging happens before processing, so the experience mark is part of what
        // processDeviceListResp saves.
        if (resp.deviceInfos != null) {
            for (DeviceInfo deviceInfo : resp.deviceInfos) {
                deviceInfo.setExperience(true);
            }
        }
        if (resp.cameraInfos != null) {
            for (CameraInfo cameraInfo : resp.cameraInfos) {
                cameraInfo.setExperience(true);
            }
        }
        // Clearing happens only after the request has succeeded, so a failed request leaves the
        // previous experience devices in the store.
        DeviceRepository.clearExperienceDevice().local();
        return processDeviceListResp(resp, -2, deviceFilters, false, true, false);
    }

    @Override
    public DeviceNamesResp getRecommendDeviceNames(String deviceSerial) throws VideoGoNetSDKException {
        // Returns the whole response object rather than unwrapping a field.
        return mDeviceApi.getRecommendDeviceNames(deviceSerial).execute();
    }

    @Override
    public UpgradePackageInfo getUpgradePackageInfo(String deviceSerial, String deviceVersion) throws VideoGoNetSDKException {
        // The package info is cached locally before it is returned; a null packageInfo is passed
        // to the save unchanged.
        UpgradePackageInfo packageInfo = mDeviceApi.getUpgradePackageInfo(deviceSerial, deviceVersion).execute().packageInfo;
        DeviceRepository.saveUpgradePackageInfo(packageInfo).local();
        return packageInfo;
    }

    @Override
    public void hubLinkNormalDetector(String baseDeviceSerial, String baseChannelNo, String convertSerialNo, String productId, String msgType) throws VideoGoNetSDKException {
        mDeviceApi.hubLinkNormalDetector(baseDeviceSerial, baseChannelNo, convertSerialNo, productId, msgType).execute();
    }

    @Override
    public void ipcBind(String ipcSerial, String ipcUser, String cmdToken, String osdString, int defence) throws VideoGoNetSDKException {
        mDeviceApi.ipcBind(ipcSerial, ipcUser, cmdToken, osdString, defence).execute();
    }

    @Override
    public List<LinkedCamera> linkedCameras(String detectorSerial, String productId) throws VideoGoNetSDKException {
        // Returns the list field directly, so the result is null when the response has no linked
        // cameras.
        LinkedCameraResp linkedCameraResp = mDeviceApi.linkedCameras(detectorSerial, productId).execute();
        return linkedCameraResp.linkedIPCameras;
    }

    @Override
    public void reversalCurtainDirection(String deviceSerial) throws VideoGoNetSDKException {
        mDeviceApi.reversalCurtainDirection(deviceSerial).execute();
    }

    @Override
    public SearchDeviceInfo searchDevice(String deviceSerial, String adToken) throws VideoGoNetSDKException {
        // Null, or a token holding any control or non-ASCII character, is sent as an empty string
        // instead.
        adToken = checkHeaderValue(adToken);
        SearchDeviceResp resp = mDeviceApi.searchDevice(deviceSerial, adToken).execute();
        return resp.searchDeviceInfo;
    }

    @Override
    public void setBabyMachineSongVol(String deviceSerial, int volume) throws VideoGoNetSDKException {
        mDeviceApi.setBabyMachineSongVol(deviceSerial, volume).execute();
    }

    @Override
    public void setCustomVoiceVolume(String deviceSerial, int channelNo, int volume) throws VideoGoNetSDKException {
        // Writes the JSON object {"volume": n} as the value of the CustomVoice_Volume key. A
        // JSONException is only printed, and the request is still sent with whatever the object
        // holds.
        JSONObject object = new JSONObject();
        try {
            object.put("volume", volume);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mDeviceApi.setDeviceKeyValue(deviceSerial, channelNo, "CustomVoice_Volume", object.toString()).execute();
    }

    @Override
    public void setStoryMachineLight(String deviceSerial, int level) throws VideoGoNetSDKException {
        mDeviceApi.setStoryMachineLight(deviceSerial, level).execute();
    }

    @Override
    public void setStoryVideoMode(String deviceSerial, int channelNo, int mode) throws VideoGoNetSDKException {
        // Unlike the volume and record-mode setters, this sends the mode as a bare number string:
        // mode 2 is sent as "2", not as a JSON object.
        mDeviceApi.setDeviceKeyValue(deviceSerial, channelNo, "storyVideoMode", String.valueOf(mode)).execute();
    }

    @Override
    public void setVideoRecordMode(String deviceSerial, int channelNo, int mode) throws VideoGoNetSDKException {
        // Sends {"mode": n} under the Record_Mode key, built the same way as the custom voice
        // volume.
        JSONObject object = new JSONObject();
        try {
            object.put("mode", mode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mDeviceApi.setDeviceKeyValue(deviceSerial, channelNo, "Record_Mode", object.toString()).execute();
    }

    @Override
    public void updateBabyMachineInfo(String deviceSerial, String babyName, String age, String gender, String randomHashAvatar) throws VideoGoNetSDKException {
        mDeviceApi.updateBabyMachineInfo(deviceSerial, babyName, age, gender, randomHashAvatar).execute();
    }

    @Override
    public void updateHubChildDevName(String hubDeviceSerial, String updateChildDevName) throws VideoGoNetSDKException {
        mDeviceApi.updateHubChildDevName(hubDeviceSerial, updateChildDevName).execute();
    }

    @Override
    public ProcessResp updateProcess(String deviceSerial) throws VideoGoNetSDKException {
        // Returns the raw progress response for the caller to read; nothing is stored.
        return mDeviceApi.updateProcess(deviceSerial).execute();
    }

    @Override
    public void uploadBabyMachineAvatar(String deviceSerial, File image) throws VideoGoNetSDKException {
        mDeviceApi.uploadBabyMachineAvatar(deviceSerial, image).execute();
        mDeviceApi.uploadBabyMachineAvatar(deviceSerial, image);
    }

    @Override
    public void uploadLeXinData(String deviceSerial, String guid, String data, String pwd) throws VideoGoNetSDKException {
        mDeviceApi.uploadLeXinData(deviceSerial, guid, data, pwd).execute();
    }

    /**
     * Same request as the DeviceInfo overload, for callers that hold only a serial.
     */
    @Override
    public void deleteDevice(String deviceSerial) throws VideoGoNetSDKException {
        mDeviceApiV2.deleteDevice(deviceSerial, mFeatureCode).execute();
    }

    /**
     * Posts one callback per registered GroupDeviceListener to the main handler, so listeners run
     * on that thread after the loader has moved on. They receive the page's own deviceInfos list,
     * whose elements also end up in the list getDevice returns. Returns without posting when the
     * repository has no listener list.
     */
    private void listenGroupDevice(final int groupId, final List<DeviceInfo> deviceInfos) {
        List<GroupDeviceListener> listeners = getRepository().getListener(GroupDeviceListener.class);
        if (listeners == null) {
            return;
        }
        for (int i = 0; i < listeners.size(); i++) {
            final GroupDeviceListener listener = listeners.get(i);
            // Each runnable captures its own listener reference, so listeners registered after
            // this loop are not called for this page.
            getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    listener.onLoad(groupId, deviceInfos);
                }
            });
        }
    }

    /**
     * Dispatches resource results the same way listenGroupDevice dispatches devices. Every page
     * posts the same resp_sum object, and its fields are reassigned before each post, so a
     * callback reads whatever lists the object holds at the moment it runs.
     */
    private void listenGroupResource(final int groupId, final ResourceInfoListResp resp,
                                     final boolean hasNext) {
        List<GroupResourceListener> listeners = getRepository().getListener(GroupResourceListener.class);
        if (listeners == null) {
            return;
        }
        for (int i = 0; i < listeners.size(); i++) {
            final GroupResourceListener listener = listeners.get(i);
            getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    listener.onLoad(groupId, resp, hasNext);
                }
            });
        }
    }

    /**
     * Loads the whole group starting at index 0, so the first page clears the group's stored
     * devices and resources before saving.
     */
    @Override
    public List<DeviceInfo> getDevice(int groupId, DeviceFilter... filters) throws GroupDeviceException {
        return getDevice(groupId, 0, filters);
    }

    // 灰度配置的分页大小，取不小于8的8的整数倍，否则使用默认值
    private int getCustomDevicePageSize() {
        // Reads the RESOURCE_PAGE_SIZ gray config from the local store and rounds it down to a
        // multiple of 8. For example, "20" gives 16, "64" gives 64, and "5" keeps the default 8
        // because 5 / 8 is 0. An empty, non-digit or missing value also keeps 8. A digit string
        // too large for int makes Integer.valueOf throw, and the catch returns the default.
        int pageSize = DEVICE_PAGE_SIZE;
        try {
            GrayConfigInfo configInfo = GrayConfigRepository.getGrayConfig(GrayConfigType.RESOURCE_PAGE_SIZ).local();
            String s = "";
            if (configInfo != null) {
                s = configInfo.getSwitchStatus();
            }

            if (!TextUtils.isEmpty(s) && TextUtils.isDigitsOnly(s)) {
                int num = Integer.valueOf(s);
                int count = num / DEVICE_PAGE_SIZE;
                if (count > 0) {
                    // Subtracting the remainder rounds down: 30 % 8 is 6, so 30 becomes 24.
                    int rest = num % DEVICE_PAGE_SIZE;
                    pageSize = num - rest;
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }

        return pageSize;
    }

    /**
     * Pages through the group's device list until the server reports no next page. Each page is
     * processed fully before the next is requested: supplementary filters, resource ext JSON,
     * failed resource filters, local saves and listener posts. Returns the devices of every page
     * in order. Any exception on a page, including a flag-1 filter timeout, is logged and rethrown
     * as a GroupDeviceException for this group; pages handled before it stay saved and notified.
     */
    @Override
    public List<DeviceInfo> getDevice(int groupId, int beginIndex, DeviceFilter... filters)
            throws GroupDeviceException {
        // 拼接参数
        List<DeviceFilter> deviceFilters = new ArrayList<>();
        // Built once before the loop, so every page sends the same filter string even after
        // filters are dropped from deviceFilters.
        StringBuilder filterStr = new StringBuilder();
        if (filters != null) {
            boolean isFirst = true;
            for (DeviceFilter deviceFilter : filters) {
                if (!isFirst) {
                    filterStr.append(',');
                }
                deviceFilters.add(deviceFilter);
                filterStr.append(deviceFilter.name());
                isFirst = false;
            }
        }

        List<DeviceInfo> deviceInfos = new ArrayList<>();
        // The page size is fixed for the whole loop, and beginIndex advances by it after each
        // page. With a configured 16, the requests use indexes 0, 16, 32 and so on.
        int pageSize = getCustomDevicePageSize();
        boolean hasNext = true;

        // Reused for every page's resource callback. Its lists are read back from the local store
        // each time, so they reflect all pages saved so far.
        ResourceInfoListResp resp_sum = new ResourceInfoListResp();

        // A failure to construct FailFilterEvent is tolerated; with a null event the onEvent
        // reports below are simply skipped.
        FailFilterEvent mFailFilterEvent = null;
        try {
            mFailFilterEvent = new FailFilterEvent();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        do {
            try {
                // 分页获取分组设备
                DeviceListResp resp = mDeviceApi.getDeviceInfoList(groupId, pageSize, beginIndex, filterStr.toString()).execute();
                // Holds the serials of this page only, so the fallback repository calls below
                // fetch supplementary data just for these devices. Each serial's adding flag is
                // cleared because the device now appears in a list.
                List<String> deviceSerials = new ArrayList<>();
                for (DeviceInfo deviceInfo : resp.deviceInfos) {
                    deviceSerials.add(deviceInfo.getDeviceSerial());
                    mLocalInfo.setAddingDevice(deviceInfo.getDeviceSerial(), false);
                }

                // moreInfo names the filters the server could not fill. For each requested filter
                // listed there, flag 1 aborts the whole load and flag 2 refetches the data through
                // the filter's own repository. Any other flag drops the filter so the devices are
                // saved without it, and a failed refetch drops it too. Removals last into later
                // pages because deviceFilters is shared across the loop.
                if (resp.meta.moreInfo != null && resp.meta.moreInfo.size() > 0) {
                    Iterator<DeviceFilter> iterator = deviceFilters.iterator();
                    while (iterator.hasNext()) {
                        DeviceFilter deviceFilter = iterator.next();
                        if (!resp.meta.moreInfo.containsKey(deviceFilter.name())) {
                            continue;
                        }
                        // Reported before the flag is checked, so a filter that aborts the load is
                        // still recorded.
                        if (mFailFilterEvent != null)
                            mFailFilterEvent.onEvent(deviceFilter.name());
                        int flag = deviceFilter.getFlag();
                        if (flag == 1) {
                            // Thrown inside the page's try block, so it reaches the caller wrapped
                            // in a GroupDeviceException carrying the group id.
                            throw new VideoGoNetSDKException("filter timeout", VideoGoNetSDKException.VIDEOGONETSDK_NETWORD_EXCEPTION);
                        }
                        if (flag != 2) {
                            iterator.remove();
                            continue;
                        }
                        try {
                            // Each case replaces the matching map on resp, so the attach loop
                            // further down treats refetched data the same way as data that came in
                            // the response. A flag-2 filter with no case here stays in the list
                            // but changes nothing.
                            switch (deviceFilter) {
                                case UN_REMIND:
                                    resp.unRemindInfos = NoremindInfoRepository.getNoremindInfo(deviceSerials).remote();
                                    break;
                                case DEFENCE_V2:
                                    resp.defenceScheduleInfos = DefenceScheduleRepository.getDefenceScheduleV2(deviceSerials).remote();
                                    break;
                                case WEIXIN:
                                    resp.weixinInfos = WeixinInfoRepository.getWeixinInfo(deviceSerials).remote();
                                    break;
                                case CLOUD:
                                    resp.cloudInfos = CloudInfoRepository.getCloudInfo(deviceSerials).remote();
                                    break;
                                case OFFLINE:
                                    resp.offlinePlanInfos = OfflinePlanRepository.getOfflinePlan(deviceSerials).remote();
                                    break;
                                case CONNECTION:
                                    resp.connectionInfos = ConnectionInfoRepository.getConnectionInfo(deviceSerials).remote();
                                    break;
                                case SWITCH:
                                    resp.switchStatusInfos = SwitchStatusRepository.getSwitchStatus(deviceSerials).remote();
                                    break;
                                case STATUS:
                                    resp.statusInfos = StatusInfoRepository.getStatusInfo(deviceSerials).remote();
                                    break;
                                case WIFI:
                                    resp.wifiInfos = WifiInfoRepository.getWifiInfo(deviceSerials).remote();
                                    break;
                                case STATUS_EXT:
                                    resp.statusExtInfos = StatusExtInfoRepository.getStatusExtInfo(deviceSerials).remote();
                                    break;
                                case NODISTURB_2:
                                    resp.alarmNodisturbInfos = AlarmNoDisturbRepository.getAlarmNoDisturb(deviceSerials).remote();
                                    break;
                                case SHARE:
                                    resp.shareInfos = ShareInfoRepository.getShareInfo(deviceSerials).remote();
                                    break;
                                case FACE:
                                    resp.faceInfos = FaceInfoRepository.getFaceInfo(deviceSerials).remote();
                                    break;
                                case P2P_V2:
                                    resp.p2pInfos = P2PInfoRepository.getP2PInfo(deviceSerials).remote();
                                    break;
                                case SECRET_KEY:
                                    resp.secretKeyInfos = DeviceSecretRepository.getSecretKeyInfo(deviceSerials).remote();
                                    break;
                                case TTS:
                                    resp.ttsServers = DeviceTtsRepository.getTtsInfo(deviceSerials).remote();
                                    break;
                                case DORMANCY:
                                    resp.dormancyInfos = DormancyInfoRepository.getDormancyInfo(deviceSerials).remote();
                                    break;
                                default:
                                    break;
                            }
                        } catch (Exception e) {
                            LogUtil.errorLog(TAG, e.getMessage(), e);
                            // The filter is removed only from the saved filter set; the page
                            // carries on with the other filters and devices.
                            iterator.remove();
                        }
                    }
                }

                // Built fresh for each page: the resources minus the TVS1 category, split into
                // camera and non-camera resource models.
                List<ResourceInfo> resourceInfos = new ArrayList<>();
                List<CameraResourceInfo> cameraResourceInfos = new ArrayList<>();
                List<AiResourceInfo> aiResourceInfos = new ArrayList<>();

                List<DetectorInfo> mDetectorInfos = new ArrayList<>();
                HashMap<String, String> exts = new HashMap<>();
                // Parses the raw response body for resources[].extInfos, keyed by resourceId, and
                // deserialises any detectorInfo found inside. An exception on one element ends
                // parsing for the rest of the page but keeps what was already collected. Resources
                // without an entry later get a null extInfo.
                try {
                    String resp_body = resp.body;
                    JSONObject object = new JSONObject(resp_body);
                    JSONArray array = object.optJSONArray("resources");
                    //解析body
                    if (array != null) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject infoObject = array.getJSONObject(i);
                            String resourceId = infoObject.optString("resourceId");
                            JSONObject extInfosObject = infoObject.optJSONObject("extInfos");
                            JSONObject detectorInfo = extInfosObject.optJSONObject("detectorInfo");
                            if (detectorInfo != null) {
                                String detectorInfoStr = detectorInfo.toString();
                                // Each detector goes into the list that is saved in one batch
                                // after the resource split.
                                DetectorInfo mDetectorInfo = JsonUtils.fromJson(detectorInfoStr, new TypeToken<DetectorInfo>() {
                                }.getType());
                                mDetectorInfos.add(mDetectorInfo);
                            }
                            //加入解析缓存
                            exts.put(resourceId, extInfosObject.toString());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //资源过滤列表并设置ext
                requestResourceFailFilter(resp, mFailFilterEvent, exts);

                // Runs after requestResourceFailFilter, so each ResourceInfo already carries its
                // merged extInfo when it is copied into the camera and AI resource models. TVS1
                // resources are skipped here and in the card-state pass below, so they are left
                // out of all three resource saves.
                for (ResourceInfo resourceInfo : resp.resources) {

                    // TVS1 类资源直接过滤
                    if (TextUtils.equals("TVS1", resourceInfo.getCategory())) {
                        continue;
                    }

                    resourceInfo.setGroupId(groupId);
                    resourceInfos.add(resourceInfo);
                    // getIsCamera() == 1 selects the camera model; any other value produces an AI
                    // resource.
                    if (resourceInfo.getIsCamera() == 1) {
                        CameraResourceInfo cameraResourceInfo = new CameraResourceInfo();
                        cameraResourceInfo.toCameraResourceInfo(resourceInfo, groupId);
                        cameraResourceInfos.add(cameraResourceInfo);
                    } else {
                        AiResourceInfo aiResourceInfo = new AiResourceInfo();
                        aiResourceInfo.toAiResourceInfo(resourceInfo, groupId);
                        aiResourceInfos.add(aiResourceInfo);
                    }
                }

                //保存探测器信息
                DetectorRepository.saveDetector(mDetectorInfos).local();

                // Gives each device its own cameras from the page's camera list, then copies in
                // every supplementary map. The maps are keyed by serial, except cloud, keyed by
                // cameraId, and share, keyed by serial and channel. Each found object gets its key
                // written back so it can be stored on its own.
                for (DeviceInfo deviceInfo : resp.deviceInfos) {
                    List<CameraInfo> cameraInfos = new ArrayList<>();
                    //刷新设备卡片状态
                    for (CameraInfo cameraInfo : resp.cameraInfos) {
                        // Sets isShow from the first camera resource with the same serial and
                        // channel: conceal 0 gives 1 and any other value gives 0. A camera with no
                        // matching resource keeps its previous isShow.
                        for (ResourceInfo resourceInfo : resp.resources) {
                            if (TextUtils.equals("TVS1", resourceInfo.getCategory())) {
                                continue;
                            }
                            //刷新卡片状态
                            if (resourceInfo.getIsCamera() == 1) {
                                if (TextUtils.equals(resourceInfo.getDeviceSerial(), cameraInfo.getDeviceSerial()) && resourceInfo.getChannelNo() == cameraInfo.getChannelNo()) {
                                    cameraInfo.setIsShow((resourceInfo.getConceal() == 0) ? 1 : 0);
                                    break;
                                }
                            }
                        }

                        //归属当前设备的通道
                        if (deviceInfo.getDeviceSerial().equals(cameraInfo.getDeviceSerial())) {
                            cameraInfos.add(cameraInfo);
                        }
                    }
                    deviceInfo.setCameraInfos(cameraInfos);
                    // A device missing from a present map gets null, replacing any earlier value
                    // on the object.
                    if (resp.defenceScheduleInfos != null) {
                        deviceInfo.setDefenceScheduleV2(resp.defenceScheduleInfos.get(deviceInfo.getDeviceSerial()));
                        if (deviceInfo.getDefenceScheduleV2() != null) {
                            deviceInfo.getDefenceScheduleV2().setDeviceSerial(deviceInfo.getDeviceSerial());
                        }
                    }
                    if (resp.weixinInfos != null) {
                        deviceInfo.setWeixinInfo(resp.weixinInfos.get(deviceInfo.getDeviceSerial()));
                        if (deviceInfo.getWeixinInfo() != null) {
                            deviceInfo.getWeixinInfo().setDeviceSerial(deviceInfo.getDeviceSerial());
                        }
                    }
                    if (resp.cloudInfos != null) {
                        for (CameraInfo cameraInfo : deviceInfo.getCameraInfos()) {
                            // Cloud data is matched per camera by cameraId, so each channel of a
                            // device can carry different cloud info.
                            cameraInfo.setCloudInfo(resp.cloudInfos.get(cameraInfo.getCameraId()));
                            if (cameraInfo.getCloudInfo() != null) {
                                cameraInfo.getCloudInfo().setCameraId(cameraInfo.getCameraId());
                            }
                        }
                    }
                    if (resp.offlinePlanInfos != null) {
                        deviceInfo.setOfflinePlanInfo(resp.offlinePlanInfos.get(deviceInfo.getDeviceSerial()));
                        if (deviceInfo.getOfflinePlanInfo() != null) {
                            deviceInfo.getOfflinePlanInfo().setDeviceSerial(deviceInfo.getDeviceSerial());
                        }
                    }
                    if (resp.connectionInfos != null) {
                        deviceInfo.setConnectionInfo(resp.connectionInfos.get(deviceInfo.getDeviceSerial()));
                        if (deviceInfo.getConnectionInfo() != null) {
                            deviceInfo.getConnectionInfo().setDeviceSerial(deviceInfo.getDeviceSerial());
                        }
                    }
                    if (resp.switchStatusInfos != null) {
                        // Switch status is a list per device, so each entry is stamped with the
                        // serial rather than a single object.
                        deviceInfo.setSwitchStatusInfos(resp.switchStatusInfos.get(deviceInfo.getDeviceSerial()));
                        if (deviceInfo.getSwitchStatusInfos() != null) {
                            for (DeviceSwitchStatusInfo statusInfo : deviceInfo.getSwitchStatusInfos()) {
                                statusInfo.setDeviceSerial(deviceInfo.getDeviceSerial());
                            }
                        }
                    }
                    if (resp.statusInfos != null) {
                        deviceInfo.setStatusInfo(resp.statusInfos.get(deviceInfo.getDeviceSerial()));
                        if (deviceInfo.getStatusInfo() != null) {
                            deviceInfo.getStatusInfo().setDeviceSerial(deviceInfo.getDeviceSerial());
                        }
                    }
                    if (resp.wifiInfos != null) {
                        deviceInfo.setWifiInfo(resp.wifiInfos.get(deviceInfo.getDeviceSerial()));
                        if (deviceInfo.getWifiInfo() != null) {
                            deviceInfo.getWifiInfo().setDeviceSerial(deviceInfo.getDeviceSerial());
                        }
                    }
                    if (resp.statusExtInfos != null) {
                        deviceInfo.setStatusExtInfo(resp.statusExtInfos.get(deviceInfo.getDeviceSerial()));
                        if (deviceInfo.getStatusExtInfo() != null) {
                            deviceInfo.getStatusExtInfo().setDeviceSerial(deviceInfo.getDeviceSerial());
                        }
                    }
                    if (resp.alarmNodisturbInfos != null) {
                        deviceInfo.setAlarmNoDisturb(resp.alarmNodisturbInfos.get(deviceInfo.getDeviceSerial()));
                        if (deviceInfo.getAlarmNoDisturb() != null) {
                            deviceInfo.getAlarmNoDisturb().setDeviceSerial(deviceInfo.getDeviceSerial());
                        }
                    }
                    if (resp.shareInfos != null) {
                        for (CameraInfo cameraInfo : deviceInfo.getCameraInfos()) {
                            // Share entries use a serial-channel key: serial ABC on channel 2
                            // looks up "ABC-2", and that key is written back onto the share info.
                            String key = cameraInfo.getDeviceSerial() + "-" + cameraInfo.getChannelNo();
                            cameraInfo.setShareInfo(resp.shareInfos.get(key));
                            if (cameraInfo.getShareInfo() != null) {
                                cameraInfo.getShareInfo().setKey(key);
                            }
                        }
                    }
                    if (resp.faceInfos != null) {
                        deviceInfo.setFaceInfo(resp.faceInfos.get(deviceInfo.getDeviceSerial()));
                        if (deviceInfo.getFaceInfo() != null) {
                            deviceInfo.getFaceInfo().setDeviceSerial(deviceInfo.getDeviceSerial());
                        }
                    }
                    // The p2p, secret key and TTS maps are applied only when non-empty, and their
                    // values are not stamped with the serial.
                    if (resp.p2pInfos != null && resp.p2pInfos.size() > 0) {
                        deviceInfo.setP2PServerInfo(resp.p2pInfos.get(deviceInfo.getDeviceSerial()));
                    }
                    if (resp.secretKeyInfos != null && resp.secretKeyInfos.size() > 0) {
                        deviceInfo.setDeviceSecretKeyInfo(resp.secretKeyInfos.get(deviceInfo.getDeviceSerial()));
                    }
                    if (resp.ttsServers != null && resp.ttsServers.size() > 0) {
                        deviceInfo.setDeviceTtsInfo(resp.ttsServers.get(deviceInfo.getDeviceSerial()));
                    }

                    if (resp.unRemindInfos != null) {
                        deviceInfo.setUnRemindInfos(resp.unRemindInfos.get(deviceInfo.getDeviceSerial()));
                        if (deviceInfo.getUnRemindInfos() != null) {
                            deviceInfo.getUnRemindInfos().setDeviceSerial(deviceInfo.getDeviceSerial());
                        }
                    }

                    if (resp.dormancyInfos != null) {
                        deviceInfo.setDormancyInfos(resp.dormancyInfos.get(deviceInfo.getDeviceSerial()));
                        if (deviceInfo.getDormancyInfos() != null) {
                            deviceInfo.getDormancyInfos().setDeviceSerial(deviceInfo.getDeviceSerial());
                        }
                    }

                    // The fallback switch has no upgrade case, so only upgrade data that came in
                    // the response itself is applied.
                    if (resp.upgradeExtInfos != null) {
                        deviceInfo.setUpgradeExtInfos(resp.upgradeExtInfos.get(deviceInfo.getDeviceSerial()));
                    }
                }

                // Both helpers catch their own exceptions, so problems with products or
                // mini-program configs do not fail the page.
                updateFeatureRelatedFields(resp);
                resolveYsmpConfigData(resp);

                // Only a page requested at beginIndex 0 clears the group first; later pages, and
                // loads that start mid-list, add to what is stored. The same condition is passed
                // as the clear flag to each save below.
                if (beginIndex == 0) {
                    DeviceRepository.clearDeviceAndCameraByGroupId(groupId).local();
                }
                DeviceRepository.saveAiResources(groupId, aiResourceInfos, beginIndex == 0).local();
                // Copies the owning device's status onto each camera resource by matching serial.
                // A resource whose device is not on this page keeps its own status.
                for (CameraResourceInfo cameraResourceInfo : cameraResourceInfos) {
                    for (DeviceInfo deviceInfo : resp.deviceInfos) {
                        if (TextUtils.equals(cameraResourceInfo.getDeviceSerial(), deviceInfo.getDeviceSerial())) {
                            cameraResourceInfo.setStatus(deviceInfo.getStatus());
                            break;
                        }
                    }
                }
                DeviceRepository.saveCameraResources(groupId, cameraResourceInfos, beginIndex == 0).local();
                DeviceRepository.saveResources(groupId, resourceInfos, beginIndex == 0).local();
                // Devices are saved with the filters that survived so far. The multi-screen camera
                // is added only after this save, so it is not stored.
                DeviceRepository.saveDevice(resp.deviceInfos, groupId, beginIndex == 0, deviceFilters.toArray(new DeviceFilter[deviceFilters.size()])).local();

                // beginIndex is advanced before hasNext is read. With 8 per page and the server
                // answering hasNext true and then false, two requests are made, at index 0 and
                // index 8.
                beginIndex += pageSize;
                hasNext = resp.page.hasNext;

                for (DeviceInfo deviceInfo : resp.deviceInfos) {
                    // 填充多屏直播
                    if (!Config.IS_INTL && deviceInfo.getSupports().getSupportMultiScreen() == 1 && !deviceInfo.isShare()) {
                        CameraInfo cameraInfo = new CameraInfo();
                        cameraInfo.setCameraId(deviceInfo.getDeviceSerial());
                        cameraInfo.setDeviceSerial(deviceInfo.getDeviceSerial());
                        cameraInfo.setChannelNo(0);
                        cameraInfo.setVideoLevel(0);
                        cameraInfo.setCameraName(LocalInfo.getInstance().getApplication().getString(R.string.multi_screen, deviceInfo.getName()));
                        // The group id comes from a stored channel-0 camera resource if one
                        // exists, which may belong to another group; otherwise it is the current
                        // group.
                        ResourceInfo resourceInfo = DeviceRepository.getResource(cameraInfo.getDeviceSerial(), cameraInfo.getChannelNo()).local();
                        if (resourceInfo != null && resourceInfo.getIsCamera() == 1) {
                            cameraInfo.setGroupId(resourceInfo.getGroupId());
                        } else {
                            cameraInfo.setGroupId(groupId);
                        }

                        if (deviceInfo.getCameraInfos().size() > 0) {
                            cameraInfo.setVtmInfo(deviceInfo.getCameraInfos().get(0).getVtmInfo());
                        }
                        deviceInfo.getCameraInfos().add(0, cameraInfo);
                    }
                }
                // Devices are added to the result after the multi-screen insert, so returned
                // devices include the synthetic camera although the stored ones do not.
                deviceInfos.addAll(resp.deviceInfos);
                listenGroupDevice(groupId, resp.deviceInfos);

                //增加缓存返回结果
                List<DeviceInfo> mDevices = DeviceRepository.getDevice(groupId, ALL_FILTER).local();
                List<CameraResourceInfo> mCameraResources = DeviceRepository.getCameraResources(groupId).local();
                List<AiResourceInfo> mAiResources = DeviceRepository.getAiResources(groupId).local();

                // Passes this page's hasNext to the gather save before the gathers are read back
                // for the callback.
                DeviceRepository.saveAiGahterInfos(groupId, resp.page.hasNext).local();
                List<AiGatherInfo> ai_gathers = DeviceRepository.getAiGather(groupId).local();

                resp_sum.deviceInfoList = mDevices;
                resp_sum.cameraResources = mCameraResources;
                resp_sum.aiResources = mAiResources;
                resp_sum.aiGatherInfos = ai_gathers;

                //将最终结果通知外层设备修改
                listenGroupResource(groupId, resp_sum, resp.page.hasNext);
            } catch (Exception e) {
                // Any failure ends the loop. Earlier pages stay saved and notified, and the caller
                // gets the cause wrapped with the group id.
                LogUtil.warnLog(TAG, e);
                throw new GroupDeviceException(e, groupId);
            }
        } while (hasNext);

        return deviceInfos;
    }

    /**
     * Collects one model for each mini-program config version that has a non-empty md5, tagged
     * with its product id and version. The whole batch goes to the YSMP SDK service through
     * XRouter in a single call. Products without config versions are skipped, no call is made when
     * nothing qualifies, and any exception is printed and swallowed.
     */
    private void resolveYsmpConfigData(DeviceListResp resp) {
        try {
            if (resp.productInfos != null) {
                List<YsmpSdkService.Model> models = new ArrayList<>();
                for (ProductInfo productInfo : resp.productInfos.values()) {
                    if (productInfo.getConfigVersions() == null) {
                        continue;
                    }

                    for (MiniProgramConfigDto condigVersion : productInfo.getConfigVersions()) {
                        // Entries with an empty or null md5 are not forwarded.
                        if (!TextUtils.isEmpty(condigVersion.realmGet$md5())) {
                            models.add(new YsmpSdkService.Model(productInfo.getProductId(),
                                    productInfo.getVersion(),
                                    condigVersion.realmGet$type(),
                                    condigVersion.realmGet$md5()));
                        }
                    }
                }
                if (models.size()>0){
                    XRouter.getRouter().create(YsmpSdkNavigator.class).getService().resolveMiniProgramConfigs(models);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For each device, stores its featureInfos entry as a JSON string when the key is present and
     * not JSON null. It also links a ProductInfo whose key equals
     * ProductInfo.getPrimaryKey(device): the device is marked MP, the product is attached, and the
     * product's id is set to that key. The first exception stops processing of the remaining
     * devices and is only printed.
     */
    private void updateFeatureRelatedFields(DeviceListResp resp) {
        try {
            if (resp.deviceInfos != null) {
                for (DeviceInfo deviceInfo : resp.deviceInfos) {
                    if (resp.featureInfos != null && !resp.featureInfos.isNull(deviceInfo.getDeviceSerial())) {
                        deviceInfo.setFeatureValues(resp.featureInfos.optJSONObject(deviceInfo.getDeviceSerial()).toString());
                    }
                    if (resp.productInfos != null) {
                        String idField = ProductInfo.getPrimaryKey(deviceInfo);
                        if (resp.productInfos.containsKey(idField)) {
                            deviceInfo.setMP(true);
                            ProductInfo productInfo = resp.productInfos.get(idField);
                            deviceInfo.setProductInfo(productInfo);
                            // The id is set after attaching, on the same instance, so the device's
                            // product info carries the key too.
                            productInfo.setId(idField);
                        }

                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //按失败的filter对资源分类并重新请求
    private void requestResourceFailFilter(DeviceListResp resp, FailFilterEvent mFailFilterEvent, HashMap<String, String> exts) {
        // Stamps each resource with its parsed extInfo, then sorts resources by which of the five
        // filters the server marked as failed for them. A resource failing two of them lands in
        // two lists and is requested twice, each result merged under its own filter name. Other
        // failed filter names are ignored.
        List<ResourceInfo> shadowResources = new ArrayList<>();
        List<ResourceInfo> specialResources = new ArrayList<>();
        List<ResourceInfo> switchResources = new ArrayList<>();
        List<ResourceInfo> trusteeResources = new ArrayList<>();
        List<ResourceInfo> streamResources = new ArrayList<>();

        for (ResourceInfo info : resp.resources) {
            //设置extInfo
            info.setExtInfo(exts.get(info.getResourceId()));
            //判断失败内容
            if (!CollectionUtil.isEmpty(info.getFailFilters())) {
                for (FailFilter failFilter : info.getFailFilters()) {
                    // Empty filter names are skipped; a resource can match several of the checks
                    // below.
                    if (!TextUtils.isEmpty(failFilter.getFilter())) {
                        if (TextUtils.equals(DeviceFilter.SHADOW_STATUS.name(), failFilter.getFilter())) {
                            shadowResources.add(info);
                        }
                        if (TextUtils.equals(DeviceFilter.SPECIAL_DEVICE.name(), failFilter.getFilter())) {
                            specialResources.add(info);
                        }
                        if (TextUtils.equals(DeviceFilter.SWITCH_TYPE.name(), failFilter.getFilter())) {
                            switchResources.add(info);
                        }
                        if (TextUtils.equals(DeviceFilter.TRUSTEE_STATUS.name(), failFilter.getFilter())) {
                            trusteeResources.add(info);
                        }
                        if (TextUtils.equals(DeviceFilter.STREAM_STATUS.name(), failFilter.getFilter())) {
                            streamResources.add(info);
                        }
                    }
                }
            }
        }

        // Requests run one filter at a time in this order. Each one reads the extInfo string
        // already updated by the earlier ones, so all results accumulate in one JSON object per
        // resource.
        requestFailDeviceFilter(shadowResources, DeviceFilter.SHADOW_STATUS, mFailFilterEvent);
        requestFailDeviceFilter(specialResources, DeviceFilter.SPECIAL_DEVICE, mFailFilterEvent);
        requestFailDeviceFilter(switchResources, DeviceFilter.SWITCH_TYPE, mFailFilterEvent);
        requestFailDeviceFilter(trusteeResources, DeviceFilter.TRUSTEE_STATUS, mFailFilterEvent);
        requestFailDeviceFilter(streamResources, DeviceFilter.STREAM_STATUS, mFailFilterEvent);

    }

    //请求资源filter
    private void requestFailDeviceFilter(List<ResourceInfo> resources, DeviceFilter deviceFilter, FailFilterEvent mFailFilterEvent) {
        // Splits the resource ids into a camera list and a non-camera list, each comma-joined, and
        // fetches the filter once for both. Example: camera ids r1 and r2 plus AI id r3 give
        // cameraStr "r1,r2" and aiStr "r3"; with no AI resources aiStr stays empty. Null or empty
        // input does nothing.
        if (!CollectionUtil.isEmpty(resources) && deviceFilter != null) {
            // 按摄像头资源和其他资源分别拼接资源id
            StringBuilder cameraSbuilder = new StringBuilder();
            StringBuilder aiSbuilder = new StringBuilder();
            for (ResourceInfo info : resources) {
                if (info.getIsCamera() == 1) {
                    // Each id is prefixed with a comma, and the leading comma is cut off
                    // afterwards.
                    cameraSbuilder.append(",");
                    cameraSbuilder.append(info.getResourceId());
                } else {
                    aiSbuilder.append(",");
                    aiSbuilder.append(info.getResourceId());
                }
            }
            String cameraStr = cameraSbuilder.toString();
            String aiStr = aiSbuilder.toString();
            if (!TextUtils.isEmpty(cameraStr) && cameraStr.length() > 1 && cameraStr.startsWith(",")) {
                cameraStr = cameraStr.substring(1);
            }
            if (!TextUtils.isEmpty(aiStr) && aiStr.length() > 1 && aiStr.startsWith(",")) {
                aiStr = aiStr.substring(1);
            }
            // The event is recorded only when a request is about to be sent.
            if (!TextUtils.isEmpty(aiStr) || !TextUtils.isEmpty(cameraStr)) {
                if (mFailFilterEvent != null)
                    mFailFilterEvent.onEvent(deviceFilter.name());
                try {
                    // The body is a JSON object keyed by resourceId, and each entry holds an
                    // object keyed by filter name. That inner object is stored into the resource's
                    // extInfo under the same filter name: extInfo {"a":1} becomes
                    // {"a":1,"SHADOW_STATUS":{...}}. A missing key, an unparsable extInfo or a
                    // network error is caught; resources already merged keep their update and the
                    // rest stay unchanged.
                    BaseRespV3 baseRespV3 = mFilterApi.getFilter(deviceFilter.name(), cameraStr, aiStr).execute();
                    if (baseRespV3 != null) {
                        String body = baseRespV3.body;
                        JSONObject jsonObject = new JSONObject(body);
                        for (ResourceInfo info : resources) {
                            JSONObject filterResult = jsonObject.getJSONObject(info.getResourceId()).getJSONObject(deviceFilter.name());
                            //将filter结果合并到extInfo
                            String old_ext = info.getExtInfo();
                            JSONObject extInfo = new JSONObject(old_ext);
                            extInfo.put(deviceFilter.name(), filterResult);
                            info.setExtInfo(extInfo.toString());
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        }
    }

    // isFillMultiScreen: 是否补充多屏直播通道; isSave: 是否保存到本地; isClear: 保存时是否清除旧数据
    private List<DeviceInfo> processDeviceListResp(DeviceListResp resp,
                                                   int groupId,
                                                   List<DeviceFilter> filters,
                                                   boolean isFillMultiScreen,
                                                   boolean isSave,
                                                   boolean isClear) throws VideoGoNetSDKException {
        // Shared by the non-paged loaders. A null device list becomes an empty list, which is
        // still saved when isSave is set and is returned instead of null. Otherwise the filter
        // fallback and the per-device attach follow the group loader's flag rules, without
        // resource parsing, card state or TVS1 handling.
        if (resp.deviceInfos != null) {
            List<String> deviceSerials = new ArrayList<>();
            for (DeviceInfo deviceInfo : resp.deviceInfos) {
                deviceSerials.add(deviceInfo.getDeviceSerial());
                mLocalInfo.setAddingDevice(deviceInfo.getDeviceSerial(), false);
            }
            // No FailFilterEvent is recorded here. Flag 1 throws straight to the caller as a
            // VideoGoNetSDKException, flag 2 refetches, and any other flag drops the filter from
            // what is saved.
            if (resp.meta.moreInfo != null && resp.meta.moreInfo.size() > 0) {
                Iterator<DeviceFilter> iterator = filters.iterator();
                while (iterator.hasNext()) {
                    DeviceFilter deviceFilter = iterator.next();
                    if (!resp.meta.moreInfo.containsKey(deviceFilter.name())) {
                        continue;
                    }
                    int flag = deviceFilter.getFlag();
                    if (flag == 1) {
                        throw new VideoGoNetSDKException("filter timeout", VideoGoNetSDKException.VIDEOGONETSDK_NETWORD_EXCEPTION);
                    } else if (flag == 2) {
                        try {
                            switch (deviceFilter) {
                                case UN_REMIND:
                                    resp.unRemindInfos = NoremindInfoRepository.getNoremindInfo(deviceSerials).remote();
                                    break;
                                case DEFENCE_V2:
                                    resp.defenceScheduleInfos = DefenceScheduleRepository.getDefenceScheduleV2(deviceSerials).remote();
                                    break;
                                case WEIXIN:
                                    resp.weixinInfos = WeixinInfoRepository.getWeixinInfo(deviceSerials).remote();
                                    break;
                                case CLOUD:
                                    resp.cloudInfos = CloudInfoRepository.getCloudInfo(deviceSerials).remote();
                                    break;
                                case OFFLINE:
                                    resp.offlinePlanInfos = OfflinePlanRepository.getOfflinePlan(deviceSerials).remote();
                                    break;
                                case CONNECTION:
                                    resp.connectionInfos = ConnectionInfoRepository.getConnectionInfo(deviceSerials).remote();
                                    break;
                                case SWITCH:
                                    resp.switchStatusInfos = SwitchStatusRepository.getSwitchStatus(deviceSerials).remote();
                                    break;
                                case STATUS:
                                    resp.statusInfos = StatusInfoRepository.getStatusInfo(deviceSerials).remote();
                                    break;
                                case WIFI:
                                    resp.wifiInfos = WifiInfoRepository.getWifiInfo(deviceSerials).remote();
                                    break;
                                case STATUS_EXT:
                                    resp.statusExtInfos = StatusExtInfoRepository.getStatusExtInfo(deviceSerials).remote();
                                    break;
                                case NODISTURB_2:
                                    resp.alarmNodisturbInfos = AlarmNoDisturbRepository.getAlarmNoDisturb(deviceSerials).remote();
                                    break;
                                case SHARE:
                                    resp.shareInfos = ShareInfoRepository.getShareInfo(deviceSerials).remote();
                                    break;
                                case FACE:
                                    resp.faceInfos = FaceInfoRepository.getFaceInfo(deviceSerials).remote();
                                    break;
                                case P2P_V2:
                                    resp.p2pInfos = P2PInfoRepository.getP2PInfo(deviceSerials).remote();
                                    break;
                                case SECRET_KEY:
                                    resp.secretKeyInfos = DeviceSecretRepository.getSecretKeyInfo(deviceSerials).remote();
                                    break;
                                case TTS:
                                    resp.ttsServers = DeviceTtsRepository.getTtsInfo(deviceSerials).remote();
                                    break;
                                case DORMANCY:
                                    resp.dormancyInfos = DormancyInfoRepository.getDormancyInfo(deviceSerials).remote();
                                    break;
                                default:
                                    break;
                            }
                        } catch (Exception e) {
                            LogUtil.errorLog(TAG, e.getMessage(), e);
                            // A failed refetch drops the filter, so the devices are saved without
                            // that part rather than failing the call.
                            iterator.remove();
                        }
                    } else {
                        iterator.remove();
                    }
                }
            }
            // Cameras are matched to devices only by serial; a camera whose serial matches no
            // returned device is left out of every device.
            for (DeviceInfo deviceInfo : resp.deviceInfos) {
                List<CameraInfo> cameraInfos = new ArrayList<>();
                for (CameraInfo cameraInfo : resp.cameraInfos) {
                    if (deviceInfo.getDeviceSerial().equals(cameraInfo.getDeviceSerial())) {
                        cameraInfos.add(cameraInfo);
                    }
                }
                deviceInfo.setCameraInfos(cameraInfos);
                if (resp.defenceScheduleInfos != null) {
                    deviceInfo.setDefenceScheduleV2(resp.defenceScheduleInfos.get(deviceInfo.getDeviceSerial()));
                    if (deviceInfo.getDefenceScheduleV2() != null) {
                        deviceInfo.getDefenceScheduleV2().setDeviceSerial(deviceInfo.getDeviceSerial());
                    }
                }
                if (resp.weixinInfos != null) {
                    deviceInfo.setWeixinInfo(resp.weixinInfos.get(deviceInfo.getDeviceSerial()));
                    if (deviceInfo.getWeixinInfo() != null) {
                        deviceInfo.getWeixinInfo().setDeviceSerial(deviceInfo.getDeviceSerial());
                    }
                }
                if (resp.cloudInfos != null) {
                    for (CameraInfo cameraInfo : deviceInfo.getCameraInfos()) {
                        cameraInfo.setCloudInfo(resp.cloudInfos.get(cameraInfo.getCameraId()));
                        if (cameraInfo.getCloudInfo() != null) {
                            cameraInfo.getCloudInfo().setCameraId(cameraInfo.getCameraId());
                        }
                    }
                }
                if (resp.offlinePlanInfos != null) {
                    deviceInfo.setOfflinePlanInfo(resp.offlinePlanInfos.get(deviceInfo.getDeviceSerial()));
                    if (deviceInfo.getOfflinePlanInfo() != null) {
                        deviceInfo.getOfflinePlanInfo().setDeviceSerial(deviceInfo.getDeviceSerial());
                    }
                }
                if (resp.connectionInfos != null) {
                    deviceInfo.setConnectionInfo(resp.connectionInfos.get(deviceInfo.getDeviceSerial()));
                    if (deviceInfo.getConnectionInfo() != null) {
                        deviceInfo.getConnectionInfo().setDeviceSerial(deviceInfo.getDeviceSerial());
                    }
                }
                if (resp.switchStatusInfos != null) {
                    deviceInfo.setSwitchStatusInfos(resp.switchStatusInfos.get(deviceInfo.getDeviceSerial()));
                    if (deviceInfo.getSwitchStatusInfos() != null) {
                        for (DeviceSwitchStatusInfo statusInfo : deviceInfo.getSwitchStatusInfos()) {
                            statusInfo.setDeviceSerial(deviceInfo.getDeviceSerial());
                        }
                    }
                }
                if (resp.statusInfos != null) {
                    deviceInfo.setStatusInfo(resp.statusInfos.get(deviceInfo.getDeviceSerial()));
                    if (deviceInfo.getStatusInfo() != null) {
                        deviceInfo.getStatusInfo().setDeviceSerial(deviceInfo.getDeviceSerial());
                    }
                }
                if (resp.wifiInfos != null) {
                    deviceInfo.setWifiInfo(resp.wifiInfos.get(deviceInfo.getDeviceSerial()));
                    if (deviceInfo.getWifiInfo() != null) {
                        deviceInfo.getWifiInfo().setDeviceSerial(deviceInfo.getDeviceSerial());
                    }
                }
                if (resp.statusExtInfos != null) {
                    deviceInfo.setStatusExtInfo(resp.statusExtInfos.get(deviceInfo.getDeviceSerial()));
                    if (deviceInfo.getStatusExtInfo() != null) {
                        deviceInfo.getStatusExtInfo().setDeviceSerial(deviceInfo.getDeviceSerial());
                    }
                }
                if (resp.alarmNodisturbInfos != null) {
                    deviceInfo.setAlarmNoDisturb(resp.alarmNodisturbInfos.get(deviceInfo.getDeviceSerial()));
                    if (deviceInfo.getAlarmNoDisturb() != null) {
                        deviceInfo.getAlarmNoDisturb().setDeviceSerial(deviceInfo.getDeviceSerial());
                    }
                }
                if (resp.shareInfos != null) {
                    for (CameraInfo cameraInfo : deviceInfo.getCameraInfos()) {
                        String key = cameraInfo.getDeviceSerial() + "-" + cameraInfo.getChannelNo();
                        cameraInfo.setShareInfo(resp.shareInfos.get(key));
                        if (cameraInfo.getShareInfo() != null) {
                            cameraInfo.getShareInfo().setKey(key);
                        }
                    }
                }
                if (resp.faceInfos != null) {
                    deviceInfo.setFaceInfo(resp.faceInfos.get(deviceInfo.getDeviceSerial()));
                    if (deviceInfo.getFaceInfo() != null) {
                        deviceInfo.getFaceInfo().setDeviceSerial(deviceInfo.getDeviceSerial());
                    }
                }
                if (resp.p2pInfos != null && resp.p2pInfos.size() > 0) {
                    deviceInfo.setP2PServerInfo(resp.p2pInfos.get(deviceInfo.getDeviceSerial()));
                }
                if (resp.unRemindInfos != null) {
                    deviceInfo.setUnRemindInfos(resp.unRemindInfos.get(deviceInfo.getDeviceSerial()));
                    if (deviceInfo.getUnRemindInfos() != null) {
                        deviceInfo.getUnRemindInfos().setDeviceSerial(deviceInfo.getDeviceSerial());
                    }
                }
                if (resp.dormancyInfos != null) {
                    deviceInfo.setDormancyInfos(resp.dormancyInfos.get(deviceInfo.getDeviceSerial()));
                    if (deviceInfo.getDormancyInfos() != null) {
                        deviceInfo.getDormancyInfos().setDeviceSerial(deviceInfo.getDeviceSerial());
                    }
                }
                // Unlike the group loader, an empty upgrade map is skipped here, leaving the
                // device's existing upgrade value.
                if (resp.upgradeExtInfos != null && resp.upgradeExtInfos.size() > 0) {
                    deviceInfo.setUpgradeExtInfos(resp.upgradeExtInfos.get(deviceInfo.getDeviceSerial()));
                }
            }

            updateFeatureRelatedFields(resp);
            resolveYsmpConfigData(resp);
        } else {
            // Replaced with an empty list, so callers and the save below never receive null from
            // this path.
            resp.deviceInfos = new ArrayList<>();
        }
        // The save happens before the multi-screen insert, so this method never stores the
        // synthetic channel-0 camera. addDevice removes that entry again before its own save.
        if (isSave) {
            DeviceRepository.saveDevice(resp.deviceInfos, groupId, isClear, filters.toArray(new DeviceFilter[filters.size()])).local();
        }
        // Builds the same synthetic camera as the group loader, except that no group id is set on
        // it here.
        if (isFillMultiScreen) {
            for (DeviceInfo deviceInfo : resp.deviceInfos) {
                // 填充多屏直播
                if (!Config.IS_INTL && deviceInfo.getSupports().getSupportMultiScreen() == 1 && !deviceInfo.isShare()) {
                    CameraInfo cameraInfo = new CameraInfo();
                    cameraInfo.setCameraId(deviceInfo.getDeviceSerial());
                    cameraInfo.setDeviceSerial(deviceInfo.getDeviceSerial());
                    cameraInfo.setChannelNo(0);
                    cameraInfo.setVideoLevel(0);
                    cameraInfo.setCameraName(LocalInfo.getInstance().getApplication().getString(R.string.multi_screen, deviceInfo.getName()));
                    if (deviceInfo.getCameraInfos().size() > 0) {
                        cameraInfo.setVtmInfo(deviceInfo.getCameraInfos().get(0).getVtmInfo());
                    }
                    deviceInfo.getCameraInfos().add(0, cameraInfo);
                }
            }
        }
        return resp.deviceInfos;
    }

    /**
     * Loads all sub-devices of the parent and returns the first one whose status info reports
     * channelNo as its parent channel. Returns null when none match or no status info was
     * attached. The full list is still stored by the call.
     */
    @Override
    public DeviceInfo getSubDevice(String serial, int channelNo, DeviceFilter... filters) throws VideoGoNetSDKException {
        List<DeviceInfo> subList = getSubDevice(serial, filters);
        for (DeviceInfo subDevice : subList) {
            if (subDevice.getStatusInfo() != null && subDevice.getStatusInfo().getSuperDeviceChannelNo() == channelNo) {
                return subDevice;
            }
        }
        return null;
    }

    /**
     * Requests the slave device list for the parent serial. The parent's stored sub-devices are
     * cleared only after the request succeeds, and the new list is then saved with group -2 and no
     * multi-screen fill.
     */
    @Override
    public List<DeviceInfo> getSubDevice(String serial, DeviceFilter... filters) throws VideoGoNetSDKException {
        // 拼接参数
        List<DeviceFilter> deviceFilters = new ArrayList<>();
        StringBuilder filterStr = new StringBuilder();
        if (filters != null) {
            boolean isFirst = true;
            for (DeviceFilter deviceFilter : filters) {
                if (!isFirst) {
                    filterStr.append(',');
                }
                deviceFilters.add(deviceFilter);
                filterStr.append(deviceFilter.name());
                isFirst = false;
            }
        }
        DeviceListResp resp = mDeviceApi.getSlaveDeviceList(serial, filterStr.toString()).execute();
        DeviceRepository.clearSubDevice(serial).local();
        return processDeviceListResp(resp, -2, deviceFilters, false, true, false);
    }

    /**
     * Flags each returned device as a child with classify 2, then saves each sub-device group with
     * the category parsed as an int group id. A non-numeric category throws NumberFormatException
     * on the first group, before anything is saved; the request itself has already completed by
     * then.
     */
    @Override
    public SubDeviceListRsp getSubdeviceListInfos(List<String> deviceSerials, String category) throws VideoGoNetSDKException {
        SubDeviceListRsp response = mDeviceApi.getSubdeviceListInfos(deviceSerials, category).execute();
        for (SubDeviceVo subDeviceVo : response.subDeviceVos) {
            List<DeviceInfo> deviceInfoList = subDeviceVo.getDeviceInfos();
            for (DeviceInfo deviceInfo : deviceInfoList) {
                deviceInfo.setChild(true);
                deviceInfo.setClassify(2);
            }
            DeviceRepository.saveDevice(deviceInfoList, Integer.parseInt(category), false, ALL_FILTER).local();
        }
        return response;
    }

    @Override
    public BabyMachineInfo getBabyMachineInfo(String deviceSerial) throws VideoGoNetSDKException {
        // Builds a fresh model for the serial from the response fields, caches it locally, then
        // returns it.
        BabyMachineInfo babyMachineInfo = new BabyMachineInfo(deviceSerial);
        BabyMachineInfoResp resp = mDeviceApi.getBabyMachineInfo(deviceSerial).execute();
        babyMachineInfo.setAge(resp.getAge());
        babyMachineInfo.setAvatarPath(resp.getAvatarPath());
        babyMachineInfo.setBabyName(resp.getBabyName());
        babyMachineInfo.setBirthday(resp.getBirthday());
        babyMachineInfo.setGender(resp.getGender());

        DeviceRepository.saveBabyMachineInfo(babyMachineInfo).local();
        return babyMachineInfo;
    }

    /**
     * Fetches a single serial through the list path and returns the first device, or null when the
     * server returns none. This path saves the device and adds the multi-screen camera.
     */
    @Override
    public DeviceInfo getDevice(String deviceSerial, int groupId, DeviceFilter... filters) throws VideoGoNetSDKException {
        List<DeviceInfo> deviceInfos = getDevice(Collections.singletonList(deviceSerial), groupId, filters);
        if (deviceInfos.size() > 0) {
            return deviceInfos.get(0);
        }
        return null;
    }

    @Override
    public List<DeviceInfo> getDevice(List<String> deviceSerials, DeviceFilter... filters) throws VideoGoNetSDKException {
        return getDevice(deviceSerials, -2, filters);
    }

    /**
     * Requests all serials in one call, joined by commas: [A, B] becomes "A,B". Results are saved
     * under groupId without clearing and are then filled with multi-screen cameras.
     */
    @Override
    public List<DeviceInfo> getDevice(List<String> deviceSerials, int groupId, DeviceFilter... filters) throws VideoGoNetSDKException {
        // 拼接参数
        List<DeviceFilter> deviceFilters = new ArrayList<>();
        StringBuilder filterStr = new StringBuilder();
        if (filters != null) {
            boolean isFirst = true;
            for (DeviceFilter deviceFilter : filters) {
                if (!isFirst) {
                    filterStr.append(',');
                }
                deviceFilters.add(deviceFilter);
                filterStr.append(deviceFilter.name());
                isFirst = false;
            }
        }
        DeviceListResp resp = mDeviceApi.getDeviceInfo(TextUtils.join(",", deviceSerials), filterStr.toString()).execute();
        return processDeviceListResp(resp, groupId, deviceFilters, true, true, false);
    }

    /**
     * Fetches statuses incrementally: it sends the last-modify time held in GlobalVariable and
     * moves it to the response's time only when at least one device status came back. Each channel
     * status is stamped with its device serial before saving. Devices with no channels are neither
     * stamped nor saved but are still returned. Returns null when the response has no status
     * object.
     */
    @Override
    public List<DeviceBatchStatus> getDeviceBatchStatus(List<String> deviceIds) throws VideoGoNetSDKException {
        DeviceBatchStatusListResp resp = mDeviceApi.getDeviceBatchStatus(deviceIds, GlobalVariable.DEVICE_BATCH_STATUS_TIME.get()).execute();
        List<DeviceBatchStatus> deviceStatus = resp.deviceBatchStatusVo != null ? resp.deviceBatchStatusVo.deviceStatus : null;
        if (deviceStatus != null && !deviceStatus.isEmpty()) {
            for (DeviceBatchStatus batchStatus : deviceStatus) {
                List<DeviceChannelStatus> channelNoList = batchStatus.channelNos;
                if (channelNoList == null || channelNoList.isEmpty()) {
                    continue;
                }
                for (DeviceChannelStatus channelNo : batchStatus.channelNos) {
                    channelNo.setDeviceSerial(batchStatus.deviceSerial);
                }
                DeviceRepository.saveDeviceBatchStatus(batchStatus.channelNos).local();
            }
            // Left unchanged on an empty result, so the next call asks again from the same time.
            GlobalVariable.DEVICE_BATCH_STATUS_TIME.set(resp.lastModifyTime);
        }
        return deviceStatus;
    }

    /**
     * Returns the channel statuses of the first entry, or null when the batch call yields no
     * entries.
     */
    @Override
    public List<DeviceChannelStatus> getDeviceBatchStatus(String deviceId) throws VideoGoNetSDKException {
        List<DeviceBatchStatus> status = getDeviceBatchStatus(Collections.singletonList(deviceId));
        if (status != null && status.size() > 0) {
            return status.get(0).channelNos;
        }
        return null;
    }

    @Override
    public BroadCastInfo getDeviceBroadcast(String deviceSerial) throws VideoGoNetSDKException {
        return mDeviceApi.getDeviceBroadcast(deviceSerial).execute().broadCastInfo;
    }

    @Override
    public ValueAddInfoResp getDeviceValueAddInfo(String deviceSerial, int type, String listType) throws VideoGoNetSDKException {
        // Returns the whole response, unlike the cameraId overload below, which unwraps only the
        // list.
        return mDeviceApi.getDeviceValueAddInfo(deviceSerial, type, listType).execute();
    }

    @Override
    public List<ValueAddInfo> getDeviceValueAddInfo(String deviceSerial, int cameraId) throws VideoGoNetSDKException {
        // Passes cameraId in the type position and an empty listType, and turns a null list into a
        // new empty one so callers can iterate directly.
        List<ValueAddInfo> valueAddInfos = mDeviceApi.getDeviceValueAddInfo(deviceSerial, cameraId, "").execute().getValueAddedInfoList();
        return valueAddInfos == null ? new ArrayList<ValueAddInfo>() : valueAddInfos;
    }

    @Override
    public int getStoryUnReadCount(String deviceSerial, int channelNo) throws VideoGoNetSDKException {
        // Returns the count field as is; the value is not cached.
        StoryUnreadCountResp resp = mDeviceApi.getStoryUnReadCount(deviceSerial, channelNo).execute();
        return resp.count;
    }

    /**
     * From here to the listener interfaces, every interface member does nothing in this source:
     * void members are empty, lookups return null and checks return false.
     */
    @Unimplemented
    @Override
    public void clearDeviceAndCameraByGroupId(int groupId) {
    }

    @Unimplemented
    @Override
    public void clearDirtyDevice() {

    }

    @Unimplemented
    @Override
    public void clearExperienceDevice() {

    }

    @Unimplemented
    @Override
    public void clearSubDevice(String deviceSerial) {

    }

    @Unimplemented
    @Override
    public void deleteAiGather(AiGatherInfo aiGatherInfo) {

    }

    @Unimplemented
    @Override
    public void deleteAiResources(List<AiResourceInfo> aiResourceInfos) {

    }

    @Unimplemented
    @Override
    public void deleteCameraResources(List<CameraResourceInfo> cameraResourceInfos) {

    }

    @Unimplemented
    @Override
    public AiGatherInfo getAiGather(String deviceSerial) {
        return null;
    }

    @Unimplemented
    @Override
    public List<AiGatherInfo> getAiGather(int groupId) {
        return null;
    }

    @Unimplemented
    @Override
    public AiResourceInfo getAiResource(String deviceSerial, int channelNo) {
        return null;
    }

    @Unimplemented
    @Override
    public AiResourceInfo getAiResource(String deviceSerial, String categoryTypeLabel) {
        return null;
    }

    @Unimplemented
    @Override
    public AiResourceInfo getAiResourceById(String id) {
        return null;
    }

    @Unimplemented
    @Override
    public List<AiResourceInfo> getAiResources(int groupId) {
        return null;
    }

    @Unimplemented
    @Override
    public List<AiResourceInfo> getAiResources(String categoryLabel) {
        return null;
    }

    @Unimplemented
    @Override
    public List<AiResourceInfo> getAllAiResources() {
        return null;
    }

    @Unimplemented
    @Override
    public List<CameraResourceInfo> getAllCameraResources() {
        return null;
    }

    /**
     * Returns null rather than an empty list, so a caller reaching this source directly must check
     * for null.
     */
    @Unimplemented
    @Override
    public List<DeviceInfo> getAllDevice(DeviceFilter... filters) {
        return null;
    }

    @Unimplemented
    @Override
    public List<ResourceInfo> getAllResources() {
        return null;
    }

    @Unimplemented
    @Override
    public CameraResourceInfo getCameraResources(String deviceSerial, int channelNo) {
        return null;
    }

    @Unimplemented
    @Override
    public CameraResourceInfo getCameraResources(String deviceSerial, String categoryTypeStr) {
        return null;
    }

    @Unimplemented
    @Override
    public List<CameraResourceInfo> getCameraResources(int groupId) {
        return null;
    }

    @Unimplemented
    @Override
    public List<CameraResourceInfo> getCameraResources(String deviceSerial) {
        return null;
    }

    /**
     * The Query argument is ignored; the result is always null.
     */
    @Unimplemented
    @Override
    public List<DeviceInfo> getDevice(Query query, DeviceFilter... filters) {
        return null;
    }

    @Unimplemented
    @Override
    public List<DeviceGroupRelation> getDeviceGroupRelations(String categoryTypeStr) {
        return null;
    }

    @Unimplemented
    @Override
    public List<DeviceInfo> getDownloadUpgradeDevice() {
        return null;
    }

    @Unimplemented
    @Override
    public ResourceInfo getResource(String deviceSerial, int channelNo) {
        return null;
    }

    @Unimplemented
    @Override
    public ResourceInfo getResource(String deviceSerial, String categoryTypeStr) {
        return null;
    }

    @Unimplemented
    @Override
    public ResourceInfo getResourceById(String id) {
        return null;
    }

    @Unimplemented
    @Override
    public List<ResourceInfo> getResourceListBySerial(String deviceSerial) {
        return null;
    }

    @Unimplemented
    @Override
    public List<ResourceInfo> getResourceSubListBySerial(String deviceSerial) {
        return null;
    }

    @Unimplemented
    @Override
    public List<ResourceInfo> getResources(int groupId) {
        return null;
    }

    @Unimplemented
    @Override
    public List<DeviceInfo> getUpgradeDevice() {
        return null;
    }

    /**
     * Always false from this source, whatever devices have been stored.
     */
    @Unimplemented
    @Override
    public boolean hasAlarmDevice() {
        return false;
    }

    @Unimplemented
    @Override
    public boolean hasLeaveMessageDevice() {
        return false;
    }

    @Unimplemented
    @Override
    public boolean hasNewDevice(String[] newIds) {
        return false;
    }

    @Unimplemented
    @Override
    public boolean isNewDevice(String deviceSerial, String[] newIds) {
        return false;
    }

    @Unimplemented
    @Override
    public void saveAiGahterInfos(int groupId, boolean hasNext) {

    }

    @Unimplemented
    @Override
    public void saveAiGather(AiGatherInfo aiGatherInfo, boolean clear) {

    }

    @Unimplemented
    @Override
    public void saveAiResource(AiResourceInfo aiResourceInfo, boolean clear) {

    }

    @Unimplemented
    @Override
    public void saveAiResources(int groupId, List<AiResourceInfo> aiResourceInfos, boolean clear) {

    }

    @Unimplemented
    @Override
    public void saveBabyMachineInfo(BabyMachineInfo babyMachineInfo) {

    }

    @Unimplemented
    @Override
    public void saveCameraResource(CameraResourceInfo cameraResourceInfo) {

    }

    @Unimplemented
    @Override
    public void saveCameraResources(int groupId, List<CameraResourceInfo> cameraResourceInfos, boolean clear) {

    }

    @Unimplemented
    @Override
    public void saveDevice(DeviceInfo deviceInfo, DeviceFilter... filters) {

    }

    @Unimplemented
    @Override
    public void saveDevice(List<DeviceInfo> deviceInfos, int groupId, boolean clear, DeviceFilter... filters) {

    }

    @Override
    public void saveDevice(List<DeviceInfo> deviceInfos, List<ResourceInfo> resourceInfos, int groupId, boolean clear, DeviceFilter... filters) {

    }

    @Unimplemented
    @Override
    public void saveDevice(List<DeviceInfo> deviceInfos, DeviceFilter... filters) {

    }

    @Unimplemented
    @Override
    public void saveDeviceBatchStatus(List<DeviceChannelStatus> channelStatuses) {

    }

    @Unimplemented
    @Override
    public void saveResources(int groupId, List<ResourceInfo> resourceInfos, boolean clear) {

    }

    @Unimplemented
    @Override
    public void saveUpgradePackageInfo(UpgradePackageInfo packageInfo) {

    }

    @Unimplemented
    @Override
    public void updateResourceGatherInfo(ResourceGatherInfo resourceGatherInfo) {

    }

    /**
     * Receives one page of devices at a time from the group loader, on the main handler. It is
     * called once per page, so a multi-page group produces several calls with the same groupId.
     */
    public interface GroupDeviceListener {
        void onLoad(int groupId, List<DeviceInfo> deviceInfos);
    }

    /**
     * Receives the stored devices, camera resources, AI resources and AI gathers for the group
     * after each page, plus whether more pages follow; the last successful page passes hasNext
     * false.
     */
    public interface GroupResourceListener {
        void onLoad(int groupId, ResourceInfoListResp resp, boolean hasNext);
    }
}
