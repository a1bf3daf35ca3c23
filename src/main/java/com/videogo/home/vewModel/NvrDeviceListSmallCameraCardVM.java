/*
 * View model for one small camera card in an NVR device list. toDeviceListSmallCameraCardVM fills
 * it from a camera resource, camera and device record. It keeps the raw objects and their Ex
 * wrappers, derives name, cover, status, function, cloud, sharing, red-dot, fisheye and NVR cover
 * fields through HomePageUtils and HomePageDataUtils, and sets fixed padding and margins. Most
 * setters notify their binding property. setCameraCoverShareName does not notify,
 * setNvrCollectType does not notify for its own flag, and setRefreshCoverComplete notifies only
 * when the value is true.
 */
package com.videogo.home.vewModel;

import androidx.databinding.Bindable;

import com.videogo.camera.CameraInfoEx;
import com.videogo.device.DeviceInfoEx;
import com.videogo.home.base.baseviewmodel.HomePageViewModel;
import com.videogo.home.data.CameraCloudStatus;
import com.videogo.home.data.CameraStatus;
import com.videogo.home.data.HomePageDataUtils;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.homepage.BR;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;

public class NvrDeviceListSmallCameraCardVM extends HomePageViewModel {

    /**
     * Cards start visible; setShow toggles this and notifies isShow.
     */
    public boolean show = true;
    public String deviceName;
    public String picUrl;
    public CameraInfo cameraInfo;
    public CameraResourceInfo cameraResourceInfo;
    public CameraStatus cameraStatus;
    public int func;
    public boolean showMoreOperationRed;
    public CameraCloudStatus cameraCloudStatus;
    public DeviceInfo deviceInfo;
    public DeviceInfoEx deviceInfoEx;
    public CameraInfoEx cameraInfoEx;
    public boolean shared;
    public boolean fisheyeMode;

    public String cameraCoverShareName;
    public boolean nvrCover;
    public String nvrCamNum;
    public boolean nvrCollectType;

    /**
     * Both cover-refresh flags start false until the refresh setters change them.
     */
    public boolean refreshCoverComplete = false;
    public boolean showRefreshCover = false;
    @Bindable
    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        notifyPropertyChanged(BR.deviceName);
    }

    @Bindable
    public boolean getIsShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
        notifyPropertyChanged(BR.isShow);
    }

    @Bindable
    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
        notifyPropertyChanged(BR.picUrl);
    }


    @Bindable
    public CameraStatus getCameraStatus() {
        return cameraStatus;
    }

    public void setCameraStatus(CameraStatus cameraStatus) {
        this.cameraStatus = cameraStatus;
        notifyPropertyChanged(BR.cameraStatus);
    }


    @Bindable
    public int getFunc() {
        return func;
    }

    public void setFunc(int func) {
        this.func = func;
        notifyPropertyChanged(BR.func);
    }

    @Bindable
    public CameraCloudStatus getCameraCloudStatus() {
        return cameraCloudStatus;
    }

    public void setCameraCloudStatus(CameraCloudStatus cameraCloudStatus) {
        this.cameraCloudStatus = cameraCloudStatus;
        notifyPropertyChanged(BR.cameraCloudStatus);
    }

    @Bindable
    public boolean getIsShared() {
        return shared;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
        notifyPropertyChanged(BR.isShared);
    }

    @Bindable
    public boolean getIsShowMoreOperationRed() {
        return showMoreOperationRed;
    }

    public void setShowMoreOperationRed(boolean showMoreOperationRed) {
        this.showMoreOperationRed = showMoreOperationRed;
        notifyPropertyChanged(BR.isShowMoreOperationRed);
    }

    @Bindable
    public boolean isFisheyeMode() {
        return fisheyeMode;
    }

    public void setFisheyeMode(boolean fisheyeMode) {
        this.fisheyeMode = fisheyeMode;
        notifyPropertyChanged(BR.fisheyeMode);
    }

    @Bindable
    public String getCameraCoverShareName() {
        return cameraCoverShareName;
    }

    public void setCameraCoverShareName(String cameraCoverShareName) {
        this.cameraCoverShareName = cameraCoverShareName;
    }

    @Bindable
    public boolean getIsNvrCover() {
        return nvrCover;
    }

    public void setIsNvrCover(boolean nvrCover) {
        this.nvrCover = nvrCover;
        notifyPropertyChanged(BR.isNvrCover);
    }

    @Bindable
    public String getNvrCamNum() {
        return nvrCamNum;
    }

    public void setNvrCamNum(String nvrCamNum) {
        this.nvrCamNum = nvrCamNum;
        notifyPropertyChanged(BR.nvrCamNum);
    }

    public boolean getNvrCollectType() {
        return nvrCollectType;
    }

    public void setNvrCollectType(boolean nvrCollectType) {
        this.nvrCollectType = nvrCollectType;
        if(nvrCollectType){
            setIsNvrCover(false);
            setNvrCamNum("");
        }
    }

    @Bindable
    public boolean getIsRefreshCoverComplete() {
        return refreshCoverComplete;
    }

    /**
     * Only a true value notifies, so bound views see completion but not a later reset to false.
     */
    public void setRefreshCoverComplete(boolean refreshCoverComplete) {
        this.refreshCoverComplete = refreshCoverComplete;
        if(this.refreshCoverComplete){
            notifyPropertyChanged(BR.isRefreshCoverComplete);
        }
    }

    @Bindable
    public boolean getIsShowRefreshCover() {
        return showRefreshCover;
    }

    public void setShowRefreshCover(boolean showRefreshCover) {
        this.showRefreshCover = showRefreshCover;
        notifyPropertyChanged(BR.isShowRefreshCover);
    }

    /**
     * A null resource returns with every field unchanged. A null camera gives an empty cover URL
     * and not shared, and the camera and device objects, null or not, are passed on to the
     * HomePageUtils helpers.
     */
    public void toDeviceListSmallCameraCardVM(final CameraResourceInfo cameraResourceInfo, CameraInfo cameraInfo, final DeviceInfo deviceInfo) {
        if (cameraResourceInfo == null) {
            return;
        }

        this.cameraInfo = cameraInfo;
        this.cameraResourceInfo = cameraResourceInfo;
        this.deviceInfo = deviceInfo;
        this.cameraInfoEx = CameraInfoEx.getInstance(cameraInfo);
        this.deviceInfoEx = DeviceInfoEx.getInstance(deviceInfo);
        setDeviceName(cameraResourceInfo.getName());
        setPicUrl(cameraInfo == null ? "" : cameraInfo.getCameraCover());
        setCameraStatus(HomePageUtils.getCameraStatus(cameraInfo, deviceInfo));
        setFunc(HomePageUtils.getSingleVideoFunc(cameraInfo, deviceInfo));
        setCameraCloudStatus(HomePageUtils.getCloudInfo(cameraInfo, deviceInfo));
        setShared(cameraInfo != null && cameraInfo.isSharedCamera());
        setShowMoreOperationRed(HomePageUtils.isShowMoreOperationRed(deviceInfo, cameraInfo));
        setFisheyeMode(HomePageUtils.isFisheyeMode(deviceInfo));
        setCameraCoverShareName(HomePageUtils.getCameraCoverShareName(cameraInfoEx));
        setIsNvrCover(cameraResourceInfo.getNvrCover());
        // Count text appears only for cover resources, for example 4 gives "4个摄像机", and is empty
        // otherwise, and for a cover whose getNvrCamInfos() is null.
        setNvrCamNum(cameraResourceInfo.getNvrCover() && cameraResourceInfo.getNvrCamInfos() != null ? HomePageDataUtils.getNvrCameraShowSize(cameraResourceInfo.getNvrCamInfos().values()) + "个摄像机": "");
        // Padding is 5dp on each side and side margins are 10dp, each converted to pixels with the
        // application context.
        setLeft(CommonUtils.dip2px(LocalInfo.getInstance().getContext(), 5.0F));
        setRight(CommonUtils.dip2px(LocalInfo.getInstance().getContext(), 5.0F));
        setTop(CommonUtils.dip2px(LocalInfo.getInstance().getContext(), 5.0F));
        setBottom(CommonUtils.dip2px(LocalInfo.getInstance().getContext(), 5.0F));
        setLeftMargin(CommonUtils.dip2px(LocalInfo.getInstance().getContext(), 10.0F));
        setRightMargin(CommonUtils.dip2px(LocalInfo.getInstance().getContext(), 10.0F));
    }
}
