/*
 * Builds the flat item list that the home page shows for one camera group, made of camera cards,
 * smart-device cards, a smart-device header and a view-more item, all as ItemViewType.
 * toHomePageDeviceListVM is the entry point. It clears the shared lists, fills cameraCardVMS
 * through setCameraResourceList and updateCameraCards, and fills a fresh deviceCardVMS through
 * setAiResourceList. sortDeviceListArea then appends each area to deviceList in the cached order
 * for the page index, and a copy is stored in groupDeviceList under the group id. The card lists
 * and deviceList are instance state reused across calls, so each build begins by clearing them.
 */
package com.videogo.home.vewModel;

import android.os.SystemClock;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableArrayMap;

import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.data.HomePageDataUtils;
import com.videogo.model.v3.device.AiGatherInfo;
import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.util.CollectionUtil;
import com.videogo.util.HomePageCatch;
import com.videogo.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class HomePageDeviceListVM {
    public ArrayList<DeviceListCameraCardVM> cameraCardVMS = new ArrayList<>();
    public ArrayList<DeviceListSmartDeviceCardVM> deviceCardVMS;
    public ArrayList<DeviceListSmallCameraCardVM> smallCameraCardVMS = new ArrayList<>();
    public ClickViewMoreVM clickViewMoreVM;
    /**
     * Number of big cards kept before extra ones are cut and view-more is flagged; also the count
     * above which an unset schema becomes small cards (2).
     */
    public static final int bigCameraMaxCount = 3;
    /**
     * Number of small cards kept in schema 2 when view-more is shown; extra cards are removed from
     * the tail.
     */
    public static final int smallCameraMaxCount = 10;

    /**
     * Appends the header, then every card, at the end of deviceList; a null or empty card list
     * adds nothing, so the header never appears without cards.
     */
    private void insertAiData(DeviceListSmartDeviceListHeaderVM smartDeviceListHeaderVM, List<DeviceListSmartDeviceCardVM> deviceCardVMS) {
        if (!CollectionUtil.isEmpty(deviceCardVMS)) {
            this.deviceList.add(this.deviceList.size(), smartDeviceListHeaderVM);
            this.deviceList.addAll(this.deviceList.size(), deviceCardVMS);
        }
    }

    /**
     * Adds no header item of its own. In schema 2 it appends the smallCameraCardVMS field instead
     * of the passed list, and nothing at all is appended when the passed list is empty, even if
     * small cards exist. The view-more item follows the cards only when updateCameraCards created
     * one.
     */
    private void insertCameraData(DeviceListCameraListHeaderVM cameraListHeaderVM, List<DeviceListCameraCardVM> cameraCardVMS, CameraGroupWrapper cameraGroupWrapper) {
        if (!CollectionUtil.isEmpty(cameraCardVMS)) {
            // schema 2: small camera cards
            if (cameraGroupWrapper.getCameraListSchema() == 2) {
                this.deviceList.addAll(this.deviceList.size(), this.smallCameraCardVMS);
            } else {
                this.deviceList.addAll(this.deviceList.size(), cameraCardVMS);
            }

            if (clickViewMoreVM != null) {
                this.deviceList.add(this.deviceList.size(), clickViewMoreVM);
            }
        }
    }

    /**
     * Sets the header fields only when the group has AI gathers. It builds one card for each
     * gather that is non-null with a non-empty resource list and skips the rest, so deviceCardVMS
     * may stay empty while the header is set.
     */
    private void setAiResourceList(CameraGroupWrapper cameraGroupWrapper, DeviceListSmartDeviceListHeaderVM smartDeviceListHeaderVM, List<DeviceListSmartDeviceCardVM> deviceCardVMS, boolean isShowTitle) {

        if (!CollectionUtil.isEmpty(cameraGroupWrapper.getAiGatherInfoList())) {
            smartDeviceListHeaderVM.setTitle("智能设备");
            smartDeviceListHeaderVM.setLongClickAble(isShowTitle);
            smartDeviceListHeaderVM.setGroupId(cameraGroupWrapper.getId());
            for (AiGatherInfo aiGatherInfo : cameraGroupWrapper.getAiGatherInfoList()) {
                DeviceListSmartDeviceCardVM smartDeviceCardVM = new DeviceListSmartDeviceCardVM();
                if (aiGatherInfo != null && !CollectionUtil.isEmpty(aiGatherInfo.getAiResourceInfoList())) {
                    // category keeps the last resource's value, and every resource gets its device
                    // info looked up by serial. For example, three resources whose last category
                    // is "X" give the name "X - 3".
                    String category = "";
                    for (AiResourceInfo aiResourceInfo : aiGatherInfo.getAiResourceInfoList()) {
                        category = aiResourceInfo.getCategory();
                        aiResourceInfo.setDeviceInfo(CameraGroupHelper.INSTANCE.getDeviceInfo(aiResourceInfo.getDeviceSerial()));
                    }
                    smartDeviceCardVM.setSmartDeviceName(category + " - " + aiGatherInfo.getAiResourceInfoList().size());
                    smartDeviceCardVM.setItemDecoration();
                    smartDeviceCardVM.aiGatherInfo = aiGatherInfo;
                    List<AiResourceInfo> aiResourceInfoList = aiGatherInfo.getAiResourceInfoList();
                    // The list was checked non-empty above, so each added card gets its first
                    // resource.
                    if (aiResourceInfoList.size() > 0) {
                        smartDeviceCardVM.setResourceInfo(aiResourceInfoList.get(0));
                    }
                    deviceCardVMS.add(smartDeviceCardVM);

                }

            }

        }
    }

    /**
     * Snapshot of the built item list for each group id; put replaces any earlier snapshot for
     * that id.
     */
    public ObservableArrayMap<Integer, ArrayList<ItemViewType>> groupDeviceList = new ObservableArrayMap<>();
    /**
     * Rebuilt from empty on every toHomePageDeviceListVM call and read by bound views.
     */
    public ObservableArrayList<ItemViewType> deviceList = new ObservableArrayList<>();

    public DeviceListCameraListHeaderVM deviceListCameraListHeaderVM = new DeviceListCameraListHeaderVM();

    /**
     * A null or empty sort gives cameras first, then smart devices. Otherwise each entry 1 appends
     * the camera area and each entry 2 the smart-device area, and any other value is ignored. For
     * example, [2, 1] puts smart devices first, and a repeated entry appends that area again.
     */
    private void sortDeviceListArea(ArrayList<Integer> deviceListAreaSort, DeviceListCameraListHeaderVM deviceListCameraListHeaderVM, List<DeviceListCameraCardVM> cameraCardVMS, DeviceListSmartDeviceListHeaderVM smartDeviceListHeaderVM, List<DeviceListSmartDeviceCardVM> deviceCardVMS, CameraGroupWrapper cameraGroupWrapper) {

        if (CollectionUtil.isEmpty(deviceListAreaSort)) {
            insertCameraData(deviceListCameraListHeaderVM, cameraCardVMS, cameraGroupWrapper);
            insertAiData(smartDeviceListHeaderVM, deviceCardVMS);
        } else {
            // area 1: camera list, area 2: smart device list
            for (int type : deviceListAreaSort) {
                if (type == 1) {

                    insertCameraData(deviceListCameraListHeaderVM, cameraCardVMS, cameraGroupWrapper);
                }
                if (type == 2) {
                    insertAiData(smartDeviceListHeaderVM, deviceCardVMS);
                }
            }
        }
    }

    /**
     * Returns at once when there are no camera cards. Otherwise it resets the small cards and
     * view-more item, reloads the small cards for the group id, settles the list schema on the
     * wrapper, hands the cards to the header, and trims cards when view-more is enabled.
     */
    public final void updateCameraCards(CameraGroupWrapper cameraGroupWrapper, DeviceListCameraListHeaderVM headerVM, boolean isLongClickAble) {
        if (CollectionUtil.isEmpty(cameraCardVMS)) {
            return;
        }

        long startTime = android.os.SystemClock.currentThreadTimeMillis();

        smallCameraCardVMS.clear();
        clickViewMoreVM = null;

        smallCameraCardVMS = HomePageDataUtils.getInstance().getDeviceListSmallCameraCardVMArrayByGroupId(cameraGroupWrapper.getId());

        // schema 0: not set, 1: big cards, 2: small cards
        int cameraListSchema = cameraGroupWrapper.getCameraListSchema();
        boolean isSetCameraCardSchema = cameraGroupWrapper.isSetCameraCardSchema();
        // An unset schema is chosen by count: with 5 cards, 5 > 3 gives 2 (small), while 3 cards
        // give 1 (big). A schema already set as 2 falls back to 1 only when there is a single card
        // and isLoadResourceInfoList is false.
        if(cameraListSchema == 0 || !isSetCameraCardSchema){
            if(cameraCardVMS.size() > bigCameraMaxCount){
                cameraListSchema = 2;
                cameraGroupWrapper.setCameraListSchema(cameraListSchema);
            }else {
                cameraListSchema = 1;
                cameraGroupWrapper.setCameraListSchema(cameraListSchema);
            }
        }else{
            if (!cameraGroupWrapper.isLoadResourceInfoList() && cameraListSchema == 2 && cameraCardVMS.size() == 1) {
                cameraListSchema = 1;
                cameraGroupWrapper.setCameraListSchema(cameraListSchema);
            }
        }

        if (headerVM != null) {
            headerVM.setCameraCardVMS(cameraCardVMS, cameraGroupWrapper.getCameraListSchema(), isLongClickAble);
        }
        // With view-more enabled the item is always created, first unflagged. It is flagged true
        // only when cards were removed. For example, 12 small cards are cut to 10 and the item is
        // flagged, while 2 big cards stay and it is not.
        if (cameraGroupWrapper.isShowClickViewMore()) {
            clickViewMoreVM = new ClickViewMoreVM();
            clickViewMoreVM.setClickViewMoreVm(false, cameraListSchema, cameraGroupWrapper.getId());
            if (cameraListSchema == 2) {
                if (smallCameraCardVMS.size() > smallCameraMaxCount) {
                    do {
                        smallCameraCardVMS.remove(smallCameraCardVMS.size() - 1);

                    } while (smallCameraCardVMS.size() > smallCameraMaxCount);
                    clickViewMoreVM.setClickViewMoreVm(true, cameraListSchema, cameraGroupWrapper.getId());
                }
            } else if (cameraListSchema == 1) {
                if (cameraCardVMS.size() > bigCameraMaxCount) {
                    do {
                        cameraCardVMS.remove(cameraCardVMS.size() - 1);

                    } while (cameraCardVMS.size() > bigCameraMaxCount);
                    clickViewMoreVM.setClickViewMoreVm(true, cameraListSchema, cameraGroupWrapper.getId());
                }

            }
        }

        LogUtil.d("elapsed time", "setCameraResourceListVm  ---- "
                + (android.os.SystemClock.currentThreadTimeMillis() - startTime));
    }

    /**
     * Clears the camera cards first. They are refilled, and updateCameraCards runs, only when the
     * group has camera resources; otherwise the list stays empty.
     */
    public void setCameraResourceList(CameraGroupWrapper cameraGroupWrapper, DeviceListCameraListHeaderVM headerVM, boolean isLongClickAble) {
        cameraCardVMS.clear();
        if (!CollectionUtil.isEmpty(cameraGroupWrapper.getCameraResourceInfoList())) {
            long startTime = android.os.SystemClock.currentThreadTimeMillis();
            cameraCardVMS.addAll(HomePageDataUtils.getInstance().getDeviceListCameraCardVMArrayByGroupId(cameraGroupWrapper.getId()));
            LogUtil.d("elapsed time", "setCameraResourceList  ---- "
                    + (android.os.SystemClock.currentThreadTimeMillis() - startTime));
            updateCameraCards(cameraGroupWrapper, headerVM, isLongClickAble);
        }
    }


    /**
     * The area sort is read before the null check, and a null group returns with deviceList empty
     * and no snapshot stored. isShowTitle is true only when the group has both camera resources
     * and AI gathers, and it sets long-click on both headers.
     */
    public void toHomePageDeviceListVM(CameraGroupWrapper cameraGroupWrapper, int groupCurrentItem, HomePageDevieListStatusVM cameraListStatusVM) {
        deviceList.clear();
        ArrayList<Integer> deviceListAreaSort = HomePageCatch.DEVICE_LIST_AREA_SORT.get().get(groupCurrentItem);
        DeviceListSmartDeviceListHeaderVM deviceListSmartDeviceListHeaderVM = new DeviceListSmartDeviceListHeaderVM();
        deviceCardVMS = new ArrayList<>();
        cameraCardVMS.clear();
        if (cameraGroupWrapper == null) {
            return;
        } else {
            boolean isShowTitle = !CollectionUtil.isEmpty(cameraGroupWrapper.getCameraResourceInfoList()) &&
                    !CollectionUtil.isEmpty(cameraGroupWrapper.getAiGatherInfoList());
            setCameraResourceList(cameraGroupWrapper, deviceListCameraListHeaderVM, isShowTitle);
            setAiResourceList(cameraGroupWrapper, deviceListSmartDeviceListHeaderVM, deviceCardVMS, isShowTitle);
            sortDeviceListArea(deviceListAreaSort, deviceListCameraListHeaderVM, cameraCardVMS, deviceListSmartDeviceListHeaderVM, deviceCardVMS, cameraGroupWrapper);
            // Each key is given its own copy of deviceList, so the next call does not change it.
            groupDeviceList.put(cameraGroupWrapper.getId(), new ArrayList<>(deviceList));
        }
    }

}
