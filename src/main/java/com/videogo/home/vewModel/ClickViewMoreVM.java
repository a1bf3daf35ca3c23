/*
 * Holds the state of a "view more" entry under a camera list: whether it shows, the list layout
 * mode, the group id and the large-card and small-card lists. Only the visibility change sends a
 * binding notification; the other setters store their values without notifying. The two
 * setClickViewMoreVm overloads set all of these fields in one call.
 */
package com.videogo.home.vewModel;

import androidx.databinding.Bindable;

import com.videogo.home.base.baseviewmodel.HomePageViewModel;
import com.videogo.homepage.BR;

import java.util.List;

public class ClickViewMoreVM extends HomePageViewModel {
    public boolean show;
    public int groupId;
    public int cameraListSchema;
    public List<DeviceListCameraCardVM> deviceListCameraCardVMList;
    public List<DeviceListSmallCameraCardVM> deviceListSmallCameraCardVMList;

    /**
     * The getter reads the show field, but the notification id used for it is isShow, which
     * matches this getter's name.
     */
    @Bindable
    public boolean getIsShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
        notifyPropertyChanged(BR.isShow);
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    @Bindable
    public int getCameraListSchema() {
        return cameraListSchema;
    }

    public void setCameraListSchema(int cameraListSchema) {
        this.cameraListSchema = cameraListSchema;
    }

    @Bindable
    public List<DeviceListCameraCardVM> getDeviceListCameraCardVMList() {
        return deviceListCameraCardVMList;
    }

    public void setDeviceListCameraCardVMList(List<DeviceListCameraCardVM> deviceListCameraCardVMList) {
        this.deviceListCameraCardVMList = deviceListCameraCardVMList;
    }

    @Bindable
    public List<DeviceListSmallCameraCardVM> getDeviceListSmallCameraCardVMList() {
        return deviceListSmallCameraCardVMList;
    }

    public void setDeviceListSmallCameraCardVMList(List<DeviceListSmallCameraCardVM> deviceListSmallCameraCardVMList) {
        this.deviceListSmallCameraCardVMList = deviceListSmallCameraCardVMList;
    }

    /**
     * Replaces both card lists with the given ones and sets visibility, layout mode and group id
     * in one call.
     */
    public void setClickViewMoreVm(boolean isShow, int cameraListSchema, List<DeviceListCameraCardVM> deviceListCameraCardVMList,
                                   List<DeviceListSmallCameraCardVM> deviceListSmallCameraCardVMList, int groupId) {
        setShow(isShow);
        setCameraListSchema(cameraListSchema);
        setDeviceListCameraCardVMList(deviceListCameraCardVMList);
        setDeviceListSmallCameraCardVMList(deviceListSmallCameraCardVMList);
        setGroupId(groupId);
    }

    /**
     * Keeps the card lists already held, because each list setter receives the field's current
     * value; only visibility, layout mode and group id change.
     */
    public void setClickViewMoreVm(boolean isShow, int cameraListSchema, int groupId) {
        setShow(isShow);
        setCameraListSchema(cameraListSchema);
        setDeviceListCameraCardVMList(deviceListCameraCardVMList);
        setDeviceListSmallCameraCardVMList(deviceListSmallCameraCardVMList);
        setGroupId(groupId);
    }
}
