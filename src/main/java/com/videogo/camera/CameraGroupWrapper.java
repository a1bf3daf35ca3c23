/*
 * Wraps one CameraGroup with the devices, cameras, resource lists and page flags shown for it. The
 * main entry is setDeviceInfoList, which runs on a worker thread. It clears and refills the device
 * and camera lists and the per-serial camera maps, then rebuilds the adapter item list through
 * CameraAdapterItemPackUtil, using the experience variant for EXPERIMENT_GROUP_ID. List getters
 * hand out copies, and the synchronized ones share the object lock with the synchronized setters,
 * so they never see a half-refilled list. The card schema and its is-set flag are kept per group
 * id in shared HomePageCatch holders; loading and page flags are volatile, so updates are visible
 * across threads.
 */
package com.videogo.camera;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.annotation.WorkerThread;

import com.videogo.cameralist.CameraAdapterItemInfo;
import com.videogo.cameralist.CameraAdapterItemPackUtil;
import com.videogo.cameralist.DeviceCameraAdapterItemInfo;
import com.videogo.device.DeviceInfoEx;
import com.videogo.eventbus.homepage.NvrCollectPageEvent;
import com.videogo.eventbus.mixedevent.CameraResourceUpdateEvent;
import com.videogo.eventbus.multiplayevent.MultiPlayEvent;
import com.videogo.model.v3.cardvr.CarDvrInfo;
import com.videogo.model.v3.device.AiGatherInfo;
import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.model.v3.device.CameraGroup;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.restful.bean.resp.CameraGroupDefenceMode;
import com.videogo.util.HomePageCatch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

public class CameraGroupWrapper {
    public CameraGroup cameraGroup;
    public CameraGroupDefenceMode defenceMode;

    public List<CameraInfoEx> cameraList;
    public List<DeviceInfoEx> deviceList;

    public List<DeviceInfo> deviceInfoList;
    public List<com.videogo.model.v3.device.CameraInfo> cameraInfoList;
    /**
     * Keyed by device serial. setDeviceInfoList and setDeviceInfo put entries here, but
     * setDeviceInfoList does not clear it, unlike the two camera maps below.
     */
    public Map<String, DeviceInfo> deviceInfoMap;
    /**
     * Both per-serial camera maps are filled by addDeviceCameras and cleared in setDeviceInfoList.
     * ConcurrentHashMap lets the unsynchronized by-device getters read them while a refill runs,
     * but a null key makes get or put throw NullPointerException.
     */
    public Map<String, List<CameraInfoEx>> deviceCameraInfoExMap;
    public Map<String, List<com.videogo.model.v3.device.CameraInfo>> deviceCameraInfoMap;

    public List<CameraAdapterItemInfo> cameraAdapterItemInfoList;
    public List<DeviceCameraAdapterItemInfo> deviceCameraAdapterItemInfoList;
    /**
     * Unlike the list getters, getBigModeRealPosition returns this array itself, so a caller's
     * changes land in this object.
     */
    public SparseArray<Integer> bigModeRealPosition;

    public List<CameraResourceInfo> cameraResourceInfoList;
    public List<AiResourceInfo> aiResourceInfoList;
    public List<AiGatherInfo> aiGatherInfoList;

    /**
     * The constructor does not create this list, so it stays null until the first non-null
     * setCarDvrInfoList.
     */
    public List<CarDvrInfo> carDvrInfoList;


    /**
     * Starts true, so a new wrapper reports that its cameras are loading until a caller sets it
     * false.
     */
    public volatile boolean loadingCameras = true;
    public volatile boolean switchingDefenceMode = false;
    public volatile boolean loadingDefenceMode = false;
    public volatile int loadingDefenceModeErrorCode = 0;

    /**
     * getCameraListSchema does not read this field; it reads the shared HomePageCatch map, and
     * only setCameraListSchema writes both.
     */
    public int cameraListSchema = 0;
    public boolean isShowClickViewMore = false;
    public volatile boolean showErrorPage = false;
    public volatile boolean showEmptyPage = false;
    public volatile boolean showLoadingPage = false;
    public volatile boolean loadResourceInfoList = false;

    /**
     * Group ids below zero mark special groups; of these, only EXPERIMENT_GROUP_ID changes
     * behaviour in this class, by sending setDeviceInfoList to the experience item builder.
     */
    public static final int DEFAULT_GROUP_ID = -1;
    public static final int NON_EXISTENT_GROUP_ID = -2;
    public static final int EXPERIMENT_GROUP_ID = -3;
    public static final int CAR_DVR_GROUP_ID = -4;

    /**
     * Creates every collection except carDvrInfoList, so the other list getters can copy without a
     * null check; the per-serial maps are concurrent, while the plain lists rely on the
     * synchronized methods.
     */
    public CameraGroupWrapper(CameraGroup cameraGroup) {
        this.cameraGroup = cameraGroup;
        this.cameraList = new ArrayList<>();
        this.deviceList = new ArrayList<>();
        this.deviceInfoList = new ArrayList<>();
        this.cameraInfoList = new ArrayList<>();
        this.deviceInfoMap = new ConcurrentHashMap<>();
        this.deviceCameraInfoExMap = new ConcurrentHashMap<>();
        this.deviceCameraInfoMap = new ConcurrentHashMap<>();
        this.cameraAdapterItemInfoList = new ArrayList<>();
        this.deviceCameraAdapterItemInfoList = new ArrayList<>();
        this.bigModeRealPosition = new SparseArray<>();
        this.cameraResourceInfoList = new ArrayList<>();
        this.aiResourceInfoList = new ArrayList<>();
        this.aiGatherInfoList = new ArrayList<>();
    }

    /**
     * Wraps each camera of the device with CameraInfoEx.getInstance and appends both forms to the
     * flat lists, then records them under the device serial. A device whose camera list is null
     * adds nothing. The method appends without clearing, so calling it twice for one serial
     * duplicates entries in the flat lists, while the maps keep only the latest.
     */
    public final void addDeviceCameras(DeviceInfo deviceInfo) {
        List<com.videogo.model.v3.device.CameraInfo> cameraInfos = deviceInfo.getCameraInfos();
        if (cameraInfos == null) {
            return;
        }
        List<CameraInfoEx> cameraExs = new ArrayList<>();
        for (com.videogo.model.v3.device.CameraInfo info : cameraInfos) {
            CameraInfoEx cameraInfoEx = CameraInfoEx.getInstance(info);
            cameraExs.add(cameraInfoEx);
        }
        this.cameraList.addAll(cameraExs);
        this.cameraInfoList.addAll(cameraInfos);
        this.deviceCameraInfoExMap.put(deviceInfo.getDeviceSerial(), cameraExs);
        this.deviceCameraInfoMap.put(deviceInfo.getDeviceSerial(), cameraInfos);
    }

    /**
     * Looks up this group's id in the shared map and falls back to 0 when the map or the entry is
     * missing; for example, a map {5:2} gives 2 for group 5 and 0 for group 6.
     */
    public int getCameraListSchema() {
        Map<Integer, Integer> map = HomePageCatch.HOME_PAGE_CAMERA_CARD_SCHEMA.get();
        if (map == null) {
            return 0;
        }
        Integer schema = map.get(getId());
        return schema != null ? schema : 0;
    }

    public String getCreateTime() {
        return cameraGroup.getCreateTime();
    }

    public int getDefenceStatus() {
        return cameraGroup.getDefenceStatus();
    }

    public int getId() {
        return cameraGroup.getId();
    }

    public long getIndex() {
        return cameraGroup.getIndex();
    }

    public String getName() {
        return cameraGroup.getName();
    }

    public String getUpdateTime() {
        return cameraGroup.getUpdateTime();
    }

    public String getUserId() {
        return cameraGroup.getUserId();
    }

    /**
     * Returns an empty list while carDvrInfoList is still null, and a copy otherwise, so callers
     * can never change the stored list.
     */
    public List<CarDvrInfo> getCarDvrInfoList() {
        if (carDvrInfoList != null) {
            return new ArrayList<>(carDvrInfoList);
        }
        return new ArrayList<>();
    }

    public List<AiGatherInfo> getAiGatherInfoList() {
        return new ArrayList<>(aiGatherInfoList);
    }

    public List<AiResourceInfo> getAiResourceInfoList() {
        return new ArrayList<>(aiResourceInfoList);
    }

    public SparseArray<Integer> getBigModeRealPosition() {
        return bigModeRealPosition;
    }

    public synchronized List<CameraAdapterItemInfo> getCameraAdapterItemInfoList() {
        return new ArrayList<>(cameraAdapterItemInfoList);
    }

    public CameraGroup getCameraGroup() {
        return cameraGroup;
    }

    public synchronized List<com.videogo.model.v3.device.CameraInfo> getCameraInfoList() {
        return new ArrayList<>(cameraInfoList);
    }

    /**
     * An unknown serial gives an empty list. The result is always a fresh copy, so editing it
     * leaves the map unchanged.
     */
    public List<com.videogo.model.v3.device.CameraInfo> getCameraInfoListByDeviceId(String deviceId) {
        List<com.videogo.model.v3.device.CameraInfo> infos = this.deviceCameraInfoMap.get(deviceId);
        if (infos == null) {
            infos = new ArrayList<>();
        }
        return new ArrayList<>(infos);
    }

    public synchronized List<CameraInfoEx> getCameraList() {
        return new ArrayList<>(cameraList);
    }

    public List<CameraInfoEx> getCameraListByDeviceId(String deviceId) {
        List<CameraInfoEx> infos = this.deviceCameraInfoExMap.get(deviceId);
        if (infos == null) {
            infos = new ArrayList<>();
        }
        return new ArrayList<>(infos);
    }

    public List<CameraResourceInfo> getCameraResourceInfoList() {
        return new ArrayList<>(cameraResourceInfoList);
    }


    public CameraGroupDefenceMode getDefenceMode() {
        return defenceMode;
    }

    public synchronized List<DeviceCameraAdapterItemInfo> getDeviceCameraAdapterItemInfoList() {
        return new ArrayList<>(deviceCameraAdapterItemInfoList);
    }

    public DeviceInfo getDeviceInfoBySerial(String deviceSerial) {
        return deviceInfoMap.get(deviceSerial);
    }

    public synchronized List<DeviceInfoEx> getDeviceInfoExList() {
        return new ArrayList<>(deviceList);
    }

    public synchronized List<DeviceInfo> getDeviceInfoList() {
        return new ArrayList<>(deviceInfoList);
    }

    public boolean isLoadResourceInfoList() {
        return loadResourceInfoList;
    }

    public int getLoadingDefenceModeErrorCode() {
        return loadingDefenceModeErrorCode;
    }

    public boolean isLoadingCameras() {
        return loadingCameras;
    }

    public boolean isLoadingDefenceMode() {
        return loadingDefenceMode;
    }

    /**
     * True only when the shared flag array exists and holds true for this id;
     * SparseBooleanArray.get returns false for an id that was never put.
     */
    public boolean isSetCameraCardSchema() {
        SparseBooleanArray isSet = HomePageCatch.HOME_PAGE_CAMERA_CARD_IS_SET.get();
        return isSet != null && isSet.get(getId());
    }

    public boolean isShowClickViewMore() {
        return isShowClickViewMore;
    }

    public boolean isShowEmptyPage() {
        return showEmptyPage;
    }

    public boolean isShowErrorPage() {
        return showErrorPage;
    }

    public boolean isShowLoadingPage() {
        return showLoadingPage;
    }

    public boolean isSwitchingDefenceMode() {
        return switchingDefenceMode;
    }

    /**
     * Refills the existing list in place instead of replacing it, so the field always points to
     * the list made in the constructor; a null argument clears it.
     */
    @WorkerThread
    public synchronized void setAiGatherInfoList(List<AiGatherInfo> aiGatherInfoList) {
        if (aiGatherInfoList == null) {
            aiGatherInfoList = new ArrayList<>();
        }
        this.aiGatherInfoList.clear();
        this.aiGatherInfoList.addAll(aiGatherInfoList);
    }

    /**
     * Follows the same rule as the gather list: the contents are replaced, the list object is
     * kept, and null empties it.
     */
    @WorkerThread
    public synchronized void setAiResourceInfoList(List<AiResourceInfo> aiResourceInfoList) {
        if (aiResourceInfoList == null) {
            aiResourceInfoList = new ArrayList<>();
        }
        this.aiResourceInfoList.clear();
        this.aiResourceInfoList.addAll(aiResourceInfoList);
    }

    public void setCameraGroup(CameraGroup cameraGroup) {
        this.cameraGroup = cameraGroup;
    }

    /**
     * Creates the shared map on first use, adds this group's entry and stores the map back with
     * set, so later getCameraListSchema calls for this id return the schema; the local field is
     * updated as well.
     */
    public void setCameraListSchema(int schema) {
        HashMap<Integer, Integer> map = HomePageCatch.HOME_PAGE_CAMERA_CARD_SCHEMA.get();
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(getId(), schema);
        HomePageCatch.HOME_PAGE_CAMERA_CARD_SCHEMA.set(map);
        this.cameraListSchema = schema;
    }

    /**
     * The three events, each carrying this group id, go out only after clear and addAll have
     * finished, so a handler that reads the list finds the new contents; a null argument still
     * clears the list and posts all three.
     */
    @WorkerThread
    public synchronized void setCameraResourceInfoList(List<CameraResourceInfo> cameraResourceInfoList) {
        if (cameraResourceInfoList == null) {
            cameraResourceInfoList = new ArrayList<>();
        }
        this.cameraResourceInfoList.clear();
        this.cameraResourceInfoList.addAll(cameraResourceInfoList);
        //通知卡片加载资源库成功
        EventBus.getDefault().post(new CameraResourceUpdateEvent(getId()));
        //通知采集图加载完成
        EventBus.getDefault().post(new NvrCollectPageEvent("key_home_page_group_refresh", getId()));
        //通知多播加载完成
        EventBus.getDefault().post(new MultiPlayEvent("key_group_refresh_complete", getId()));
    }

    /**
     * A null argument is ignored and the old list is kept. The first non-null call stores the
     * caller's list object itself, and later calls clear that object and copy new items into it,
     * so the first caller's list keeps changing along with this field.
     */
    public void setCarDvrInfoList(List<CarDvrInfo> carDvrInfoList) {
        if (carDvrInfoList == null) {
            return;
        }
        if (this.carDvrInfoList != null) {
            this.carDvrInfoList.clear();
            this.carDvrInfoList.addAll(carDvrInfoList);
        } else {
            this.carDvrInfoList = carDvrInfoList;
        }
    }

    public void setDefenceMode(CameraGroupDefenceMode defenceMode) {
        this.defenceMode = defenceMode;
    }

    /**
     * Adds or replaces only the map entry for this serial; the device and camera lists and the
     * adapter items are left as they are.
     */
    public void setDeviceInfo(DeviceInfo deviceInfo) {
        if (this.deviceInfoMap != null && deviceInfo != null) {
            this.deviceInfoMap.put(deviceInfo.getDeviceSerial(), deviceInfo);
        }
    }

    /**
     * The order matters: everything is cleared first so no stale device survives, and the adapter
     * items are rebuilt only after the loop, because the builder reads deviceList. For example,
     * two devices with 1 and 3 cameras give a deviceList of size 2 and a cameraList of size 4.
     */
    @WorkerThread
    public synchronized void setDeviceInfoList(List<DeviceInfo> deviceInfos) {
        if (deviceInfos == null) {
            deviceInfos = new ArrayList<>();
        }
        this.deviceInfoList.clear();
        this.cameraInfoList.clear();
        this.deviceList.clear();
        this.cameraList.clear();
        this.deviceCameraInfoExMap.clear();
        this.deviceCameraInfoMap.clear();
        this.deviceInfoList.addAll(deviceInfos);
        for (DeviceInfo info : deviceInfos) {
            //建立设备与通道的映射关系
            this.deviceInfoMap.put(info.getDeviceSerial(), info);
            this.addDeviceCameras(info);
            DeviceInfoEx deviceInfoEx = DeviceInfoEx.getInstance(info);
            this.deviceList.add(deviceInfoEx);
        }
        // The experiment group fills deviceCameraAdapterItemInfoList, while every other group
        // fills cameraAdapterItemInfoList from deviceList.
        if (getId() != EXPERIMENT_GROUP_ID) {
            CameraAdapterItemPackUtil.updateDeviceShowData(this, cameraAdapterItemInfoList, deviceList);
        } else {
            CameraAdapterItemPackUtil.updateExperienceShowData(this, deviceCameraAdapterItemInfoList);
        }
    }

    /**
     * Replaces the list object itself, without taking the lock; a later setDeviceInfoList clears
     * and refills whatever list is set here.
     */
    public void setDeviceList(List<DeviceInfoEx> deviceList) {
        this.deviceList = deviceList;
    }

    public void setLoadResourceInfoList(boolean loadResourceInfoList) {
        this.loadResourceInfoList = loadResourceInfoList;
    }

    public void setLoadingCameras(boolean loadingCameras) {
        this.loadingCameras = loadingCameras;
    }

    public void setLoadingDefenceMode(boolean loadingDefenceMode) {
        this.loadingDefenceMode = loadingDefenceMode;
    }

    public void setLoadingDefenceModeErrorCode(int loadingDefenceModeErrorCode) {
        this.loadingDefenceModeErrorCode = loadingDefenceModeErrorCode;
    }

    /**
     * Creates the shared flag array on first use and stores it back with set, so
     * isSetCameraCardSchema for this id reflects the new value.
     */
    public void setSetCameraCardSchema(boolean isSet) {
        SparseBooleanArray isSetCameraCardSchema = HomePageCatch.HOME_PAGE_CAMERA_CARD_IS_SET.get();
        if (isSetCameraCardSchema == null) {
            isSetCameraCardSchema = new SparseBooleanArray();
        }
        isSetCameraCardSchema.put(getId(), isSet);
        HomePageCatch.HOME_PAGE_CAMERA_CARD_IS_SET.set(isSetCameraCardSchema);
    }

    public void setShowClickViewMore(boolean showClickViewMore) {
        isShowClickViewMore = showClickViewMore;
    }

    public void setShowEmptyPage(boolean showEmptyPage) {
        this.showEmptyPage = showEmptyPage;
    }

    public void setShowErrorPage(boolean showErrorPage) {
        this.showErrorPage = showErrorPage;
    }

    public void setShowLoadingPage(boolean showLoadingPage) {
        this.showLoadingPage = showLoadingPage;
    }

    public void setSwitchingDefenceMode(boolean switchingDefenceMode) {
        this.switchingDefenceMode = switchingDefenceMode;
    }

    /**
     * Each show*View method sets all three page flags, so at most one is true: empty gives false,
     * false, true for loading, error and empty, and showListView turns all of them off.
     */
    public void showEmptyView() {
        setShowLoadingPage(false);
        setShowErrorPage(false);
        setShowEmptyPage(true);
    }

    public void showErrorView() {
        setShowLoadingPage(false);
        setShowErrorPage(true);
        setShowEmptyPage(false);
    }

    public void showListView() {
        setShowLoadingPage(false);
        setShowErrorPage(false);
        setShowEmptyPage(false);
    }

    public void showLoadingView() {
        setShowLoadingPage(true);
        setShowErrorPage(false);
        setShowEmptyPage(false);
    }

    /**
     * Rebuilds the adapter items from the current deviceList without reloading devices. It uses
     * the non-experience builder for every group, including EXPERIMENT_GROUP_ID, and does not take
     * the lock that setDeviceInfoList holds.
     */
    public void updateCameraAdapterList() {
        CameraAdapterItemPackUtil.updateDeviceShowData(this, cameraAdapterItemInfoList, deviceList);
    }
}
