/*
 * Keeps the home page's card view models in memory, one set per camera group, and rebuilds them
 * from device, camera resource and AI resource data read either from the local repositories or
 * from a network response. Data is first stored in CameraGroupHelper, which owns the group
 * wrappers. The card lists are then built from those wrappers and kept in three maps keyed by
 * group id, plus one shared list of NVR camera cards. Getters hand out copies of the stored lists,
 * and the large camera cards are reordered by the saved sort info. The update methods walk every
 * stored list, patch matching models in place and write the changed device back to
 * CameraGroupHelper.
 */
package com.videogo.home.data;

import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.WorkerThread;
import androidx.collection.ArrayMap;

import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.data.device.CameraGroupRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.data.user.UserRepository;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.cameralist.GroupCameraListUtil;
import com.videogo.home.cameralist.ViewCachePool;
import com.videogo.home.event.OnDeviceListFragmentRefresh;
import com.videogo.home.vewModel.DeviceListCameraCardVM;
import com.videogo.home.vewModel.DeviceListSmallCameraCardVM;
import com.videogo.home.vewModel.DeviceListSmartDeviceCardVM;
import com.videogo.http.bean.v3.device.ResourceInfoListResp;
import com.videogo.model.v3.device.AiGatherInfo;
import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.model.v3.device.CameraGroup;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceStatusInfo;
import com.videogo.model.v3.device.DeviceSwitchStatusInfo;
import com.videogo.model.v3.device.ResourceGatherInfo;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.resources.cameraresources.CameraResourceSortHelper;
import com.videogo.util.CollectionUtil;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * A single shared instance holds all cached card models. The maps are ConcurrentHashMaps, and the
 * lists this class builds are CopyOnWriteArrayLists. A worker thread can therefore swap a group's
 * lists while a reader iterates an earlier list.
 */
public class HomePageDataUtils {
    public static final String TAG = "HomePageDataUtils";
    /**
     * Marked volatile so the double-checked locking in getInstance never hands another thread a
     * partly constructed instance.
     */
    public static volatile HomePageDataUtils homePageDataUtils;
    /**
     * One list shared by all NVR views, emptied and refilled by every call to
     * getNvrCameraResourceVMList. Unlike the maps, it is a plain ArrayList.
     */
    public List<ItemViewType> nvrCameraResourceVMList = new ArrayList<>();
    /**
     * Large camera cards per group id, as built by setCameraResourceVMList after its display and
     * NVR filters.
     */
    public Map<Integer, List<DeviceListCameraCardVM>> cameraCardVmMap = new ConcurrentHashMap<>();
    /**
     * Small camera cards per group id. Each one is converted from the large card at the same
     * position, so for any group both lists have the same length and order.
     */
    public Map<Integer, List<DeviceListSmallCameraCardVM>> smallCameraCardVmMap = new ConcurrentHashMap<>();
    /**
     * Smart device cards per group id, one per non-empty AI gather, built by setSmartCardList.
     */
    public Map<Integer, List<DeviceListSmartDeviceCardVM>> smartDeviceCardVmMap = new ConcurrentHashMap<>();

    /**
     * The first null check avoids taking the lock once the instance exists. The second check, made
     * inside the lock, stops two threads that both saw null from each creating an instance.
     */
    public static HomePageDataUtils getInstance() {
        if (homePageDataUtils == null) {
            synchronized (HomePageDataUtils.class) {
                if (homePageDataUtils == null) {
                    homePageDataUtils = new HomePageDataUtils();
                }
            }
        }
        return homePageDataUtils;
    }

    /**
     * Counts the resources that pass the same display filter used to build cards: camera info
     * found, isShow equal to 1, and conceal equal to 0. For example, three resources where one is
     * concealed and one has isShow 0 give 1. A null collection throws.
     */
    public static int getNvrCameraShowSize(Collection<CameraResourceInfo> cameraResourceInfoList) {
        int size = 0;
        for (CameraResourceInfo cameraResourceInfo : cameraResourceInfoList) {
            CameraInfo cameraInfo = CameraGroupHelper.INSTANCE.getCameraInfo(cameraResourceInfo.getDeviceSerial(), cameraResourceInfo.getChannelNo());
            if (cameraInfo != null && cameraInfo.getIsShow() == 1 && cameraResourceInfo.getConceal() == 0) {
                size++;
            }
        }
        return size;
    }

    /**
     * Stores the resources in CameraGroupHelper, then rebuilds this group's camera cards from the
     * group wrapper. If the helper resolves no wrapper for the id, nothing is rebuilt and the
     * cards cached earlier stay as they are.
     */
    @WorkerThread
    private void setCameraResourceList(int groupId, List<CameraResourceInfo> cameraResourceInfoList, boolean hasNetCache, boolean refresh) {
        CameraGroupHelper.INSTANCE.setCameraResourceList(groupId, cameraResourceInfoList, hasNetCache, refresh);
        CameraGroupWrapper cameraGroupById = CameraGroupHelper.INSTANCE.getCameraGroupById(groupId);
        if (cameraGroupById != null) {
            setCameraResourceVMList(cameraGroupById);
        }
    }

    /**
     * The old list is emptied in place before the new one replaces it. Anyone still holding the
     * old list object sees it become empty, but copies returned by the getters keep their items.
     */
    private void setDeviceListCameraCardVMArrayByGroupId(int groupId, List<DeviceListCameraCardVM> deviceListCameraCardVMList) {
        List<DeviceListCameraCardVM> cameraCardVMList = cameraCardVmMap.get(groupId);
        if (!CollectionUtil.isEmpty(cameraCardVMList)) {
            cameraCardVMList.clear();
        }
        cameraCardVmMap.put(groupId, deviceListCameraCardVMList);
    }

    /**
     * Same replace rule as the large camera cards: the old list object is cleared, then swapped
     * for the new one.
     */
    private void setDeviceListSmallCameraCardVMArrayByGroupId(int groupId, List<DeviceListSmallCameraCardVM> deviceListSmallCameraCardVMList) {
        List<DeviceListSmallCameraCardVM> smallCameraCardVmList = smallCameraCardVmMap.get(groupId);
        if (!CollectionUtil.isEmpty(smallCameraCardVmList)) {
            smallCameraCardVmList.clear();
        }
        smallCameraCardVmMap.put(groupId, deviceListSmallCameraCardVMList);
    }

    /**
     * Same replace rule for smart cards: the previous list object is cleared before the new list
     * is stored.
     */
    private void setDeviceListSmartDeviceCardVMArrayByGroupId(int groupId, List<DeviceListSmartDeviceCardVM> deviceListSmartDeviceCardVMList) {
        List<DeviceListSmartDeviceCardVM> smartDeviceCardVmList = smartDeviceCardVmMap.get(groupId);
        if (!CollectionUtil.isEmpty(smartDeviceCardVmList)) {
            smartDeviceCardVmList.clear();
        }
        smartDeviceCardVmMap.put(groupId, deviceListSmartDeviceCardVMList);
    }

    /**
     * Empties the shared NVR list in place, which also empties any list that
     * getNvrCameraResourceVMList returned earlier, since that is the same object.
     */
    public void clearNvrCameraResourceVMList() {
        nvrCameraResourceVMList.clear();
    }

    /**
     * Returns a new list holding the stored card objects, so reordering it does not change the
     * cached order. The cards themselves are shared. An unknown group gives an empty list.
     */
    public List<DeviceListCameraCardVM> getDeviceListCameraCardVMArrayByGroupId(int groupId) {
        List<DeviceListCameraCardVM> deviceListCameraCardVMArrayList;
        if (cameraCardVmMap.containsKey(groupId)) {
            deviceListCameraCardVMArrayList = new ArrayList<>(cameraCardVmMap.get(groupId));
        } else {
            deviceListCameraCardVMArrayList = new ArrayList<>();
        }
        // If there is no sort info at all, or none for this group, the copy keeps the stored build
        // order.
        SparseArray<ArrayMap<String, Integer>> sortInfoArray = CameraResourceSortHelper.getInstance().getSortInfoArray();
        if (sortInfoArray != null) {
            ArrayMap<String, Integer> sortCameraResourceMap = sortInfoArray.get(groupId);
            if (!CollectionUtil.isEmpty(sortCameraResourceMap)) {
                //排序
                Collections.sort(deviceListCameraCardVMArrayList, new Comparator<DeviceListCameraCardVM>() {
                    @Override
                    public int compare(DeviceListCameraCardVM obj1, DeviceListCameraCardVM obj2) {
                        // A resource id absent from the saved order gets -1, so it sorts ahead of
                        // every saved one. Collections.sort is stable, so ties keep the stored
                        // order. Example: saved {a:2, b:0} and stored [c, a, b] give keys -1, 2, 0
                        // and sort to [c, b, a].
                        int thisIndex = sortCameraResourceMap.get(obj1.cameraResourceInfo.getResourceId()) == null ? -1 : (int) sortCameraResourceMap.get(obj1.cameraResourceInfo.getResourceId());
                        int nextIndex = sortCameraResourceMap.get(obj2.cameraResourceInfo.getResourceId()) == null ? -1 : (int) sortCameraResourceMap.get(obj2.cameraResourceInfo.getResourceId());
                        return thisIndex - nextIndex;
                    }
                });
            }
        }

        return deviceListCameraCardVMArrayList;
    }

    /**
     * Returns a copy, or an empty list for an unknown group. No saved sort order is applied here.
     */
    public ArrayList<DeviceListSmallCameraCardVM> getDeviceListSmallCameraCardVMArrayByGroupId(int groupId) {
        ArrayList<DeviceListSmallCameraCardVM> smallCameraCardVmList;
        if (smallCameraCardVmMap.containsKey(groupId)) {
            smallCameraCardVmList = new ArrayList<>(smallCameraCardVmMap.get(groupId));
        } else {
            smallCameraCardVmList = new ArrayList<>();
        }
        return smallCameraCardVmList;
    }

    /**
     * Searches the stored list itself rather than a copy, so the model it returns is the live
     * cached object. Returns null when the group has no list or no card's resource id matches.
     */
    public DeviceListSmallCameraCardVM getDeviceListSmallCameraCardVmByResourceId(String cameraId, int currentGroupId) {
        List<DeviceListSmallCameraCardVM> currentVmList = smallCameraCardVmMap.get(currentGroupId);
        if (currentVmList == null) {
            return null;
        }
        for (DeviceListSmallCameraCardVM vm : currentVmList) {
            if (vm.cameraResourceInfo != null && TextUtils.equals(vm.cameraResourceInfo.getResourceId(), cameraId)) {
                return vm;
            }
        }
        return null;
    }

    /**
     * Returns a copy of the group's smart cards in build order, or an empty list for an unknown
     * group.
     */
    public List<DeviceListSmartDeviceCardVM> getDeviceListSmartDeviceCardVMArrayByGroupId(int groupId) {
        List<DeviceListSmartDeviceCardVM> smartDeviceCardVmList;
        if (smartDeviceCardVmMap.containsKey(groupId)) {
            smartDeviceCardVmList = new ArrayList<>(smartDeviceCardVmMap.get(groupId));
        } else {
            smartDeviceCardVmList = new ArrayList<>();
        }
        return smartDeviceCardVmList;
    }

    /**
     * NVR收藏场景：获取NVR未隐藏(未开启筛选不上报PC)的视频资源
     *
     * @param groupId
     * @param deviceSerial
     * @return
     */
    public List<CameraResourceInfo> getNvrCameraResourceList(int groupId, String deviceSerial) {
        // This filter checks only the serial and the conceal flag, not the camera's isShow. It can
        // therefore return more items than getNvrCameraShowSize counts for the same group. An
        // unknown group gives an empty list.
        List<CameraResourceInfo> cameraResourceInfoList = new ArrayList<>();
        CameraGroupWrapper cameraGroupWrapper = CameraGroupHelper.INSTANCE.getCameraGroupById(groupId);
        if (cameraGroupWrapper == null) {
            return cameraResourceInfoList;
        }
        for (CameraResourceInfo cameraResourceInfo : cameraGroupWrapper.getCameraResourceInfoList()) {
            if (cameraResourceInfo != null &&
                    TextUtils.equals(cameraResourceInfo.getDeviceSerial(), deviceSerial) &&
                    cameraResourceInfo.getConceal() == 0) {
                cameraResourceInfoList.add(cameraResourceInfo);
            }
        }
        return cameraResourceInfoList;
    }

    /**
     * Returns the shared field itself, not a copy. The next call, or clearNvrCameraResourceVMList,
     * empties the list a caller may still hold.
     */
    public List<ItemViewType> getNvrCameraResourceVMList(List<CameraResourceInfo> cameraResourceInfoList) {
        nvrCameraResourceVMList.clear();
        if (CollectionUtil.isEmpty(cameraResourceInfoList)) {
            return nvrCameraResourceVMList;
        }
        //从第一个视频资源中获取当前groupId
        CameraResourceInfo cameraResourceInfo = cameraResourceInfoList.get(0);
        // The group id comes only from the first resource, so all resources passed in are expected
        // to share it. If the helper has no wrapper for that id, the cleared, empty list is
        // returned.
        int groupId = cameraResourceInfo.getGroupId();
        CameraGroupWrapper cameraGroupWrapper = CameraGroupHelper.INSTANCE.getCameraGroupById(groupId);
        if (cameraGroupWrapper == null) {
            return nvrCameraResourceVMList;
        }
        for (CameraResourceInfo resourceInfo : cameraResourceInfoList) {
            CameraInfo cameraInfo = CameraGroupHelper.INSTANCE.getCameraInfo(resourceInfo.getDeviceSerial(), resourceInfo.getChannelNo());
            // This is the same display filter as getNvrCameraShowSize, so for the same input the
            // number of cards built equals that count. Each card is flagged as an NVR collect
            // card.
            if (cameraInfo != null && cameraInfo.getIsShow() == 1 && resourceInfo.getConceal() == 0) {
                DeviceListSmallCameraCardVM deviceListSmallCameraCardVM = new DeviceListSmallCameraCardVM();
                deviceListSmallCameraCardVM.toDeviceListSmallCameraCardVM(resourceInfo, cameraInfo, cameraGroupWrapper.getDeviceInfoBySerial(resourceInfo.getDeviceSerial()));
                deviceListSmallCameraCardVM.setNvrCollectType(true);
                nvrCameraResourceVMList.add(nvrCameraResourceVMList.size(), deviceListSmallCameraCardVM);
            }
        }
        return nvrCameraResourceVMList;
    }

    /**
     * A non-empty phone number on the stored user is used as the sort key, else that user's id.
     * When there is no stored user, the global user id is used.
     */
    public void initCameraResourceSortInfo() {
        String userId;
        UserInfo userInfo = UserRepository.getUserInfo().local();
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getPhone())) {
                userId = userInfo.getPhone();
            } else {
                userId = userInfo.getUserId();
            }
        } else {
            userId = GlobalVariable.USER_ID.get();
        }
        // The key chosen above goes to the same sort helper that
        // getDeviceListCameraCardVMArrayByGroupId reads its sort info array from.
        CameraResourceSortHelper.getInstance().initCameraResourceList(LocalInfo.getInstance().getApplication(), userId);
    }

    /**
     * A group is empty only when both its AI gather list and its camera resource list are empty,
     * so a group with only AI gathers is not empty. The wrapper must not be null.
     */
    public boolean isEmptyResources(CameraGroupWrapper cameraGroupWrapper) {
        return CollectionUtil.isEmpty(cameraGroupWrapper.getAiGatherInfoList()) && CollectionUtil.isEmpty(cameraGroupWrapper.getCameraResourceInfoList());
    }

    /**
     * Compares ids with the first wrapper in CameraGroupHelper's list. Returns false when that
     * list is empty or the argument is null.
     */
    public boolean isFirstGroup(CameraGroupWrapper cameraGroupWrapper) {
        boolean isFirstGroup = false;
        List<CameraGroupWrapper> cameraGroupWrapperList = CameraGroupHelper.INSTANCE.getAllCameraGroupList();
        if (!CollectionUtil.isEmpty(cameraGroupWrapperList)) {
            CameraGroupWrapper wrapper = cameraGroupWrapperList.get(0);
            if (cameraGroupWrapper != null && cameraGroupWrapper.getId() == wrapper.getId()) {
                isFirstGroup = true;
            }
        }
        return isFirstGroup;
    }

    /**
     * If no local group list exists, nothing is loaded and the caches are left untouched.
     */
    public void loadGroupDeviceFromLocal() {
        List<CameraGroup> cameraGroupList = CameraGroupRepository.getCameraGroup().local();
        if (cameraGroupList == null) {
            return;
        }
        // Groups are registered first because the per-group loads below only rebuild card models
        // for ids that CameraGroupHelper resolves to a wrapper.
        HomePageDataUtils.getInstance().setCameraGroupToMemoryCache(cameraGroupList);
        for (CameraGroup cameraGroup : cameraGroupList) {
            // With isLoadCache true and isRefresh false, each local list is applied only if it is
            // non-null, and the cache flags are set.
            setHomePageDataToMemoryCache(cameraGroup.getId(), true, false);
        }
    }

    @WorkerThread
    public void setAiGatherInfoList(int groupId, List<AiGatherInfo> aiGatherInfoList, boolean fromCache, boolean isRefresh) {
        // Attaches to each AI resource the device found by its serial. A null gather list or
        // resource list makes this loop throw. The throwable is only printed, so the list is still
        // stored and the smart cards are still rebuilt below.
        try {
            for (AiGatherInfo aiGatherInfo : aiGatherInfoList) {
                List<AiResourceInfo> aiResourceInfoList = aiGatherInfo.getAiResourceInfoList();
                for (AiResourceInfo aiResourceInfo : aiResourceInfoList) {
                    aiResourceInfo.setDeviceInfo(CameraGroupHelper.INSTANCE.getDeviceInfo(aiResourceInfo.getDeviceSerial()));
                }
                aiGatherInfo.setAiResourceInfoList(aiResourceInfoList);
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }

        // Stores the gathers first, then rebuilds the smart cards from the wrapper.
        // setSmartCardList accepts a null wrapper and then stores nothing.
        CameraGroupHelper.INSTANCE.setAiGatherInfoList(groupId, aiGatherInfoList, fromCache, isRefresh);
        CameraGroupWrapper cameraGroupWrapper = CameraGroupHelper.INSTANCE.getCameraGroupById(groupId);
        setSmartCardList(cameraGroupWrapper);
    }

    @WorkerThread
    public void setCameraGroupToMemoryCache(List<CameraGroup> cameraGroupList) {
        // The list is sorted in place before it reaches CameraGroupHelper, so the helper receives
        // groups in sorted order. Views are pre-inflated after that.
        GroupCameraListUtil.sortCameraGroupList(cameraGroupList);
        CameraGroupHelper.INSTANCE.setCameraGroups(cameraGroupList);
        ViewCachePool.INSTANCE.preInflateViews();
    }

    public void setCameraResourceVMList(CameraGroupWrapper cameraGroupWrapper) {
        // Copy-on-write lists, so once stored they can be iterated by the update methods while
        // another thread replaces them.
        List<DeviceListCameraCardVM> deviceListCameraCardVMArrayList = new CopyOnWriteArrayList<>();
        List<DeviceListSmallCameraCardVM> deviceListSmallCameraCardVMArrayList = new CopyOnWriteArrayList<>();
        //表示：1 nvr 筛选，0 全部cameraResource
        int nvrVideo = LocalInfo.getInstance().getUserNVRVideoSet();
        final List<CameraResourceInfo> cameraResourceInfoList = cameraGroupWrapper.getCameraResourceInfoList();
        for (CameraResourceInfo cameraResourceInfo : cameraResourceInfoList) {
            DeviceListCameraCardVM deviceListCameraCardVM = new DeviceListCameraCardVM();
            CameraInfo cameraInfo = CameraGroupHelper.INSTANCE.getCameraInfo(cameraResourceInfo.getDeviceSerial(), cameraResourceInfo.getChannelNo());
            // Display filter: camera info must exist, isShow must be 1, and conceal must be 0.
            // Resources that fail it produce no card.
            if (cameraInfo != null && cameraInfo.getIsShow() == 1 && cameraResourceInfo.getConceal() == 0) {
                if (nvrVideo == 1) {
                    // With the NVR setting on, a resource whose nvrType is 0 or 1 is kept, and any
                    // other nvrType is dropped.
                    if (cameraResourceInfo.getNvrType() == 0 || cameraResourceInfo.getNvrType() == 1) {
                        deviceListCameraCardVM.toDeviceListCameraCardVM(cameraResourceInfo, cameraInfo, cameraGroupWrapper.getDeviceInfoBySerial(cameraResourceInfo.getDeviceSerial()));
                        deviceListCameraCardVMArrayList.add(deviceListCameraCardVMArrayList.size(), deviceListCameraCardVM);
                    }
                } else {
                    deviceListCameraCardVM.toDeviceListCameraCardVM(cameraResourceInfo, cameraInfo, cameraGroupWrapper.getDeviceInfoBySerial(cameraResourceInfo.getDeviceSerial()));
                    deviceListCameraCardVMArrayList.add(deviceListCameraCardVMArrayList.size(), deviceListCameraCardVM);
                }
            }
        }
        // Each small card is converted from the matching large card, which keeps the two lists
        // aligned one to one.
        for (DeviceListCameraCardVM deviceListCameraCardVM : deviceListCameraCardVMArrayList) {
            DeviceListSmallCameraCardVM deviceListSmallCameraCardVM = deviceListCameraCardVM.toDeviceListSmallCameraCardVM();
            deviceListSmallCameraCardVMArrayList.add(deviceListSmallCameraCardVMArrayList.size(), deviceListSmallCameraCardVM);
        }
        // An empty resource list leaves the previously cached cards for this group in place. A
        // non-empty list whose items are all filtered out stores empty card lists.
        if (!CollectionUtil.isEmpty(cameraResourceInfoList)) {
            setDeviceListCameraCardVMArrayByGroupId(cameraGroupWrapper.getId(), deviceListCameraCardVMArrayList);
            setDeviceListSmallCameraCardVMArrayByGroupId(cameraGroupWrapper.getId(), deviceListSmallCameraCardVMArrayList);
        }
    }

    @WorkerThread
    public void setHomePageDataToMemoryCache(int groupId, ResourceInfoListResp resourceInfoListResp, boolean isRefresh) {
        // Applies a network response in this order: devices, camera resources, AI resources, then
        // AI gathers, all with the cache flag false. The camera cards built along the way fetch
        // each device by serial from the group wrapper. A null response changes nothing.
        if (resourceInfoListResp != null) {
            CameraGroupHelper.INSTANCE.setDeviceList(groupId, resourceInfoListResp.deviceInfoList, false);
            setCameraResourceList(groupId, resourceInfoListResp.cameraResources, false, isRefresh);
            CameraGroupHelper.INSTANCE.setAiResourceList(groupId, resourceInfoListResp.aiResources, false);
            setAiGatherInfoList(groupId, resourceInfoListResp.aiGatherInfos, false, isRefresh);
        }
    }

    @WorkerThread
    public void setSmartCardList(CameraGroupWrapper cameraGroupWrapper) {
        List<DeviceListSmartDeviceCardVM> deviceListSmartDeviceCardVMArrayList = new CopyOnWriteArrayList<>();
        if (cameraGroupWrapper != null) {
            List<AiGatherInfo> aiGatherInfoList = cameraGroupWrapper.getAiGatherInfoList();
            for (AiGatherInfo aiGatherInfo : aiGatherInfoList) {
                DeviceListSmartDeviceCardVM smartDeviceCardVM = new DeviceListSmartDeviceCardVM();
                // Null gathers and gathers with no AI resources produce no card.
                if (aiGatherInfo == null || CollectionUtil.isEmpty(aiGatherInfo.getAiResourceInfoList())) {
                    continue;
                }
                String category = "";
                List<AiResourceInfo> aiResourceInfoList = aiGatherInfo.getAiResourceInfoList();
                // Fills in each resource's device from the helper. category ends up as the last
                // resource's category. For example, categories A, A and B give the name "B - 3".
                for (AiResourceInfo aiResourceInfo : aiResourceInfoList) {
                    category = aiResourceInfo.getCategory();
                    DeviceInfo deviceInfo = CameraGroupHelper.INSTANCE.getDeviceInfo(aiResourceInfo.getDeviceSerial());
                    aiResourceInfo.setDeviceInfo(deviceInfo);
                }
                smartDeviceCardVM.setSmartDeviceName(category + " - " + aiGatherInfo.getAiResourceInfoList().size());
                smartDeviceCardVM.setItemDecoration();
                // The card keeps a reference to the gather itself, and
                // updateDeviceListVMStatus(AiResourceInfo) later edits that gather's resources.
                smartDeviceCardVM.aiGatherInfo = aiGatherInfo;
                List<AiResourceInfo> aiResourceInfoLists = aiGatherInfo.getAiResourceInfoList();
                if (aiResourceInfoLists.size() > 0) {
                    // The first AI resource of the gather becomes the card's resource info.
                    smartDeviceCardVM.setResourceInfo(aiResourceInfoLists.get(0));
                }
                deviceListSmartDeviceCardVMArrayList.add(smartDeviceCardVM);
            }
            // Stored even when the list is empty, unlike the camera cards. With a null wrapper
            // nothing is stored and the old smart cards remain.
            setDeviceListSmartDeviceCardVMArrayByGroupId(cameraGroupWrapper.getId(), deviceListSmartDeviceCardVMArrayList);
        }
    }

    /**
     * For every card whose device serial matches, copies only the status onto the card's own
     * device object. Large and small cards are then rebuilt from their own fields, and the device
     * is written to CameraGroupHelper. Smart cards get the status and the write-back but no
     * rebuild. A device shown on several cards is written once per card.
     */
    public void updateDeviceListVMInfo(DeviceInfo deviceInfo) {
        for (Integer groupId : cameraCardVmMap.keySet()) {
            List<DeviceListCameraCardVM> deviceListCameraCardVMList = cameraCardVmMap.get(groupId);
            for (int i = 0; i < deviceListCameraCardVMList.size(); i++) {
                DeviceListCameraCardVM deviceListCameraCardVM = deviceListCameraCardVMList.get(i);
                if (deviceListCameraCardVM.deviceInfo != null && TextUtils.equals(deviceListCameraCardVM.deviceInfo.getDeviceSerial(), deviceInfo.getDeviceSerial())) {
                    deviceListCameraCardVM.deviceInfo.setStatus(deviceInfo.getStatus());
                    deviceListCameraCardVM.toDeviceListCameraCardVM(deviceListCameraCardVM.cameraResourceInfo, deviceListCameraCardVM.cameraInfo, deviceListCameraCardVM.deviceInfo);

                    CameraGroupHelper.INSTANCE.setDeviceInfo(deviceListCameraCardVM.deviceInfo);
                }
            }
        }
        for (Integer groupId : smallCameraCardVmMap.keySet()) {
            List<DeviceListSmallCameraCardVM> deviceListSmallCameraCardVMList = smallCameraCardVmMap.get(groupId);
            for (int j = 0; j < deviceListSmallCameraCardVMList.size(); j++) {
                DeviceListSmallCameraCardVM deviceListSmallCameraCardVM = deviceListSmallCameraCardVMList.get(j);
                if (deviceListSmallCameraCardVM.deviceInfo != null && TextUtils.equals(deviceListSmallCameraCardVM.deviceInfo.getDeviceSerial(), deviceInfo.getDeviceSerial())) {
                    deviceListSmallCameraCardVM.deviceInfo.setStatus(deviceInfo.getStatus());
                    deviceListSmallCameraCardVM.toDeviceListSmallCameraCardVM(deviceListSmallCameraCardVM.cameraResourceInfo, deviceListSmallCameraCardVM.cameraInfo, deviceListSmallCameraCardVM.deviceInfo);

                    CameraGroupHelper.INSTANCE.setDeviceInfo(deviceListSmallCameraCardVM.deviceInfo);
                }
            }
        }
        for (Integer groupId : smartDeviceCardVmMap.keySet()) {
            List<DeviceListSmartDeviceCardVM> deviceListSmartDeviceCardVMList = smartDeviceCardVmMap.get(groupId);
            for (int m = 0; m < deviceListSmartDeviceCardVMList.size(); m++) {
                DeviceListSmartDeviceCardVM deviceListSmartDeviceCardVM = deviceListSmartDeviceCardVMList.get(m);
                if (deviceListSmartDeviceCardVM.deviceInfo != null && TextUtils.equals(deviceListSmartDeviceCardVM.deviceInfo.getDeviceSerial(), deviceInfo.getDeviceSerial())) {
                    deviceListSmartDeviceCardVM.deviceInfo.setStatus(deviceInfo.getStatus());
                    CameraGroupHelper.INSTANCE.setDeviceInfo(deviceListSmartDeviceCardVM.deviceInfo);
                }
            }
        }
        // NVR cards get the same status patch and rebuild, but their device is not written back to
        // the helper.
        for (int i = 0; i < nvrCameraResourceVMList.size(); i++) {
            ItemViewType itemViewType = nvrCameraResourceVMList.get(i);
            if (itemViewType instanceof DeviceListSmallCameraCardVM) {
                DeviceListSmallCameraCardVM deviceListSmallCameraCardVM = (DeviceListSmallCameraCardVM) itemViewType;
                if (deviceListSmallCameraCardVM.deviceInfo != null && TextUtils.equals(deviceListSmallCameraCardVM.deviceInfo.getDeviceSerial(), deviceInfo.getDeviceSerial())) {
                    deviceListSmallCameraCardVM.deviceInfo.setStatus(deviceInfo.getStatus());
                    deviceListSmallCameraCardVM.toDeviceListSmallCameraCardVM(deviceListSmallCameraCardVM.cameraResourceInfo, deviceListSmallCameraCardVM.cameraInfo, deviceListSmallCameraCardVM.deviceInfo);
                }
            }
        }
    }

    /**
     * Walks the same lists as updateDeviceListVMInfo but replaces the device's whole status info
     * object instead of only the status value.
     */
    public void updateDeviceListVMStatus(DeviceStatusInfo deviceStatusInfo) {
        for (Integer groupId : cameraCardVmMap.keySet()) {
            List<DeviceListCameraCardVM> deviceListCameraCardVMList = cameraCardVmMap.get(groupId);
            for (int i = 0; i < deviceListCameraCardVMList.size(); i++) {
                DeviceListCameraCardVM deviceListCameraCardVM = deviceListCameraCardVMList.get(i);
                if (deviceListCameraCardVM.deviceInfo != null && TextUtils.equals(deviceListCameraCardVM.deviceInfo.getDeviceSerial(), deviceStatusInfo.getDeviceSerial())) {
                    deviceListCameraCardVM.deviceInfo.setStatusInfo(deviceStatusInfo);
                    deviceListCameraCardVM.toDeviceListCameraCardVM(deviceListCameraCardVM.cameraResourceInfo, deviceListCameraCardVM.cameraInfo, deviceListCameraCardVM.deviceInfo);

                    CameraGroupHelper.INSTANCE.setDeviceInfo(deviceListCameraCardVM.deviceInfo);
                }
            }
        }
        for (Integer groupId : smallCameraCardVmMap.keySet()) {
            List<DeviceListSmallCameraCardVM> deviceListSmallCameraCardVMList = smallCameraCardVmMap.get(groupId);
            for (int j = 0; j < deviceListSmallCameraCardVMList.size(); j++) {
                DeviceListSmallCameraCardVM deviceListSmallCameraCardVM = deviceListSmallCameraCardVMList.get(j);
                if (deviceListSmallCameraCardVM.deviceInfo != null && TextUtils.equals(deviceListSmallCameraCardVM.deviceInfo.getDeviceSerial(), deviceStatusInfo.getDeviceSerial())) {
                    deviceListSmallCameraCardVM.deviceInfo.setStatusInfo(deviceStatusInfo);
                    deviceListSmallCameraCardVM.toDeviceListSmallCameraCardVM(deviceListSmallCameraCardVM.cameraResourceInfo, deviceListSmallCameraCardVM.cameraInfo, deviceListSmallCameraCardVM.deviceInfo);

                    CameraGroupHelper.INSTANCE.setDeviceInfo(deviceListSmallCameraCardVM.deviceInfo);
                }
            }
        }
        for (Integer groupId : smartDeviceCardVmMap.keySet()) {
            List<DeviceListSmartDeviceCardVM> deviceListSmartDeviceCardVMList = smartDeviceCardVmMap.get(groupId);
            for (int m = 0; m < deviceListSmartDeviceCardVMList.size(); m++) {
                DeviceListSmartDeviceCardVM deviceListSmartDeviceCardVM = deviceListSmartDeviceCardVMList.get(m);
                if (deviceListSmartDeviceCardVM.deviceInfo != null && TextUtils.equals(deviceListSmartDeviceCardVM.deviceInfo.getDeviceSerial(), deviceStatusInfo.getDeviceSerial())) {
                    deviceListSmartDeviceCardVM.deviceInfo.setStatusInfo(deviceStatusInfo);
                    CameraGroupHelper.INSTANCE.setDeviceInfo(deviceListSmartDeviceCardVM.deviceInfo);
                }
            }
        }
        // NVR cards are patched and rebuilt here too, without a write to CameraGroupHelper.
        for (int i = 0; i < nvrCameraResourceVMList.size(); i++) {
            ItemViewType itemViewType = nvrCameraResourceVMList.get(i);
            if (itemViewType instanceof DeviceListSmallCameraCardVM) {
                DeviceListSmallCameraCardVM deviceListSmallCameraCardVM = (DeviceListSmallCameraCardVM) itemViewType;
                if (deviceListSmallCameraCardVM.deviceInfo != null && TextUtils.equals(deviceListSmallCameraCardVM.deviceInfo.getDeviceSerial(), deviceStatusInfo.getDeviceSerial())) {
                    deviceListSmallCameraCardVM.deviceInfo.setStatusInfo(deviceStatusInfo);
                    deviceListSmallCameraCardVM.toDeviceListSmallCameraCardVM(deviceListSmallCameraCardVM.cameraResourceInfo, deviceListSmallCameraCardVM.cameraInfo, deviceListSmallCameraCardVM.deviceInfo);
                }
            }
        }
    }

    /**
     * Matches cards by the given serial and sets the switch status list on their device. Besides
     * the helper write, each changed device is also set on the wrapper of the group the card sits
     * in, taken from the map key.
     */
    public void updateDeviceListVMSwitchStatus(String deviceSerial, List<DeviceSwitchStatusInfo> deviceSwitchStatusInfoList) {
        for (Integer groupId : cameraCardVmMap.keySet()) {
            List<DeviceListCameraCardVM> deviceListCameraCardVMList = cameraCardVmMap.get(groupId);
            for (int i = 0; i < deviceListCameraCardVMList.size(); i++) {
                DeviceListCameraCardVM deviceListCameraCardVM = deviceListCameraCardVMList.get(i);
                if (deviceListCameraCardVM.deviceInfo != null && TextUtils.equals(deviceListCameraCardVM.deviceInfo.getDeviceSerial(), deviceSerial)) {
                    deviceListCameraCardVM.deviceInfo.setSwitchStatusInfos(deviceSwitchStatusInfoList);
                    deviceListCameraCardVM.toDeviceListCameraCardVM(deviceListCameraCardVM.cameraResourceInfo, deviceListCameraCardVM.cameraInfo, deviceListCameraCardVM.deviceInfo);

                    CameraGroupHelper.INSTANCE.setDeviceInfo(deviceListCameraCardVM.deviceInfo);
                    CameraGroupWrapper cameraGroupWrapper = CameraGroupHelper.INSTANCE.getCameraGroupById(groupId);
                    if (cameraGroupWrapper != null) {
                        cameraGroupWrapper.setDeviceInfo(deviceListCameraCardVM.deviceInfo);
                    }
                }
            }
        }
        for (Integer groupId : smallCameraCardVmMap.keySet()) {
            List<DeviceListSmallCameraCardVM> deviceListSmallCameraCardVMList = smallCameraCardVmMap.get(groupId);
            for (int j = 0; j < deviceListSmallCameraCardVMList.size(); j++) {
                DeviceListSmallCameraCardVM deviceListSmallCameraCardVM = deviceListSmallCameraCardVMList.get(j);
                if (deviceListSmallCameraCardVM.deviceInfo != null && TextUtils.equals(deviceListSmallCameraCardVM.deviceInfo.getDeviceSerial(), deviceSerial)) {
                    deviceListSmallCameraCardVM.deviceInfo.setSwitchStatusInfos(deviceSwitchStatusInfoList);
                    deviceListSmallCameraCardVM.toDeviceListSmallCameraCardVM(deviceListSmallCameraCardVM.cameraResourceInfo, deviceListSmallCameraCardVM.cameraInfo, deviceListSmallCameraCardVM.deviceInfo);

                    CameraGroupHelper.INSTANCE.setDeviceInfo(deviceListSmallCameraCardVM.deviceInfo);
                    CameraGroupWrapper cameraGroupWrapper = CameraGroupHelper.INSTANCE.getCameraGroupById(groupId);
                    if (cameraGroupWrapper != null) {
                        cameraGroupWrapper.setDeviceInfo(deviceListSmallCameraCardVM.deviceInfo);
                    }
                }
            }
        }
        for (Integer groupId : smartDeviceCardVmMap.keySet()) {
            List<DeviceListSmartDeviceCardVM> deviceListSmartDeviceCardVMList = smartDeviceCardVmMap.get(groupId);
            for (int m = 0; m < deviceListSmartDeviceCardVMList.size(); m++) {
                DeviceListSmartDeviceCardVM deviceListSmartDeviceCardVM = deviceListSmartDeviceCardVMList.get(m);
                if (deviceListSmartDeviceCardVM.deviceInfo != null && TextUtils.equals(deviceListSmartDeviceCardVM.deviceInfo.getDeviceSerial(), deviceSerial)) {
                    deviceListSmartDeviceCardVM.deviceInfo.setSwitchStatusInfos(deviceSwitchStatusInfoList);

                    CameraGroupHelper.INSTANCE.setDeviceInfo(deviceListSmartDeviceCardVM.deviceInfo);
                    CameraGroupWrapper cameraGroupWrapper = CameraGroupHelper.INSTANCE.getCameraGroupById(groupId);
                    if (cameraGroupWrapper != null) {
                        cameraGroupWrapper.setDeviceInfo(deviceListSmartDeviceCardVM.deviceInfo);
                    }
                }
            }
        }
        // NVR cards only get the switch list and a rebuild. No helper or wrapper write happens for
        // them.
        for (int i = 0; i < nvrCameraResourceVMList.size(); i++) {
            ItemViewType itemViewType = nvrCameraResourceVMList.get(i);
            if (itemViewType instanceof DeviceListSmallCameraCardVM) {
                DeviceListSmallCameraCardVM deviceListSmallCameraCardVM = (DeviceListSmallCameraCardVM) itemViewType;
                if (deviceListSmallCameraCardVM.deviceInfo != null && TextUtils.equals(deviceListSmallCameraCardVM.deviceInfo.getDeviceSerial(), deviceSerial)) {
                    deviceListSmallCameraCardVM.deviceInfo.setSwitchStatusInfos(deviceSwitchStatusInfoList);
                    deviceListSmallCameraCardVM.toDeviceListSmallCameraCardVM(deviceListSmallCameraCardVM.cameraResourceInfo, deviceListSmallCameraCardVM.cameraInfo, deviceListSmallCameraCardVM.deviceInfo);
                }
            }
        }
    }

    /**
     * Shortcut that passes false for both pull-down loading and no net cache, so an empty group
     * shows its empty view.
     */
    public void updateGroupCameraList(int groupId) {
        updateGroupCameraList(groupId, false, false);
    }

    /**
     * Records the gather flag twice in local storage: on the AI resource itself and as a separate
     * gather record keyed by resource id. A null resource is ignored.
     */
    public void updateResourceGatherInfo(AiResourceInfo aResourceInfo, boolean gather) {
        if (aResourceInfo != null) {
            aResourceInfo.setGather(gather);
            DeviceRepository.saveAiResource(aResourceInfo, false).local();
            ResourceGatherInfo resourceGatherInfo = new ResourceGatherInfo();
            resourceGatherInfo.setResourceId(aResourceInfo.getResourceId());
            resourceGatherInfo.setGather(gather);
            DeviceRepository.updateResourceGatherInfo(resourceGatherInfo).local();
        }
    }

    /**
     * 更新groupId group内容
     *
     * @param groupId
     */
    public void updateGroupCameraList(int groupId, boolean isPullDowLoading, boolean isNoNetCache) {
        // Picks the group's view: loading when it has no resources and isNoNetCache is set, empty
        // when it has none otherwise, and the list when it has any. isPullDowLoading is only
        // passed on in the event. An unknown group gets no view change and no event.
        CameraGroupWrapper cameraGroupWrapper = CameraGroupHelper.INSTANCE.getCameraGroupById(groupId);
        if (cameraGroupWrapper != null) {
            if (isEmptyResources(cameraGroupWrapper)) {
                if (isNoNetCache) {
                    cameraGroupWrapper.showLoadingView();
                } else {
                    cameraGroupWrapper.showEmptyView();
                }
            } else {
                cameraGroupWrapper.showListView();
            }
            EventBus.getDefault().post(new OnDeviceListFragmentRefresh(groupId, isPullDowLoading, isNoNetCache));
        }
    }

    @WorkerThread
    public void setHomePageDataToMemoryCache(int groupId, boolean isLoadCache, boolean isRefresh) {
        // All four lists come from local storage. The gather save call runs before the gather
        // read, and its result is not used.
        List<DeviceInfo> deviceInfoList = DeviceRepository.getDevice(groupId, DeviceDataSource.ALL_FILTER).local();
        List<CameraResourceInfo> cameraResourceInfoList = DeviceRepository.getCameraResources(groupId).local();
        List<AiResourceInfo> aiResourceInfoList = DeviceRepository.getAiResources(groupId).local();
        DeviceRepository.saveAiGahterInfos(groupId, isRefresh).local();
        List<AiGatherInfo> aiGatherInfoList = DeviceRepository.getAiGather(groupId).local();
        // Cache mode skips null lists, passes the cache flag true and never refreshes. Otherwise
        // every list is passed on even when null, with the cache flag false and isRefresh
        // forwarded.
        if (isLoadCache) {
            if (deviceInfoList != null) {
                CameraGroupHelper.INSTANCE.setDeviceList(groupId, deviceInfoList, true);
            }
            if (cameraResourceInfoList != null) {
                setCameraResourceList(groupId, cameraResourceInfoList, true, false);
            }
            if (aiResourceInfoList != null) {
                CameraGroupHelper.INSTANCE.setAiResourceList(groupId, aiResourceInfoList, true);
            }
            if (aiGatherInfoList != null) {
                setAiGatherInfoList(groupId, aiGatherInfoList, true, false);
            }
        } else {
            CameraGroupHelper.INSTANCE.setDeviceList(groupId, deviceInfoList, false);
            setCameraResourceList(groupId, cameraResourceInfoList, false, isRefresh);
            CameraGroupHelper.INSTANCE.setAiResourceList(groupId, aiResourceInfoList, false);
            setAiGatherInfoList(groupId, aiGatherInfoList, false, isRefresh);
        }
    }

    /**
     * Copies the given resource's ext info JSON into both ext fields wherever that resource id
     * appears: in each smart card's own resource, in the matching entry of the card's gather, and
     * in the group wrapper's AI resources and gathers. Only groups that have a smart card list are
     * visited.
     */
    public void updateDeviceListVMStatus(AiResourceInfo aiResourceInfo) {
        for (Integer groupId : smartDeviceCardVmMap.keySet()) {
            List<DeviceListSmartDeviceCardVM> deviceListSmartDeviceCardVMList = smartDeviceCardVmMap.get(groupId);
            for (int m = 0; m < deviceListSmartDeviceCardVMList.size(); m++) {
                DeviceListSmartDeviceCardVM deviceListSmartDeviceCardVM = deviceListSmartDeviceCardVMList.get(m);
                if (deviceListSmartDeviceCardVM.getAiResourceInfo() != null && TextUtils.equals(deviceListSmartDeviceCardVM.getAiResourceInfo().getResourceId(), aiResourceInfo.getResourceId())) {
                    deviceListSmartDeviceCardVM.getAiResourceInfo().setExtInfoJson(aiResourceInfo.getExtInfoJson());
                    deviceListSmartDeviceCardVM.getAiResourceInfo().setExtInfosStr(aiResourceInfo.getExtInfoJson());

                    if (deviceListSmartDeviceCardVM.aiGatherInfo != null) {
                        List<AiResourceInfo> aiResourceInfoList = deviceListSmartDeviceCardVM.aiGatherInfo.getAiResourceInfoList();
                        if (aiResourceInfoList != null) {
                            for (int i = 0; i < aiResourceInfoList.size(); i++) {
                                AiResourceInfo tempAiResourceInfo = aiResourceInfoList.get(i);
                                // Only the first matching entry in the card's gather is updated,
                                // and the loop stops there.
                                if (TextUtils.equals(tempAiResourceInfo.getResourceId(), aiResourceInfo.getResourceId())) {
                                    tempAiResourceInfo.setExtInfoJson(aiResourceInfo.getExtInfoJson());
                                    tempAiResourceInfo.setExtInfosStr(aiResourceInfo.getExtInfoJson());
                                    deviceListSmartDeviceCardVM.aiGatherInfo.setAiResourceInfoList(aiResourceInfoList);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // This wrapper pass runs for every visited group, whether or not any of its cards
            // matched above.
            CameraGroupWrapper cameraGroupWrapper = CameraGroupHelper.INSTANCE.getCameraGroupById(groupId);
            if (cameraGroupWrapper != null) {
                List<AiResourceInfo> aiResourceInfoList0 = cameraGroupWrapper.getAiResourceInfoList();
                if (aiResourceInfoList0 != null) {
                    for (int j = 0; j < aiResourceInfoList0.size(); j++) {
                        AiResourceInfo tempAiResourceInfo0 = aiResourceInfoList0.get(j);
                        if (TextUtils.equals(tempAiResourceInfo0.getResourceId(), aiResourceInfo.getResourceId())) {
                            tempAiResourceInfo0.setExtInfoJson(aiResourceInfo.getExtInfoJson());
                            tempAiResourceInfo0.setExtInfosStr(aiResourceInfo.getExtInfoJson());

                            List<AiGatherInfo> newAiGatherInfoList = cameraGroupWrapper.getAiGatherInfoList();
                            for (AiGatherInfo aiGatherInfo : newAiGatherInfoList) {
                                // Only gathers whose groupId equals the current map key are
                                // updated, each at its first matching resource.
                                if (aiGatherInfo.getGroupId() == groupId) {
                                    List<AiResourceInfo> aiResourceInfoList = aiGatherInfo.getAiResourceInfoList();
                                    if (aiResourceInfoList != null) {
                                        for (int i = 0; i < aiResourceInfoList.size(); i++) {
                                            AiResourceInfo tempAiResourceInfo = aiResourceInfoList.get(i);
                                            if (TextUtils.equals(tempAiResourceInfo.getResourceId(), aiResourceInfo.getResourceId())) {
                                                tempAiResourceInfo.setExtInfoJson(aiResourceInfo.getExtInfoJson());
                                                tempAiResourceInfo.setExtInfosStr(aiResourceInfo.getExtInfoJson());
                                                aiGatherInfo.setAiResourceInfoList(aiResourceInfoList);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            // Stops scanning the wrapper's resources after the first match, so
                            // later duplicates of the same resource id are not updated.
                            break;
                        }
                    }
                }
            }
        }
    }
}
