/*
 * Builds a bindable small camera card from a resource, a camera and a device record.
 * toDeviceListSmallCameraCardVM stores the three records, derives the name, cover picture, status,
 * service, cloud state, share and NVR values through HomePageUtils and HomePageDataUtils, and sets
 * card spacing from dimension resources. Most setters store a field and notify its data-binding id
 * so bound views redraw. setNvrCollectType and toDeviceListCameraCardVM read the stored records,
 * so they depend on a prior successful toDeviceListSmallCameraCardVM call.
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
import com.videogo.homepage.R;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.util.LocalInfo;

public class DeviceListSmallCameraCardVM extends HomePageViewModel {
    public String picUrl; // 图片链接 自定义数据
    public String deviceName; // 设备或通道名称 自定义数据
    public String cameraCoverShareName = ""; // 通道卡片封面中的分享消息（昵称、下午3:08） 自定义数据
    /**
     * When set to true through setNvrCollectType, the card is shown as a plain channel even if the
     * resource is an NVR cover.
     */
    public boolean nvrCollectType; //nvr下的收藏列表卡片复用

    public boolean show = true; //是否显示 自定义数据
    public boolean shared; // 是否分享 自定义数据
    public boolean nvrCover; // 是否nvr封面 自定义数据
    public boolean showMoreOperationRed; //是否显示更多中的红点 自定义数据
    public boolean refreshCoverComplete = false; //重新获取封面完成 自定义数据
    public boolean showRefreshCover = false; //是否是重新封面状态 自定义数据
    public boolean fisheyeMode; //是否显示鱼眼ogo

    public String nvrCamNum; // nvr摄像机个数

    public CameraInfo cameraInfo;
    public CameraInfoEx cameraInfoEx;
    public CameraResourceInfo cameraResourceInfo;
    public DeviceInfo deviceInfo;
    public DeviceInfoEx deviceInfoEx;
    public CameraStatus cameraStatus;
    public int func;
    public CameraCloudStatus cameraCloudStatus;

    /**
     * Builds a full-size card from the records stored by the last successful
     * toDeviceListSmallCameraCardVM call. Before such a call all three are null and are passed on
     * as null.
     */
    public DeviceListCameraCardVM toDeviceListCameraCardVM() {
        DeviceListCameraCardVM deviceListCameraCardVM = new DeviceListCameraCardVM();
        deviceListCameraCardVM.toDeviceListCameraCardVM(cameraResourceInfo, cameraInfo, deviceInfo);
        return deviceListCameraCardVM;
    }

    /**
     * Returns without changes when the resource or the device is null, so any earlier state stays
     * in place. cameraInfo may be null: the picture then becomes "" and shared becomes false.
     */
    public void toDeviceListSmallCameraCardVM(CameraResourceInfo cameraResourceInfo, CameraInfo cameraInfo, DeviceInfo deviceInfo) {
        if (cameraResourceInfo == null
                || deviceInfo == null) {
            return;
        }
        this.cameraInfo = cameraInfo;
        this.cameraResourceInfo = cameraResourceInfo;
        this.deviceInfo = deviceInfo;
        // The wrappers are built before the derived fields because getCameraCoverShareName below
        // reads cameraInfoEx.
        cameraInfoEx = CameraInfoEx.getInstance(cameraInfo);
        deviceInfoEx = DeviceInfoEx.getInstance(deviceInfo);

        //名称
        if (cameraResourceInfo.getNvrCover()) {
            // An NVR cover card shows the recorder's device name instead of the channel name.
            setDeviceName(deviceInfo.getName());
        } else {
            setDeviceName(cameraResourceInfo.getName());
        }

        //图片链接
        setPicUrl(cameraInfo == null ? "" : cameraInfo.getCameraCover());

        //摄像机状态
        setCameraStatus(HomePageUtils.getCameraStatus(cameraInfo, deviceInfo));

        //套餐服务
        setFunc(HomePageUtils.getSingleVideoFunc(cameraInfo, deviceInfo));

        //云状态
        setCameraCloudStatus(HomePageUtils.getCloudInfo(cameraInfo, deviceInfo));

        //是否分享
        setShared(cameraInfo != null && cameraInfo.isSharedCamera());

        //是否需要更多按钮小红点
        setShowMoreOperationRed(HomePageUtils.isShowMoreOperationRed(deviceInfo, cameraInfo));

        //OGO 鱼眼图标
        setFisheyeMode(HomePageUtils.isFisheyeMode(deviceInfo));

        //封面中显示的分享名字
        setCameraCoverShareName(HomePageUtils.getCameraCoverShareName(cameraInfoEx));

        //NVR相关
        setIsNvrCover(cameraResourceInfo.getNvrCover());
        // Only NVR covers get a count, so 4 shown cameras gives "4个摄像机". Other cards get "" and
        // the label stays empty. An NVR cover whose getNvrCamInfos() is null also gets "".
        setNvrCamNum(cameraResourceInfo.getNvrCover() && cameraResourceInfo.getNvrCamInfos() != null ? (HomePageDataUtils.getNvrCameraShowSize(cameraResourceInfo.getNvrCamInfos().values()) + "个摄像机") : "");

        //公共的
        int cardMargin = LocalInfo.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.home_card_item_margin);
        // Left and right card padding share one dimension. The leftMargin and rightMargin set
        // below are a separate list-level inset. These values are read through LocalInfo's
        // context, so that context must be available when this runs.
        setLeft(cardMargin);
        setRight(cardMargin);

        int cardTopMargin = LocalInfo.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.home_card_item_top_margin);
        setTop(cardTopMargin);

        //只对小卡片有效
        int listMargin = LocalInfo.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.home_list_left);
        setLeftMargin(listMargin);
        setRightMargin(listMargin);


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
    public boolean getIsShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
        notifyPropertyChanged(BR.isShow);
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
    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        notifyPropertyChanged(BR.deviceName);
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

    /**
     * This getter is not bindable, and its setter sends no notification for the flag itself.
     */
    public boolean getNvrCollectType() {
        return nvrCollectType;
    }

    /**
     * Passing true turns an NVR cover into a plain channel card, with the channel name, no cover
     * flag and an empty camera count. It dereferences cameraResourceInfo, so it must follow
     * toDeviceListSmallCameraCardVM. Passing false only stores the flag and does not restore the
     * NVR values.
     */
    public void setNvrCollectType(boolean nvrCollectType) {
        this.nvrCollectType = nvrCollectType;
        if (nvrCollectType) {
            setDeviceName(cameraResourceInfo.getName());
            setIsNvrCover(false);
            setNvrCamNum("");
        }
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

    @Bindable
    public boolean getIsShowMoreOperationRed() {
        return showMoreOperationRed;
    }

    public void setShowMoreOperationRed(boolean showMoreOperationRed) {
        this.showMoreOperationRed = showMoreOperationRed;
        notifyPropertyChanged(BR.isShowMoreOperationRed);
    }

    @Bindable
    public boolean getIsRefreshCoverComplete() {
        return refreshCoverComplete;
    }

    /**
     * Only a true value notifies bound views. Setting false updates the field without a change
     * event.
     */
    public void setRefreshCoverComplete(boolean refreshCoverComplete) {
        this.refreshCoverComplete = refreshCoverComplete;
        if (this.refreshCoverComplete) {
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

    /**
     * Stores the value without calling notifyPropertyChanged.
     */
    public void setCameraCoverShareName(String cameraCoverShareName) {
        this.cameraCoverShareName = cameraCoverShareName;
    }

}
