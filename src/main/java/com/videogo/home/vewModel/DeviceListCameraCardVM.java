/*
 * Holds the display state of one camera card in the home device list and pushes each change to
 * bound views through per-property notifications. toDeviceListCameraCardVM is the entry point: it
 * stores the resource, camera and device records, then calls the setters in turn to fill in the
 * cover, name, status, function buttons, cloud and service info, NVR child count and margins.
 * setFuncs and setExpanded share one rule that turns the function list and the expanded flag into
 * the single, more and pack-up button flags. A related small-card view model is either built from
 * the stored records or looked up by resource id and group id.
 */
package com.videogo.home.vewModel;

import androidx.databinding.Bindable;

import com.videogo.camera.CameraInfoEx;
import com.videogo.device.DeviceInfoEx;
import com.videogo.home.base.baseviewmodel.HomePageViewModel;
import com.videogo.home.data.CameraCardCloudVideoInfo;
import com.videogo.home.data.CameraCloudStatus;
import com.videogo.home.data.CameraStatus;
import com.videogo.home.data.HomePageDataUtils;
import com.videogo.home.pictureabnormal.CameraPictureAbnormalInfo;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.home.watchover.CameraWatchOverServiceInfo;
import com.videogo.homepage.BR;
import com.videogo.homepage.R;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.util.LocalInfo;

import java.util.ArrayList;

import javax.annotation.Nullable;

public class DeviceListCameraCardVM extends HomePageViewModel {
    public String picUrl;
    /**
     * 是否显示封面刷新
     */
    public boolean isShowRefreshCover = false;
    /**
     * 封面刷新完成
     */
    public boolean isRefreshCoverComplete = false;

    /**
     * True when the card stands for an NVR group rather than one camera; in that case the name
     * comes from the device and nvrCamNum holds the child count text.
     */
    public boolean isNvrCover;
    public boolean show = true;
    public String deviceName;
    public String nvrCamNum;
    /**
     * Function codes; only entries above zero count as functions when the button flags are
     * derived.
     */
    public ArrayList<Integer> funcs;
    public CameraStatus cameraStatus;
    public CameraCloudStatus cameraCloudStatus;
    /**
     * 显示packUpBtn
     */
    public boolean isShowPackUpFunc;
    /**
     * showMoreFunc, showSingleFunc and singleFunc are recomputed by setFuncs and setExpanded, so a
     * direct set is overwritten by the next call to either.
     */
    public boolean showMoreFunc;
    public boolean showSingleFunc;
    public int singleFunc;
    /**
     * 是否有长按移动
     */
    public boolean actionStateDrag = false;
    public boolean isShared;
    public boolean isShowMoreOperationRed;
    public boolean fisheyeMode;
    /**
     * setFuncs and setExpanded each read the other's current value, so calling them in either
     * order ends with the same button flags.
     */
    public boolean expanded;
    public CameraWatchOverServiceInfo cameraWatchOverServiceInfo;
    public CameraPictureAbnormalInfo cameraPictureAbnormalInfo;
    /**
     * 封面构成摄像机名
     */
    public String cameraCoverShareName = "";
    /**
     * 视频云服务状态
     */
    public int videoCloudStatus;
    public boolean isShowCameraCardCloudVideo;
    public CameraCardCloudVideoInfo cameraCardCloudVideoInfo;
    public String videoCloudStatusDesc;
    @Bindable
    public CameraInfo cameraInfo;
    /**
     * The raw records and their Ex wrappers are stored together by toDeviceListCameraCardVM;
     * toDeviceListSmallCameraCardVM and the header's NVR count read them later.
     */
    public CameraInfoEx cameraInfoEx;
    public DeviceInfo deviceInfo;
    public DeviceInfoEx deviceInfoEx;
    public CameraResourceInfo cameraResourceInfo;

    @Bindable
    public boolean getIsShowRefreshCover() {
        return isShowRefreshCover;
    }

    public void setShowRefreshCover(boolean showRefreshCover) {
        isShowRefreshCover = showRefreshCover;
        notifyPropertyChanged(BR.isShowRefreshCover);
    }

    @Bindable
    public boolean getIsRefreshCoverComplete() {
        return isRefreshCoverComplete;
    }

    /**
     * Only a true value sends a notification; setting false updates the field without notifying
     * bindings.
     */
    public void setRefreshCoverComplete(boolean refreshCoverComplete) {
        isRefreshCoverComplete = refreshCoverComplete;
        if (isRefreshCoverComplete) {
            notifyPropertyChanged(BR.isRefreshCoverComplete);
        }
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
    public boolean getIsNvrCover() {
        return isNvrCover;
    }

    public void setIsNvrCover(boolean nvrCover) {
        isNvrCover = nvrCover;
        notifyPropertyChanged(BR.isNvrCover);
    }

    // 是否显示列表
    @Bindable
    public boolean getIsShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
        notifyPropertyChanged(BR.isShow);
    }

    @Bindable
    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String name) {
        this.deviceName = name;
        notifyPropertyChanged(BR.deviceName);
    }

    @Bindable
    public String getNvrCamNum() {
        return nvrCamNum;
    }

    public void setNvrCamNum(String cameraNum) {
        this.nvrCamNum = cameraNum;
        notifyPropertyChanged(BR.nvrCamNum);
    }

    // 摄像机状态
    @Bindable
    public CameraStatus getCameraStatus() {
        return cameraStatus;
    }

    public void setCameraStatus(CameraStatus cameraStatus) {
        this.cameraStatus = cameraStatus;
        notifyPropertyChanged(BR.cameraStatus);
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
    public ArrayList<Integer> getFuncs() {
        return funcs;
    }

    /**
     * Counts the positive codes and derives the button flags from that count and expanded.
     * Example: [0, 5, 0] gives a count of 1, so the single flag is on with singleFunc 5, and more
     * and pack-up are off. [3, 7] with expanded false gives the pack-up flag on and the more flag
     * off. A null or empty list gives a count of 0, every flag false and singleFunc 0.
     */
    public void setFuncs(ArrayList<Integer> funcs) {
        this.funcs = funcs;
        notifyPropertyChanged(BR.funcs);
        int funcCount = 0;
        int firstFunc = 0;
        if (funcs != null) {
            for (int i = 0; i < funcs.size(); i++) {
                if (funcs.get(i) > 0) {
                    funcCount++;
                    // Overwritten on each positive entry, so it ends as the last positive code; it
                    // is shown only when the count is 1, where that code is the only one.
                    firstFunc = funcs.get(i);
                }
            }
        }
        setShowSingleFunc(funcCount == 1);
        setSingleFunc(firstFunc);
        setShowMoreFunc(expanded && funcCount > 1);
        setShowPackUpFunc(!expanded && funcCount > 1);
    }

    @Bindable
    public boolean isShowSingleFunc() {
        return showSingleFunc;
    }

    public void setShowSingleFunc(boolean showSingleFunc) {
        this.showSingleFunc = showSingleFunc;
        notifyPropertyChanged(BR.showSingleFunc);
    }

    @Bindable
    public int getSingleFunc() {
        return singleFunc;
    }

    public void setSingleFunc(int singleFunc) {
        this.singleFunc = singleFunc;
        notifyPropertyChanged(BR.singleFunc);
    }

    @Bindable
    public boolean isActionStateDrag() {
        return actionStateDrag;
    }

    public void setActionStateDrag(boolean actionStateDrag) {
        this.actionStateDrag = actionStateDrag;
        notifyPropertyChanged(BR.actionStateDrag);
    }


    @Bindable
    public boolean getIsShared() {
        return isShared;
    }

    public void setShared(boolean shared) {
        isShared = shared;
        notifyPropertyChanged(BR.isShared);
    }

    @Bindable
    public boolean getIsShowMoreOperationRed() {
        return isShowMoreOperationRed;
    }

    public void setShowMoreOperationRed(boolean showMoreOperationRed) {
        isShowMoreOperationRed = showMoreOperationRed;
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
    public boolean isExpanded() {
        return expanded;
    }

    @Bindable
    public boolean getIsShowPackUpFunc() {
        return isShowPackUpFunc;
    }

    public void setShowPackUpFunc(boolean showPackUpFunc) {
        isShowPackUpFunc = showPackUpFunc;
        notifyPropertyChanged(BR.isShowPackUpFunc);
    }

    @Bindable
    public boolean isShowMoreFunc() {
        return showMoreFunc;
    }

    public void setShowMoreFunc(boolean showMoreFunc) {
        this.showMoreFunc = showMoreFunc;
        notifyPropertyChanged(BR.showMoreFunc);
    }

    /**
     * Recounts the positive codes and switches which of the pack-up and more flags is on. With
     * funcs [2, 4], expanded true shows more and hides pack-up, and false does the reverse; with
     * one positive code or none, both stay false. The single-function flag is left as setFuncs set
     * it.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyPropertyChanged(BR.expanded);
        int funcCount = 0;
        if (funcs != null) {
            for (int i = 0; i < funcs.size(); i++) {
                if (funcs.get(i) > 0) {
                    funcCount++;
                }
            }
        }
        setShowPackUpFunc(!expanded && funcCount > 1);
        setShowMoreFunc(expanded && funcCount > 1);
    }

    @Bindable
    public CameraWatchOverServiceInfo getCameraWatchOverServiceInfo() {
        return cameraWatchOverServiceInfo;
    }

    public void setCameraWatchOverServiceInfo(CameraWatchOverServiceInfo cameraWatchOverServiceInfo) {
        this.cameraWatchOverServiceInfo = cameraWatchOverServiceInfo;
        notifyPropertyChanged(BR.cameraWatchOverServiceInfo);
    }

    @Bindable
    public CameraPictureAbnormalInfo getCameraPictureAbnormalInfo() {
        return cameraPictureAbnormalInfo;
    }

    public void setCameraPictureAbnormalInfo(CameraPictureAbnormalInfo cameraPictureAbnormalInfo) {
        this.cameraPictureAbnormalInfo = cameraPictureAbnormalInfo;
        notifyPropertyChanged(BR.cameraPictureAbnormalInfo);
    }

    @Bindable
    public String getCameraCoverShareName() {
        return cameraCoverShareName;
    }

    public void setCameraCoverShareName(String cameraCoverShareName) {
        // Unlike the other setters here, this one sends no notification.
        this.cameraCoverShareName = cameraCoverShareName;
    }

    public void setVideoCloudStatus(int videoCloudStatus) {
        this.videoCloudStatus = videoCloudStatus;
        notifyPropertyChanged(BR.videoCloudStatus);
    }

    @Bindable
    public int getVideoCloudStatus() {
        return videoCloudStatus;
    }

    @Bindable
    public boolean getIsShowCameraCardCloudVideo() {
        return isShowCameraCardCloudVideo;
    }

    public void setShowCameraCardCloudVideo(boolean showCameraCardCloudVideo) {
        isShowCameraCardCloudVideo = showCameraCardCloudVideo;
        notifyPropertyChanged(BR.isShowCameraCardCloudVideo);
    }

    @Bindable
    public CameraCardCloudVideoInfo getCameraCardCloudVideoInfo() {
        return cameraCardCloudVideoInfo;
    }

    public void setCameraCardCloudVideoInfo(CameraCardCloudVideoInfo cameraCardCloudVideoInfo) {
        this.cameraCardCloudVideoInfo = cameraCardCloudVideoInfo;
        notifyPropertyChanged(BR.cameraCardCloudVideoInfo);
    }

    @Bindable
    public String getVideoCloudStatusDesc() {
        return videoCloudStatusDesc;
    }

    public void setVideoCloudStatusDesc(String videoCloudStatusDesc) {
        this.videoCloudStatusDesc = videoCloudStatusDesc;
        notifyPropertyChanged(BR.videoCloudStatusDesc);
    }

    /**
     * 获取关联小机的vm
     */
    @Nullable
    public DeviceListSmallCameraCardVM getDeviceListSmallCameraCardVM() {
        // Returns null until toDeviceListCameraCardVM has stored a resource; after that, the
        // lookup uses that resource's id and group id and may itself return null.
        if (cameraResourceInfo != null) {
            return HomePageDataUtils.getInstance().getDeviceListSmallCameraCardVmByResourceId(cameraResourceInfo.getResourceId(),
                    cameraResourceInfo.getGroupId());
        }
        return null;
    }

    @Bindable
    public int getFirstFunc() {
        // Returns the element at index 0 even when it is zero or negative, so it can differ from
        // singleFunc, which skips codes that are not positive; a null or empty list gives 0.
        if (funcs != null && funcs.size() > 0) {
            return funcs.get(0);
        }
        return 0;
    }

    public void toDeviceListCameraCardVM(CameraResourceInfo cameraResourceInfo, CameraInfo cameraInfo, DeviceInfo deviceInfo) {
        // If any argument is null, the card is left untouched, including its earlier records and
        // flags.
        if (cameraResourceInfo == null || cameraInfo == null || deviceInfo == null) {
            return;
        }
        this.cameraResourceInfo = cameraResourceInfo;
        this.cameraInfo = cameraInfo;
        // cameraInfoEx has to be built here, because the share-name step below reads it.
        this.cameraInfoEx = CameraInfoEx.getInstance(this.cameraInfo);
        this.deviceInfo = deviceInfo;
        this.deviceInfoEx = DeviceInfoEx.getInstance(this.deviceInfo);

        setPicUrl(cameraInfo.getCameraCover());
        //摄像机列表设备名显示替换为摄像机名
        if (cameraResourceInfo.getNvrCover()) {
            // An NVR group card shows the device's name; a single camera shows the resource's own
            // name.
            setDeviceName(deviceInfo.getName());
        } else {
            setDeviceName(cameraResourceInfo.getName());
        }
        setCameraStatus(HomePageUtils.getCameraStatus(cameraInfo, deviceInfo, false));
        // setFuncs uses the card's current expanded flag, so a reused card keeps its expanded or
        // collapsed button layout.
        setFuncs(HomePageUtils.getVideoFuncs(deviceInfo, cameraInfo));
        setCameraCloudStatus(HomePageUtils.getCloudInfo(cameraInfo, deviceInfo));
        setShared(cameraInfo.isSharedCamera());
        setShowMoreOperationRed(HomePageUtils.isShowMoreOperationRed(deviceInfo, cameraInfo));
        setFisheyeMode(HomePageUtils.isFisheyeMode(deviceInfo));
        // 看护服务 套餐状态
        setCameraWatchOverServiceInfo(HomePageUtils.getCameraWatchOverServiceInfo(cameraResourceInfo));
        // 画面异常 状态
        setCameraPictureAbnormalInfo(HomePageUtils.getCameraPictureAbnormalInfo(cameraResourceInfo));
        // Next comes the NVR count text: an NVR cover whose child map has a shown size of 3 gives
        // "3个摄像机", while a single camera or a null child map gives an empty string.
        setCameraCoverShareName(HomePageUtils.getCameraCoverShareName(cameraInfoEx));
        //是否摄像机组
        setIsNvrCover(cameraResourceInfo.getNvrCover());
        //摄像机组数量(主机)
        setNvrCamNum(cameraResourceInfo.getNvrCover() && cameraResourceInfo.getNvrCamInfos() != null ?
                HomePageDataUtils.getNvrCameraShowSize(cameraResourceInfo.getNvrCamInfos().values()) + "个摄像机" : "");

        // Margins are read from dimension resources through the app context on each call; left,
        // right and top use the card item dimensions, and leftMargin and rightMargin both use the
        // list-left dimension.
        int horizontalNormalMargin = LocalInfo.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.home_card_item_margin);
        setLeft(horizontalNormalMargin);
        setRight(horizontalNormalMargin);

        int topNormalMargin = LocalInfo.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.home_card_item_top_margin);
        setTop(topNormalMargin);

        int horizontalSpecialMargin = LocalInfo.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.home_list_left);
        setLeftMargin(horizontalSpecialMargin);
        setRightMargin(horizontalSpecialMargin);
    }

    /**
     * Builds a new small-card view model on each call from the three stored records, so it
     * reflects them only after toDeviceListCameraCardVM has run; before that, it passes nulls.
     */
    public DeviceListSmallCameraCardVM toDeviceListSmallCameraCardVM() {
        DeviceListSmallCameraCardVM itemViewType = new DeviceListSmallCameraCardVM();
        itemViewType.toDeviceListSmallCameraCardVM(cameraResourceInfo, cameraInfo, deviceInfo);
        return itemViewType;
    }
}
