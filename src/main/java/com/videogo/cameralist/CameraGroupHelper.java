/*
 * Keeps the device-list data for the camera group screens in one enum singleton: the ordered group
 * wrappers with an id map, lookup maps of devices by serial and cameras by serial plus channel,
 * the two special groups, and per-id result caches. setCameraGroups rebuilds the group list first.
 * The setDeviceList, setCameraResourceList, setAiGatherInfoList and setAiResourceList methods then
 * fill a group already registered under that id, except that id -3 in setDeviceList builds the
 * experiment group directly. Refresh requests are recorded as flags plus a group list or resource
 * id, which callers query and reset later. Sorting and the saving of group order are handed to
 * helper singletons.
 */
package com.videogo.cameralist;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.videogo.camera.CameraGroupWrapper;
import com.videogo.camera.CameraInfoEx;
import com.videogo.camera.MainCloudInfo;
import com.videogo.common.R;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.eventbus.mixedevent.CameraGroupUpdateEvent;
import com.videogo.model.v3.cardvr.CarDvrInfo;
import com.videogo.model.v3.device.AiGatherInfo;
import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.model.v3.device.CameraGroup;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.resources.GroupListSortHelper;
import com.videogo.resources.airesoureces.AiResourceGatherSortHelper;
import com.videogo.resources.airesoureces.AiResourceSortHelper;
import com.videogo.resources.cameraresources.CameraResourceSortHelper;
import com.videogo.resources.nvrresources.NvrResourceSortHelper;
import com.videogo.restful.bean.resp.CameraGroupDefenceMode;
import com.videogo.util.CollectionUtil;
import com.videogo.util.CommonVariable;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 设备列表存储器
 * setCameraGroups 用于存放所有设备列表数据
 */
public enum CameraGroupHelper {
    /**
     * The single shared instance. The methods that rebuild data are synchronized on it, but the
     * getters and the public fields are read and written without locking.
     */
    INSTANCE;

    /**
     * Read and written only through setLoadingDevice and isLoadingDevice; nothing in this class
     * changes it otherwise.
     */
    public volatile boolean loadingDevice = false;
    /**
     * Values 1 to 4 go into refreshCameraGroupFlag and value 5 into refreshCurrentCardFlag; 0
     * means nothing is pending and is restored by resetRefreshFlag and resetCardRefreshFlag.
     */
    public static final int REFRESH_FLAG_NONE = 0;
    public static final int REFRESH_FLAG_LOCAL = 1;
    public static final int REFRESH_FLAG_REMOTE = 2;
    public static final int REFRESH_FLAG_GROUP_LIST_LOCAL = 3;//指定某个组的信息刷新
    public static final int REFRESH_FLAG_GROUP_LIST_REMOTE = 4;
    public static final int REFRESH_FLAG_CURRENT_CARD = 5;//刷新当前卡片
    /**
     * Ids of the groups to refresh when the flag is 3 or 4. It stays null until
     * setRefreshGroupList first runs, and that method then reuses the same list.
     */
    public List<Integer> groupList;
    /**
     * Set by setCameraGroups when the group count differs or a group moved. It is cleared there
     * only while isConsumed is true, so a change stays reported until a consumer calls
     * setConsumed(true).
     */
    public boolean groupDataChanged = false;
    /**
     * Only one group refresh is pending at a time; each refresh call overwrites the previous
     * value.
     */
    public volatile int refreshCameraGroupFlag;
    public boolean isHomePageOnResume;

    /**
     * Paired with currentResourceId: refreshCurrentCard sets both and resetCardRefreshFlag clears
     * both.
     */
    public volatile int refreshCurrentCardFlag;

    /**
     * Starts true. setCameraGroups sets it to false whenever it detects a change, which keeps
     * groupDataChanged from being cleared by later unchanged lists.
     */
    public volatile boolean isConsumed = true;
    //特殊组
    public CameraGroupWrapper experimentGroup;
    /**
     * The car DVR group uses id -4 and experimentGroup uses id -3. Neither is added to
     * cameraGroupList or cameraGroupMap, so they are reached through getCameraGroupById and these
     * fields.
     */
    public CameraGroupWrapper carDvrGroup;

    /**
     * Maps each device serial to its resource ids, each paired with that resource's index in the
     * list last passed to saveNvrCamResources. Entries keep the list order, and the map is rebuilt
     * on each call.
     */
    public Map<String, LinkedHashMap<String, Integer>> nvrSortInfo = null;

    /**
     * 用户NVR视频设置为1时，才进行NVR分组管理
     */
    private void saveNvrCamResources(List<CameraResourceInfo> cameraResourceInfoList) {
        // Builds nvrSortInfo, then marks every device's channels. For the list [A/r1, A/r2, B/r3]
        // it gives {A:{r1:0, r2:1}, B:{r3:2}}. B has one channel and gets type 0 with no cover.
        // Both A channels get type 2, and the first playable one becomes the type 1 cover that
        // holds both channels. If no channel of A is playable, no cover is set and all of them
        // stay type 2.
        if(LocalInfo.getInstance().getUserNVRVideoSet()!= 1){
            return;
        }
        // The map is reused and cleared, so stale serials from an earlier list cannot remain.
        if(nvrSortInfo == null){
            nvrSortInfo = new HashMap<>();
        } else {
            nvrSortInfo.clear();
        }
        //下面在获取数据
        if(cameraResourceInfoList instanceof CopyOnWriteArrayList)
        {
            List<CameraResourceInfo> sourceCams = new ArrayList<>(cameraResourceInfoList);
            int size = sourceCams.size();
            for (int i = 0; i < size; i++)
            {
                CameraResourceInfo cameraResourceInfo = sourceCams.get(i);
                LinkedHashMap devSortList = nvrSortInfo.get(cameraResourceInfo.getDeviceSerial());
                if (devSortList == null) {
                    devSortList = new LinkedHashMap<String, Integer>();
                    nvrSortInfo.put(cameraResourceInfo.getDeviceSerial(), devSortList);
                }
                // If a resource id repeats for one serial, the later index overwrites the value,
                // but the key keeps its first position in the LinkedHashMap.
                devSortList.put(cameraResourceInfo.getResourceId(), i);//将通道map到索引
            }
        }
        else{
            for (int i = 0; i< cameraResourceInfoList.size(); i++){
                CameraResourceInfo cameraResourceInfo = cameraResourceInfoList.get(i);
                LinkedHashMap devSortList = nvrSortInfo.get(cameraResourceInfo.getDeviceSerial());
                if (devSortList == null) {
                    devSortList = new LinkedHashMap<String, Integer>();
                    nvrSortInfo.put(cameraResourceInfo.getDeviceSerial(), devSortList);
                }
                devSortList.put(cameraResourceInfo.getResourceId(), i);//将通道map到索引
            }
        }

        Set<Map.Entry<String,Integer>> cameraSet;
        Collection<LinkedHashMap<String,Integer>> nvrSortInfoValues = nvrSortInfo.values();
        for (HashMap<String,Integer> camInfos : nvrSortInfoValues) {
            Set<Map.Entry<String,Integer>> entrys = camInfos.entrySet();//通道排序的map信息
            cameraSet = entrys;
            // Counts distinct resource ids for this serial, not list entries, because repeated ids
            // collapse into one key.
            int channelSize = camInfos.values().size();

            //只有一个通道，默认显示第一个通道
            if(channelSize ==1) {
                Iterator<Map.Entry<String,Integer>> iter = cameraSet.iterator();
                if(iter.hasNext())//获取第一个
                {
                    Map.Entry<String,Integer> entry = iter.next();
                    Integer idx = entry.getValue();
                    CameraResourceInfo first = cameraResourceInfoList.get(idx);//获取第一个通道
                    first.setNvrType(0);
                    first.setNvrCover(false);
                    first.setNvrCamInfos(null);
                }
                continue;
            }
            //封面通道
            CameraResourceInfo nvrCoverCam = null;
            //所有通道
            LinkedHashMap<String,CameraResourceInfo> nvrCamList = new LinkedHashMap<>();

            //筛选出第一个可以播放的通道作为封面通道
            for (Iterator<Map.Entry<String,Integer>> iter = cameraSet.iterator(); iter.hasNext(); )
            {
                Map.Entry<String,Integer> entry = iter.next();
                Integer idx = entry.getValue();
                CameraResourceInfo nvrCam = cameraResourceInfoList.get(idx);//获取通道
                //找到通道索引的，优先显示可以播放的通道
                if(nvrCoverCam == null)
                {
                    // getCameraInfo checks the in-memory map first, then the local repository. A
                    // channel whose camera is found in neither place cannot become the cover.
                    CameraInfo cameraInfo = getCameraInfo(nvrCam.getDeviceSerial(),nvrCam.getChannelNo());
                    if(cameraInfo != null)
                    {
                        if(cameraInfo.getIsShow() == 1 && nvrCam.getConceal() == 0)//如果可以播放，则直接使用第一个
                        {
                            nvrCoverCam = nvrCam;
                        }
                    }
                }
                nvrCam.setNvrType(2);//初始化为nvr子设备
                nvrCam.setNvrCover(false);
                nvrCam.setNvrCamInfos(null);
                // The child map is keyed by resource id in list order and includes the cover
                // channel itself.
                nvrCamList.put(nvrCam.getResourceId(),nvrCam);
            }
            if(nvrCoverCam!=null)
            {
                nvrCoverCam.setNvrCover(true);
                nvrCoverCam.setNvrType(1);//首先将封面通道设置为通道覆盖的nvr封面
                nvrCoverCam.setNvrCamInfos(nvrCamList);//所有通道
            }
        }
    }

    /**
     * Flattens AI resources across the regular groups only, from a snapshot of the list, so the
     * experiment and car DVR groups are left out.
     */
    public List<AiResourceInfo> getAllAiResourceInfos() {
        List<AiResourceInfo> aiResourceInfoList = new ArrayList<>();
        List<CameraGroupWrapper> cameraGroupWrapperList = CameraGroupHelper.INSTANCE.getAllCameraGroupList();
        for (CameraGroupWrapper camerGroupWrapper : cameraGroupWrapperList) {
            aiResourceInfoList.addAll(camerGroupWrapper.getAiResourceInfoList());
        }

        return aiResourceInfoList;
    }

    /**
     * Same flattening for camera resources, over the regular groups only.
     */
    public List<CameraResourceInfo> getAllCameraResourceInfos() {
        List<CameraResourceInfo> cameraResourceInfoList = new ArrayList<>();
        List<CameraGroupWrapper> cameraGroupWrapperList = CameraGroupHelper.INSTANCE.getAllCameraGroupList();
        for (CameraGroupWrapper camerGroupWrapper : cameraGroupWrapperList) {
            cameraResourceInfoList.addAll(camerGroupWrapper.getCameraResourceInfoList());
        }

        return cameraResourceInfoList;
    }

    /**
     * Read from the persisted CommonVariable value when the enum is first used; setCurrentGroupId
     * writes to both places.
     */
    public int currentGroupId = CommonVariable.CUREENT_GROUP_ID.get();

    /**
     * cameraGroupList holds the display order and cameraGroupMap gives lookup by id. Wrappers in
     * the map are reused across setCameraGroups calls, so their loaded data survives a rebuild of
     * the group list.
     */
    public List<CameraGroupWrapper> cameraGroupList = new CopyOnWriteArrayList<CameraGroupWrapper>();
    public Map<Integer, CameraGroupWrapper> cameraGroupMap = new ConcurrentHashMap<Integer, CameraGroupWrapper>();
    /**
     * Devices are keyed by serial. Cameras are keyed by serial followed by channel number, the
     * same string that generateCameraKey and getCameraInfo build. setCameraGroups clears both
     * maps, and setDeviceList, setCameraInfo and setDeviceInfo fill them.
     */
    public Map<String, DeviceInfo> allDeviceInfoMap = new ConcurrentHashMap<String, DeviceInfo>();
    public Map<String, CameraInfo> allCameraInfoMap = new ConcurrentHashMap<String, CameraInfo>();
    /**
     * These per-id result caches are ConcurrentHashMaps, so putting a null id or a null value
     * throws NullPointerException. Their getters return null when nothing is stored.
     */
    public Map<String, MainCloudInfo> adInfoMap = new ConcurrentHashMap<String, MainCloudInfo>();
    public Map<String, HomeDoorInfoWrapper> doorInfoMap = new ConcurrentHashMap<String, HomeDoorInfoWrapper>();
    public Map<String, Integer> w3ResMap = new ConcurrentHashMap<String, Integer>();
    public Map<String, W3NetStatusInfo> w3Status = new ConcurrentHashMap<String, W3NetStatusInfo>();


    public Map<String, HomeDetectorInfoWrapper> detectorInfoMap = new ConcurrentHashMap<String, HomeDetectorInfoWrapper>();
    public Map<String, HomeCatEyeInfoWrapper> maoInfoMap = new ConcurrentHashMap<String, HomeCatEyeInfoWrapper>();
    public Map<String, HomeAirDetInfoWrapper> airInfoMap = new ConcurrentHashMap<String, HomeAirDetInfoWrapper>();
    public Map<String, HomeStoryInfoWrapper> storyInfoMap = new ConcurrentHashMap<String, HomeStoryInfoWrapper>();
    public Map<String, StoryUnreadWrapper> storyUnreadMap = new ConcurrentHashMap<String, StoryUnreadWrapper>();

    /**
     * Scratch map filled by setCameraGroups: each previous group id mapped to its previous
     * position in cameraGroupList.
     */
    public Map<Integer, Integer> groupDataInfoMap = new ConcurrentHashMap<>();

    /**
     * Plain string concatenation, so serial "ABC" with channel 12 gives "ABC12". It must stay in
     * step with the lookup in getCameraInfo.
     */
    private String generateCameraKey(CameraInfo cameraInfo) {

        return cameraInfo != null ? (cameraInfo.getDeviceSerial() + cameraInfo.getChannelNo()) : null;
    }

    public HomeStoryInfoWrapper getStoryRes(String id) {
        return storyInfoMap.get(id) == null ? null : storyInfoMap.get(id);
    }

    public StoryUnreadWrapper getStoryUnread(String id) {
        return storyUnreadMap.get(id) == null ? null : storyUnreadMap.get(id);
    }

    public void setStoryUnread(String id, StoryUnreadWrapper info) {
        storyUnreadMap.put(id, info);
    }

    public void setStoryRes(String id, HomeStoryInfoWrapper info) {
        storyInfoMap.put(id, info);
    }

    public void setW3SpeedResult(String id, int status) {
        w3ResMap.put(id, status);
    }

    public int getW3SpeedResult(String id) {
        // Returns 0 when no result is recorded, which avoids unboxing a null Integer.
        return w3ResMap.get(id) == null ? 0 : w3ResMap.get(id);
    }

    public void setCloudAdResult(String id, MainCloudInfo info) {
        adInfoMap.put(id, info);
    }

    public MainCloudInfo getCloudAdResult(String id) {
        return adInfoMap.get(id) == null ? null : adInfoMap.get(id);
    }

    public void setDetectorResult(String id, HomeDetectorInfoWrapper info) {
        detectorInfoMap.put(id, info);
    }

    public HomeDetectorInfoWrapper getDetectorResult(String id) {
        return detectorInfoMap.get(id) == null ? null : detectorInfoMap.get(id);
    }

    public void setMaoRes(String id, HomeCatEyeInfoWrapper info) {
        maoInfoMap.put(id, info);
    }

    public HomeCatEyeInfoWrapper getMaoRes(String id) {
        return maoInfoMap.get(id) == null ? null : maoInfoMap.get(id);
    }

    public void setAirRes(String id, HomeAirDetInfoWrapper info) {
        airInfoMap.put(id, info);
    }

    public HomeAirDetInfoWrapper getAirRes(String id) {
        return airInfoMap.get(id) == null ? null : airInfoMap.get(id);
    }

    public void setHomeDoorResult(String id, HomeDoorInfoWrapper result) {
        doorInfoMap.put(id, result);
    }

    public HomeDoorInfoWrapper getHomeDoorResult(String id) {
        return doorInfoMap.get(id) == null ? null : doorInfoMap.get(id);
    }

    public void setW3StatusResult(String id, W3NetStatusInfo result) {
        w3Status.put(id, result);
    }

    public W3NetStatusInfo getW3StatusResult(String id) {
        return w3Status.get(id) == null ? null : w3Status.get(id);
    }

    /**
     * Looks in memory first, then does a local repository read. A repository hit is not stored
     * back into the map, so each miss reads the repository again.
     */
    public CameraInfo getCameraInfo(String deviceId, int channelNo) {
        CameraInfo cameraInfo = null;
        if (allCameraInfoMap != null) {
            cameraInfo = allCameraInfoMap.get(deviceId + channelNo);
        }
        if (cameraInfo == null) {
            cameraInfo = CameraRepository.getCamera(deviceId, channelNo).local();
        }
        return cameraInfo;
    }

    /**
     * Same two-step lookup for devices, using the ALL_FILTER data source for the repository read.
     */
    public DeviceInfo getDeviceInfo(String deviceId) {
        DeviceInfo deviceInfo = null;
        if (allDeviceInfoMap != null) {
            deviceInfo = allDeviceInfoMap.get(deviceId);
        }

        if (deviceInfo == null) {
            deviceInfo = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();
        }
        return deviceInfo;
    }


    /**
     * Ids -4 and -3 go to the special group fields. Any other id comes from cameraGroupMap, which
     * gives null for an unknown id.
     */
    public CameraGroupWrapper getCameraGroupById(int groupId) {
        if (groupId == -4) {
            return carDvrGroup;
        } else if (groupId == -3) {
            return experimentGroup;
        } else {
            return cameraGroupMap.get(groupId);
        }
    }

    /**
     * A null or empty list drops the car DVR group. Otherwise the wrapper is created once with id
     * -4 and given the new list on each call.
     */
    public void setCarDvrList(List<CarDvrInfo> carDvrInfos) {
        if (carDvrInfos != null && carDvrInfos.size() > 0) {
            if (carDvrGroup == null) {
                CameraGroup cameraGroup = new CameraGroup();
                cameraGroup.setId(-4);
                carDvrGroup = new CameraGroupWrapper(cameraGroup);
            }
            carDvrGroup.setCarDvrInfoList(carDvrInfos);
        } else {
            carDvrGroup = null;
        }
    }


    public boolean isShowCameraCloudB = false;

    public boolean isShowCameraCloudB() {
        return isShowCameraCloudB;
    }

    public void setShowCameraCloudB(boolean showCameraCloudB) {
        isShowCameraCloudB = showCameraCloudB;
    }


    /**
     * Returns the position of currentGroupId in a snapshot of the groups. With ids [5, 7, 9], a
     * current id of 7 gives 1. A current id of 3 gives 0 and sets currentGroupId to 5, in memory
     * only, without the persisting that setCurrentGroupId does. An empty list gives 0 and leaves
     * the id unchanged.
     */
    public int getCurrentIndex() {
        int currentIndex = 0;
        List<CameraGroupWrapper> cameraGroupWrappers = getAllCameraGroupList();
        if (cameraGroupWrappers != null && cameraGroupWrappers.size() != 0) {
            boolean isFound = false;
            for (int i = 0; i < cameraGroupWrappers.size(); i++) {
                CameraGroupWrapper groupWrapper = cameraGroupWrappers.get(i);
                if (groupWrapper.getId() == currentGroupId) {
                    currentIndex = i;
                    isFound = true;
                    break;
                }
            }


            //如果没找到则默认显示第一个
            if (!isFound) {
                currentIndex = 0;
                if (cameraGroupWrappers.size() > 0 && cameraGroupWrappers.get(0) != null) {
                    currentGroupId = cameraGroupWrappers.get(0).getId();
                }
            }
        }
        return currentIndex;
    }

    /**
     * Adds the device counts of the regular groups to the car DVR count. The experiment group is
     * not counted, and a device that appears in two groups is counted twice.
     */
    public int getAllDevicesSize() {
        int devicesSize = 0;
        List<DeviceInfo> deviceInfoList = new ArrayList<>();
        if (cameraGroupList != null) {
            for (CameraGroupWrapper cameraGroupWrapper : cameraGroupList) {
                if (cameraGroupWrapper.getDeviceInfoList() != null) {
                    deviceInfoList.addAll(cameraGroupWrapper.getDeviceInfoList());
                }
            }
        }
        List<CarDvrInfo> carDvrInfoList = new ArrayList<>();
        if (carDvrGroup != null && carDvrGroup.getCarDvrInfoList() != null) {
            carDvrInfoList.addAll(carDvrGroup.getCarDvrInfoList());
        }
        devicesSize = deviceInfoList.size() + carDvrInfoList.size();
        return devicesSize;
    }

    /**
     * First decides whether group order changed, then rebuilds the list. Old [A, B, C] against new
     * [B, A, C]: B keeps its id but moves from position 1 to 0, so groupDataChanged becomes true.
     * New ids not in the old list count as a change only when the total count differs.
     */
    public synchronized void setCameraGroups(List<CameraGroup> cameraGroups) {
        if (cameraGroupList == null && cameraGroups != null && cameraGroups.size() > 0) {
            groupDataChanged = true;
            isConsumed = false;
        }

        if (cameraGroupList != null && cameraGroups != null && cameraGroupList.size() != cameraGroups.size()) {
            groupDataChanged = true;
            isConsumed = false;
        }

        // Records each previous group id with its position before the list is cleared below,
        // because the comparison needs the old order.
        if (groupDataInfoMap != null) {
            groupDataInfoMap.clear();
        }

        if (cameraGroupList != null && cameraGroupList.size() > 0) {
            for (int i = 0; i < cameraGroupList.size(); i++) {
                CameraGroupWrapper cameraGroup = cameraGroupList.get(i);
                if (cameraGroup != null) {
                    groupDataInfoMap.put(cameraGroup.getId(), i);
                }
            }
        }

        if (cameraGroups != null && cameraGroups.size() > 0) {
            for (int i = 0; i < cameraGroups.size(); i++) {
                CameraGroup cameraGroup = cameraGroups.get(i);
                if (groupDataInfoMap != null && cameraGroup != null
                        && groupDataInfoMap.get(cameraGroup.getId()) != null && groupDataInfoMap.get(cameraGroup.getId()) != i) {
                    groupDataChanged = true;
                    isConsumed = false;
                    break;
                }
                // Runs for each index until a mismatch breaks the loop. It clears the flag only
                // when the last change has been consumed, so an unconsumed change stays reported.
                if (isConsumed) {
                    groupDataChanged = false;
                }
            }
        }

        LogUtil.debugLog("CameraGroupHelper", "groupDataChanged: " + groupDataChanged);

        // The list is cleared but cameraGroupMap is not. Wrappers for ids in the new list are
        // reused, and wrappers for dropped ids stay in the map, where getCameraGroupById can still
        // find them.
        if (cameraGroupList == null) {
            cameraGroupList = new CopyOnWriteArrayList<>();
        } else {
            cameraGroupList.clear();
        }
        if (cameraGroupMap == null) {
            cameraGroupMap = new ConcurrentHashMap<>();
        }
        // These maps refill only through later setDeviceList, setCameraInfo or setDeviceInfo
        // calls. Until then getCameraInfo and getDeviceInfo fall back to the repository.
        if (allDeviceInfoMap != null) {
            allDeviceInfoMap.clear();
        }
        if (allCameraInfoMap != null) {
            allCameraInfoMap.clear();
        }

        // A null argument is treated as an empty list, which leaves cameraGroupList empty.
        for (CameraGroup cameraGroup : cameraGroups != null ? cameraGroups : new ArrayList<CameraGroup>()) {
            CameraGroupWrapper cameraGroupWrapper = cameraGroupMap.get(cameraGroup.getId());
            if (cameraGroupWrapper == null) {
                cameraGroupWrapper = new CameraGroupWrapper(cameraGroup);
            } else {
                cameraGroupWrapper.setCameraGroup(cameraGroup);
            }
            cameraGroupList.add(cameraGroupWrapper);
            cameraGroupMap.put(cameraGroup.getId(), cameraGroupWrapper);
        }

        // Saves the new order through GroupListSortHelper, then posts a CameraGroupUpdateEvent on
        // the default EventBus so listeners rebuild their views.
        GroupListSortHelper.getInstance().saveGroupInfoList(cameraGroupList);

        EventBus.getDefault().post(new CameraGroupUpdateEvent());

    }

    /**
     * Id -3 fills or drops the experiment group and returns before any sorting or indexing. Other
     * ids are sorted in place, and a sort failure is only printed, so the list is used in its
     * current order. Every device and camera is then indexed into the lookup maps, even when no
     * group has this id. The list is attached only to a registered group.
     */
    @WorkerThread
    public synchronized void setDeviceList(int groupId, List<DeviceInfo> deviceInfoList, boolean isCache) {

        if (groupId == -3) {
            if (deviceInfoList != null && deviceInfoList.size() > 0) {
                CameraGroup cameraGroup = new CameraGroup();
                cameraGroup.setId(-3);
                if (experimentGroup == null) {
                    experimentGroup = new CameraGroupWrapper(cameraGroup);
                }
                experimentGroup.setDeviceInfoList(deviceInfoList);
            } else {
                experimentGroup = null;
            }
            return;
        }
        try {
            DeviceSortHelper.getInstance().sortDeviceInfoList(deviceInfoList, groupId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (deviceInfoList != null) {
            for (DeviceInfo deviceInfo : deviceInfoList) {
                allDeviceInfoMap.put(deviceInfo.getDeviceSerial(), deviceInfo);
                if (deviceInfo.getCameraInfos() != null) {

                    for (CameraInfo cameraInfo : deviceInfo.getCameraInfos()) {
                        allCameraInfoMap.put(generateCameraKey(cameraInfo), cameraInfo);
                        // isCache false marks freshly fetched data, so each camera's captured flag
                        // is reset through its CameraInfoEx wrapper.
                        if (!isCache) {
                            CameraInfoEx wrapper = CameraInfoEx.getInstance(cameraInfo);
                            if (wrapper != null) {
                                wrapper.setCaptured(false);
                            }
                        }
                    }
                }

            }

        }
        CameraGroupWrapper cameraGroup = cameraGroupMap.get(groupId);
        if (cameraGroup != null) {
            if (!isCache) {//如果不是缓存的，则说明此时设备已经成功返回，不再加载了
                cameraGroup.setLoadingCameras(false);
            }
            cameraGroup.setDeviceInfoList(deviceInfoList);
        }

    }

    /**
     * Works for regular groups only, because ids -3 and -4 are not in cameraGroupMap.
     */
    public void setGroupDefenceMode(int groupId, CameraGroupDefenceMode defenceMode) {
        CameraGroupWrapper cameraGroup = cameraGroupMap.get(groupId);
        if (cameraGroup != null && cameraGroup.getId() == groupId) {
            cameraGroup.setDefenceMode(defenceMode);
        }
    }

    /**
     * Sorting and the NVR cover marking share one try block. If the sort throws,
     * saveNvrCamResources is skipped, and the list is still attached to the group.
     */
    @WorkerThread
    public synchronized void setCameraResourceList(int groupId, List<CameraResourceInfo> nvrInfoList, boolean isCache, boolean isTempCache) {
        try {
            CameraResourceSortHelper.getInstance().sortDeviceInfoList(nvrInfoList, groupId, isTempCache);
            saveNvrCamResources(nvrInfoList);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        CameraGroupWrapper cameraGroup = cameraGroupMap.get(groupId);
        if (cameraGroup != null) {
            cameraGroup.setCameraResourceInfoList(nvrInfoList);
        }
    }

    /**
     * Sorts the gather cards and attaches them to the group. When not a temporary cache, it also
     * sorts each card's inner resource list if it has at least two entries. The key is the first
     * entry's set tag followed by its group id.
     */
    @WorkerThread
    public synchronized void setAiGatherInfoList(int groupId, List<AiGatherInfo> aiGatherInfoList, boolean isCache, boolean isTempCache) {
        try {
            AiResourceSortHelper.getInstance().sortAiInfoList(aiGatherInfoList, groupId, isTempCache);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        CameraGroupWrapper cameraGroup = cameraGroupMap.get(groupId);
        if (cameraGroup != null) {
            cameraGroup.setAiGatherInfoList(aiGatherInfoList);
        }

        //排序折叠卡片内容
        if (!isTempCache) {
            for (AiGatherInfo aiGatherInfo : aiGatherInfoList) {
                List<AiResourceInfo> aiResourceInfos = aiGatherInfo.getAiResourceInfoList();
                if (aiResourceInfos != null && aiResourceInfos.size() > 1) {
                    String key = aiResourceInfos.get(0).getSetTag() + aiResourceInfos.get(0).getGroupId();
                    AiResourceGatherSortHelper.getInstance().sortAiInfoGatherList(aiResourceInfos, key);
                }
            }
        }
    }

    /**
     * Attaches the list as given; no sorting is done for plain AI resources.
     */
    @WorkerThread
    public synchronized void setAiResourceList(int groupId, List<AiResourceInfo> aiResourceInfoList, boolean isCache) {
        CameraGroupWrapper cameraGroup = cameraGroupMap.get(groupId);
        if (cameraGroup != null) {
            cameraGroup.setAiResourceInfoList(aiResourceInfoList);
        }

    }

    public CameraGroupWrapper getExperimentGroup() {
        return experimentGroup;
    }

    public void setLoadingDevice(boolean loadingDevice) {
        this.loadingDevice = loadingDevice;
    }

    public boolean isLoadingDevice() {
        return loadingDevice;
    }

    public boolean isGroupDataChanged() {
        return groupDataChanged;
    }

    public void setConsumed(boolean consumed) {
        isConsumed = consumed;
    }

    /**
     * Upserts one camera under the same serial plus channel key; a null camera is ignored.
     */
    public void setCameraInfo(CameraInfo cameraInfo) {
        if (allCameraInfoMap != null && cameraInfo != null) {
            allCameraInfoMap.put(generateCameraKey(cameraInfo), cameraInfo);
        }
    }

    /**
     * Upserts one device by serial; a null device is ignored.
     */
    public void setDeviceInfo(DeviceInfo deviceInfo) {
        if (allDeviceInfoMap != null && deviceInfo != null) {
            allDeviceInfoMap.put(deviceInfo.getDeviceSerial(), deviceInfo);
        }
    }

    /**
     * Goes through getCameraGroupById, so the special ids work here too. An unknown group gives a
     * new empty list.
     */
    public List<CameraInfo> getDeviceCameraList(int groupId, String deviceSerial) {
        CameraGroupWrapper cameraGroup = getCameraGroupById(groupId);
        if (cameraGroup != null) {
            return cameraGroup.getCameraInfoListByDeviceId(deviceSerial);
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Concatenates the device lists of the regular groups, keeping duplicates and skipping groups
     * with no list.
     */
    public List<DeviceInfo> getAllCommonDevice() {
        List<DeviceInfo> devices = new ArrayList<>();
        if (cameraGroupList != null) {
            for (CameraGroupWrapper group : cameraGroupList) {
                if (group.getDeviceInfoList() != null) {
                    devices.addAll(group.getDeviceInfoList());
                }
            }
        }

        return devices;
    }

    /**
     * Unwraps each regular group in display order, working from a snapshot.
     */
    public List<CameraGroup> getAllCameraGroup() {
        List<CameraGroupWrapper> cameraGroups = INSTANCE.getAllCameraGroupList();
        List<CameraGroup> result = new ArrayList<>();
        for (CameraGroupWrapper cameraGroup : cameraGroups) {
            result.add(cameraGroup.getCameraGroup());
        }
        return result;
    }

    /**
     * Returns a new list, so callers may add or remove items without changing the stored group
     * order.
     */
    public List<CameraGroupWrapper> getAllCameraGroupList() {
        List<CameraGroupWrapper> groups = new ArrayList<>();
        if (cameraGroupList != null) {
            groups.addAll(cameraGroupList);
        }
        return groups;
    }

    /**
     * Collects the camera lists of every regular group, then drops channel 0 entries. This removes
     * the multi-screen entries built by getCameraInfoList along with any real channel 0 cameras.
     */
    public List<CameraInfo> getAllCameraInfoList() {
        List<CameraInfo> cameraInfoList = new ArrayList<>();
        List<CameraInfo> newCameraInfoList = new ArrayList<>();
        List<CameraGroupWrapper> cameraGroupWrapperList = CameraGroupHelper.INSTANCE.getCommonCameraGroupList();
        for (CameraGroupWrapper camerGroupWrapper : cameraGroupWrapperList) {
            cameraInfoList.addAll(CameraGroupHelper.INSTANCE.getCameraInfoList(camerGroupWrapper.getId()));
        }
        for (CameraInfo cameraInfo : cameraInfoList) {
            if (cameraInfo.getChannelNo() != 0) {
                newCameraInfoList.add(cameraInfo);
            }
        }
        return newCameraInfoList;
    }

    /**
     * Only the regular groups are switched to loading; the special groups are not touched.
     */
    public void initLoadingState() {
        for (CameraGroupWrapper cameraGroupWrapper : cameraGroupList) {
            cameraGroupWrapper.showLoadingView();
        }
    }

    public void initLoadingState(int groupId) {
        CameraGroupWrapper wrapper = cameraGroupMap.get(groupId);
        if (wrapper != null) {
            wrapper.showLoadingView();
        }
    }

    /**
     * Walks the group's resources in stored order and skips concealed ones. When the serial
     * changes, it may insert a built channel 0 multi-screen entry before that device's cameras.
     * For [D1 ch1, D1 ch2, D2 ch0], D1 gets a built ch0 if it supports multi-screen, is not shared
     * and has cameras. D2 gets none, because its real ch0 resource puts it in noNvrSet.
     */
    public List<CameraInfo> getCameraInfoList(int groupId) {
        CameraGroupWrapper cameraGroup = getCameraGroupById(groupId);
        List<CameraInfo> deviceCameraList = new ArrayList<>();
        if (cameraGroup != null) {
            List<CameraResourceInfo> cameraResourceInfoList = cameraGroup.getCameraResourceInfoList();
            if (cameraResourceInfoList != null) {
                String lastDeviceSerial = null;
                // Holds serials that already have a channel 0 entry, real or built, so the built
                // entry is added at most once per serial even when its resources are not adjacent.
                Set<String> noNvrSet = new HashSet<>();
                for (CameraResourceInfo cameraResourceInfo : cameraResourceInfoList) {
                    if (cameraResourceInfo.getConceal() == 1) {
                        continue;
                    }
                    if (cameraResourceInfo.getChannelNo() == 0) {
                        noNvrSet.add(cameraResourceInfo.getDeviceSerial());
                    }
                    if (!TextUtils.equals(cameraResourceInfo.getDeviceSerial(), lastDeviceSerial)) {
                        //不是Nvr设备，需要构造一个0号通道
                        if (!noNvrSet.contains(cameraResourceInfo.getDeviceSerial())) {
                            DeviceInfo deviceInfo = getDeviceInfo(cameraResourceInfo.getDeviceSerial());
                            //防止返回数据没有缓存到Map，进行一下查询
                            if (deviceInfo == null) {
                                deviceInfo = DeviceRepository.getDevice(cameraResourceInfo.getDeviceSerial(), DeviceDataSource.ALL_FILTER).local();
                            }
                            if (deviceInfo != null) {
                                //多通道加入到列表中
                                if (deviceInfo.getSupports().getSupportMultiScreen() == 1 && !deviceInfo.isShare() && deviceInfo.getCameraInfos().size() > 0) {
                                    CameraInfo cameraInfo0 = new CameraInfo();
                                    cameraInfo0.setCameraId(deviceInfo.getDeviceSerial());
                                    cameraInfo0.setDeviceSerial(deviceInfo.getDeviceSerial());
                                    cameraInfo0.setChannelNo(0);
                                    cameraInfo0.setVideoLevel(0);
                                    // The entry's name comes from the multi_screen string
                                    // resource, formatted with the device name.
                                    cameraInfo0.setCameraName(LocalInfo.getInstance().getApplication().getString(R.string.multi_screen, deviceInfo.getName()));
                                    cameraInfo0.setGroupId(groupId);
                                    if (deviceInfo.getCameraInfos().size() > 0) {
                                        cameraInfo0.setVtmInfo(deviceInfo.getCameraInfos().get(0).getVtmInfo());
                                    }
                                    deviceCameraList.add(cameraInfo0);
                                    noNvrSet.add(cameraResourceInfo.getDeviceSerial());
                                }
                            }
                        }
                        lastDeviceSerial = cameraResourceInfo.getDeviceSerial();
                    }
                    // Resources with no camera in memory or in the local repository are left out
                    // of the result.
                    CameraInfo cameraInfo = getCameraInfo(cameraResourceInfo.getDeviceSerial(), cameraResourceInfo.getChannelNo());
                    if (cameraInfo != null) {
                        deviceCameraList.add(cameraInfo);
                    }
                }
            }
        }
        return deviceCameraList;
    }

    /**
     * Removes from the list returned by getCameraResourceInfoList every entry that is null,
     * concealed or of another serial. It then sorts the rest under the key formed by the group id
     * and serial, so 12 and "ABC" give "12ABC", and maps each entry to its camera.
     */
    public List<CameraInfo> getNvrCameraInfoList(int groupId, String deviceSerial) {
        CameraGroupWrapper cameraGroup = getCameraGroupById(groupId);
        List<CameraInfo> deviceCameraList = new ArrayList<>();
        if (cameraGroup != null) {
            List<CameraResourceInfo> cameraResourceInfoList = cameraGroup.getCameraResourceInfoList();
            if (cameraResourceInfoList != null) {
                Iterator<CameraResourceInfo> iterator = cameraResourceInfoList.iterator();
                while (iterator.hasNext()) {
                    CameraResourceInfo cameraResourceInfo = iterator.next();
                    if (cameraResourceInfo != null) {
                        if (cameraResourceInfo.getConceal() != 1 && cameraResourceInfo.getDeviceSerial().equals(deviceSerial)) {
                            continue;
                        }
                    }
                    iterator.remove();
                }
                NvrResourceSortHelper.getInstance().sortNvrInfoGatherList(cameraResourceInfoList, groupId + deviceSerial);

                for (CameraResourceInfo cameraResourceInfo : cameraResourceInfoList) {
                    CameraInfo cameraInfo = getCameraInfo(cameraResourceInfo.getDeviceSerial(), cameraResourceInfo.getChannelNo());
                    if (cameraInfo != null) {
                        deviceCameraList.add(cameraInfo);
                    }
                }
            }
        }
        return deviceCameraList;
    }

    /**
     * Same filtering and sorting as getNvrCameraInfoList, but returns the filtered resource list
     * itself. It gives a new empty list when the group or its list is missing.
     */
    public List<CameraResourceInfo> getNvrCameraResourceInfoList(int groupId, String deviceSerial) {
        CameraGroupWrapper cameraGroup = getCameraGroupById(groupId);
        if (cameraGroup != null) {
            List<CameraResourceInfo> cameraResourceInfoList = cameraGroup.getCameraResourceInfoList();
            if (cameraResourceInfoList != null) {
                Iterator<CameraResourceInfo> iterator = cameraResourceInfoList.iterator();
                while (iterator.hasNext()) {
                    CameraResourceInfo cameraResourceInfo = iterator.next();
                    if (cameraResourceInfo != null) {
                        if (cameraResourceInfo.getConceal() != 1 && cameraResourceInfo.getDeviceSerial().equals(deviceSerial)) {
                            continue;
                        }
                    }
                    iterator.remove();
                }
                NvrResourceSortHelper.getInstance().sortNvrInfoGatherList(cameraResourceInfoList, groupId + deviceSerial);
                return cameraResourceInfoList;
            }
        }
        return new ArrayList<CameraResourceInfo>();
    }

    /**
     * A copy of the regular groups, like getAllCameraGroupList but without its null check.
     */
    public List<CameraGroupWrapper> getCommonCameraGroupList() {
        return new ArrayList<>(cameraGroupList);
    }

    public String getCurrentResourceId() {
        return currentResourceId;
    }

    public void setCurrentResourceId(String currentResourceId) {
        this.currentResourceId = currentResourceId;
    }

    /**
     * The resource id of the card waiting for refresh; null when no card refresh is pending.
     */
    public String currentResourceId;

    public void refreshCurrentCard(String resourceId) {
        refreshCurrentCardFlag = REFRESH_FLAG_CURRENT_CARD;
        setCurrentResourceId(resourceId);
    }

    public void refreshAllGroup() {
        refreshCameraGroupFlag = REFRESH_FLAG_LOCAL;
    }

    /**
     * true asks for a remote refresh and false for a local one; either value replaces any pending
     * group refresh.
     */
    public void refreshAllGroup(boolean remoteOnly) {
        if (remoteOnly) {
            refreshCameraGroupFlag = REFRESH_FLAG_REMOTE;
        } else {
            refreshCameraGroupFlag = REFRESH_FLAG_LOCAL;
        }
    }

    /**
     * Sets the flag, then records the groups. A null or empty list becomes a list holding only the
     * current group id at the time of the call.
     */
    public void refreshGroupList(boolean remoteOnly, List<Integer> groups) {
        if (remoteOnly) {
            refreshCameraGroupFlag = REFRESH_FLAG_GROUP_LIST_REMOTE;
        } else {
            refreshCameraGroupFlag = REFRESH_FLAG_GROUP_LIST_LOCAL;
        }
        setRefreshGroupList(groups);
    }

    /**
     * With a null list, this refreshes just the current group; isMix true selects the remote flag.
     */
    public void refreshCurrentGroup(boolean isMix) {
        refreshGroupList(isMix, null);
    }

    public void resetCardRefreshFlag() {
        refreshCurrentCardFlag = REFRESH_FLAG_NONE;
        setCurrentResourceId(null);
    }

    public void resetRefreshFlag() {
        refreshCameraGroupFlag = REFRESH_FLAG_NONE;
    }

    public boolean isNeedToRefreshByRemote() {
        return refreshCameraGroupFlag == REFRESH_FLAG_REMOTE;
    }

    /**
     * 判断刷新动作需要用到缓存
     */
    public boolean isNeedToRefreshByLocal() {
        return refreshCameraGroupFlag == REFRESH_FLAG_LOCAL;
    }

    /**
     * 刷新指定组数据需要用到一部分缓存
     */
    public boolean isNeedToRefreshGroupListByLocal() {
        return refreshCameraGroupFlag == REFRESH_FLAG_GROUP_LIST_LOCAL;
    }

    /**
     * 刷新指定组的数据
     */
    public boolean isNeedToRefreshGroupListByRemote() {
        return refreshCameraGroupFlag == REFRESH_FLAG_GROUP_LIST_REMOTE;
    }

    /**
     * 刷新卡片
     */
    public boolean isNeedToRefreshCurrentCardByLocal() {
        return refreshCurrentCardFlag == REFRESH_FLAG_CURRENT_CARD;
    }

    public int getCurrentGroupId() {
        return currentGroupId;
    }

    /**
     * 设置groupid
     * @param resetSpecial 是否需要恢复默认值
     */
    public void setCurrentGroupId(int currentGroupId, boolean resetSpecial) {
        if (this.currentGroupId != currentGroupId) {//切换了组才会进行存在本地的操作
            CommonVariable.CUREENT_GROUP_ID.set(currentGroupId);
            this.currentGroupId = currentGroupId;
        }
        if(resetSpecial)
        {
            //设置默认
            CommonVariable.FITST_GROUP_SELECTED.set(false);
        }
    }

    /**
     * Defaults resetSpecial to true.
     */
    public void setCurrentGroupId(int currentGroupId) {
        setCurrentGroupId(currentGroupId,true);
    }

    public List<Integer> getRefreshGroupList() {
        return groupList;
    }

    /**
     * Copies the ids into the reused groupList, so later changes to the caller's list do not
     * affect it. For example, null with current id 7 gives [7].
     */
    public void setRefreshGroupList(List<Integer> groups) {
        if (this.groupList == null) {
            this.groupList = new ArrayList<>();
        }
        if (CollectionUtil.isEmpty(groups)) {
            groups = new ArrayList<>();
            groups.add(currentGroupId);
        }
        this.groupList.clear();
        this.groupList.addAll(groups);
    }

    /**
     * Clears the group list and map, the device and camera maps, and both special groups, then
     * sets currentGroupId to -2 in memory without persisting it. The per-id result caches,
     * nvrSortInfo and the refresh flags are left as they are.
     */
    public void resetCameraGroupData() {
        if (cameraGroupList != null) {
            cameraGroupList.clear();
        }
        if (cameraGroupMap != null) {
            cameraGroupMap.clear();
        }
        if (allDeviceInfoMap != null) {
            allDeviceInfoMap.clear();
        }
        if (allCameraInfoMap != null) {
            allCameraInfoMap.clear();
        }
        experimentGroup = null;
        carDvrGroup = null;
        currentGroupId = -2;
    }

    public boolean isHomePageOnResume() {
        return isHomePageOnResume;
    }

    public void setHomePageOnResume(boolean homePageOnResume) {
        isHomePageOnResume = homePageOnResume;
    }
}
