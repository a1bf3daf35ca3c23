/*
 * Holds the bindable state for one NVR gather entry: the gather record, the device's display name,
 * a loading flag and one list-item view model per camera resource under it. convertNvrGatherInfo
 * is the entry point. It reorders the gather's camera map through NvrResourceSortHelper, publishes
 * the record, looks up the device name through CameraGroupHelper, rebuilds the item list and
 * finally publishes the list's size. Each setter except setNvrResourceInfoList fires a property
 * change for its BR id.
 */
package com.videogo.home.vewModel;

import androidx.databinding.Bindable;

import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.home.base.baseviewmodel.HomePageViewModel;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.homepage.BR;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.resources.nvrresources.NvrResourceSortHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NvrResourceGatherVM extends HomePageViewModel {

    /**
     * Changed in place by convertNvrGatherInfo or replaced by setNvrResourceInfoList, and neither
     * path fires a property change for the list itself.
     */
    public List<ItemViewType> nvrResourceInfoList = new ArrayList<>();

    public CameraResourceInfo nvrGatherInfo;
    public String gatherName;
    public int nvrResourceCount;
    public boolean showLoading;

    @Bindable
    public CameraResourceInfo getNvrGatherInfo() {
        return nvrGatherInfo;
    }

    @Bindable
    public String getGatherName() {
        return gatherName;
    }

    @Bindable
    public int getNvrResourceCount() {
        return nvrResourceCount;
    }

    @Bindable
    public List<ItemViewType> getNvrResourceInfoList() {
        return nvrResourceInfoList;
    }

    @Bindable
    public boolean isShowLoading() {
        return showLoading;
    }

    public void setNvrGatherInfo(CameraResourceInfo nvrGatherInfo) {
        this.nvrGatherInfo = nvrGatherInfo;
        notifyPropertyChanged(BR.nvrGatherInfo);
    }

    public void setGatherName(String gatherName) {
        this.gatherName = gatherName;
        notifyPropertyChanged(BR.gatherName);
    }

    public void setNvrResourceCount(int nvrResourceCount) {
        this.nvrResourceCount = nvrResourceCount;
        notifyPropertyChanged(BR.nvrResourceCount);
    }

    public void setNvrResourceInfoList(List<ItemViewType> nvrResourceInfoList) {
        this.nvrResourceInfoList = nvrResourceInfoList;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        notifyPropertyChanged(BR.showLoading);
    }

    /**
     * Does nothing when the argument is null. The sort key is the group id followed by the device
     * serial; for example, group 12 and serial ABC give "12ABC" when the serial is text.
     */
    public void convertNvrGatherInfo(CameraResourceInfo gatherInfo) {
        if (gatherInfo != null) {
            Map<String, CameraResourceInfo> resourceInfoMap = gatherInfo.getNvrCamInfos();
            List<CameraResourceInfo> resourceInfoList = new ArrayList<>(resourceInfoMap.values());

            String sortJsonKey = gatherInfo.getGroupId() + gatherInfo.getDeviceSerial();

            NvrResourceSortHelper.getInstance().sortNvrInfoGatherList(resourceInfoList, sortJsonKey);

            // Rebuilding into a LinkedHashMap keeps the sorted list order when the map is
            // iterated. A repeated resource id keeps its first position but takes the later value,
            // so the map can hold fewer entries than the list.
            LinkedHashMap<String, CameraResourceInfo> sortResourceMap = new LinkedHashMap<>();
            for (CameraResourceInfo resourceInfo : resourceInfoList) {
                sortResourceMap.put(resourceInfo.getResourceId(), resourceInfo);
            }

            gatherInfo.setNvrCamInfos(sortResourceMap);
            // Published only after the map is replaced, so observers read the sorted map.
            setNvrGatherInfo(gatherInfo);

            DeviceInfo deviceInfo = CameraGroupHelper.INSTANCE.getDeviceInfo(gatherInfo.getDeviceSerial());
            // If no device is found, the earlier gather name is left unchanged.
            if (deviceInfo != null) {
                setGatherName(deviceInfo.getName());
            }

            nvrResourceInfoList.clear();

            // Items follow the sorted list order, one per list entry, including entries with
            // repeated ids.
            for (CameraResourceInfo resourceInfo : resourceInfoList) {
                NvrGatherListItemVM gatherListItemVM = new NvrGatherListItemVM();
                gatherListItemVM.setNvrResourceInfo(resourceInfo);
                nvrResourceInfoList.add(gatherListItemVM);
            }

            // Set last so the count matches the rebuilt list.
            setNvrResourceCount(nvrResourceInfoList.size());
        }
    }

}
