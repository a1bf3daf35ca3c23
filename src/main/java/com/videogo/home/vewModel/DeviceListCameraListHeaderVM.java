/*
 * Holds the header shown above a camera list: the title, the camera count and its text, the list
 * layout mode, the long-press flag, the group id and a first-show tip flag. setCameraCardVMS is
 * the main entry: it stores the cards, counts cameras with NVR groups expanded into their
 * children, copies the layout and long-press settings, takes the group id from the first card and
 * decides whether to show the tip. The no-argument notifyPropertyChanged sends the count, layout
 * and tip notifications again without changing any state.
 */
package com.videogo.home.vewModel;

import androidx.databinding.Bindable;

import com.videogo.home.base.baseviewmodel.HomePageViewModel;
import com.videogo.home.data.HomePageDataUtils;
import com.videogo.homepage.BR;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.playbackcomponent.cache.PlayBackVariable;
import com.videogo.stat.HikStat;
import com.videogo.util.CollectionUtil;

import java.util.List;

public class DeviceListCameraListHeaderVM extends HomePageViewModel {

    public String title = "视频";
    public String cameraNumDesc;
    public int cameraNum;
    public int cameraListSchema;
    public boolean isLongClickAble;
    public int groupId;
    public List<DeviceListCameraCardVM> cameraCardVMS;
    public boolean showTip;

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(BR.title);
    }

    @Bindable
    public String getCameraNumDesc() {
        return cameraNumDesc;
    }

    public void setCameraNumDesc(String cameraNum) {
        this.cameraNumDesc = cameraNum;
        notifyPropertyChanged(BR.cameraNumDesc);
    }

    @Bindable
    public int getCameraNum() {
        return cameraNum;
    }

    /**
     * Also rebuilds the text; for example, 5 becomes "5个摄像机".
     */
    public void setCameraNum(int cameraNum) {
        this.cameraNum = cameraNum;
        notifyPropertyChanged(BR.cameraNum);
        setCameraNumDesc(cameraNum + "个摄像机");
    }

    @Bindable
    public int getCameraListSchema() {
        return cameraListSchema;
    }

    public void setCameraListSchema(int cameraListSchema) {
        this.cameraListSchema = cameraListSchema;
        notifyPropertyChanged(BR.cameraListSchema);
    }

    @Bindable
    public boolean getIsLongClickAble() {
        return isLongClickAble;
    }

    public void setLongClickAble(boolean longClickAble) {
        isLongClickAble = longClickAble;
        notifyPropertyChanged(BR.isLongClickAble);
    }

    @Bindable
    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
        notifyPropertyChanged(BR.groupId);
    }

    @Bindable
    public boolean isShowTip() {
        return showTip;
    }

    public void setShowTip(boolean showTip) {
        this.showTip = showTip;
        notifyPropertyChanged(BR.showTip);
    }

    @Bindable
    public List<DeviceListCameraCardVM> getCameraCardVMS() {
        return cameraCardVMS;
    }

    /**
     * Counts cards, not cameras, so an NVR card counts as one here but may add several to
     * cameraNum. It has no setter, so setCameraCardVMS sends its notification.
     */
    @Bindable
    public int getCameraVMNum() {
        if (CollectionUtil.isEmpty(cameraCardVMS)) {
            return 0;
        } else {
            return cameraCardVMS.size();
        }
    }

    public void setCameraCardVMS(List<DeviceListCameraCardVM> cameraCardVMS, int cameraSchema, boolean isLongClickAble) {
        this.cameraCardVMS = cameraCardVMS;
        //设置摄像机个数，nvr子设备个数，单个摄像机认为1个
        if(CollectionUtil.isEmpty(cameraCardVMS)){
            setCameraNum(0);
        }else {
            int num = 0;
            // Example: a single-camera card plus an NVR card whose shown child size is 4 gives 5;
            // an NVR card with no resource or an empty child map counts as 1.
            for(DeviceListCameraCardVM d : cameraCardVMS){
                if(d.getIsNvrCover()){
                    CameraResourceInfo cameraResourceInfo = d.cameraResourceInfo;
                    num += (cameraResourceInfo != null && !CollectionUtil.isEmpty(cameraResourceInfo.getNvrCamInfos())) ?
                            HomePageDataUtils.getNvrCameraShowSize(d.cameraResourceInfo.getNvrCamInfos().values()) : 1;
                }else {
                    num++;
                }
            }
            setCameraNum(num);
        }

        setCameraListSchema(cameraSchema);
        setLongClickAble(isLongClickAble);

        // With no cards, or no resource on the first card, the previous group id is kept.
        if (!CollectionUtil.isEmpty(cameraCardVMS) && cameraCardVMS.get(0).cameraResourceInfo != null) {
            setGroupId(cameraCardVMS.get(0).cameraResourceInfo.getGroupId());
        }
        notifyPropertyChanged(BR.cameraVMNum);

        // The first-show flag is read twice: when it is true, a stat event is logged and the tip
        // is shown; nothing here resets the flag.
        if (PlayBackVariable.INSTANCE.getTV_FIRST_SHOW_TIP().get()) {
            HikStat.onEvent(16813);
        }
        // 仅第一次进入，显示引导提示
        setShowTip(PlayBackVariable.INSTANCE.getTV_FIRST_SHOW_TIP().get());
    }

    /**
     * Sends notifications again for the count, its text, the layout, the card count and the tip;
     * the title, group id and long-press flag are not included.
     */
    public void notifyPropertyChanged() {
        notifyPropertyChanged(BR.cameraNum);
        notifyPropertyChanged(BR.cameraNumDesc);
        notifyPropertyChanged(BR.cameraListSchema);
        notifyPropertyChanged(BR.cameraVMNum);
        notifyPropertyChanged(BR.showTip);
    }
}
