/*
 * Builds the state of one AI resource gather card from an AiGatherInfo and pushes each part to
 * bindings: the gather record, its name, one child item view model per resource, and their count.
 * convertAiGatherInfo does the whole conversion in a fixed order: sort, attach device info, store,
 * then rebuild the item list. A null gather is ignored, so the previous state stays as it was.
 */
package com.videogo.home.vewModel;

import androidx.databinding.Bindable;

import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.home.base.baseviewmodel.HomePageViewModel;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.homepage.BR;
import com.videogo.model.v3.device.AiGatherInfo;
import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.resources.airesoureces.AiResourceGatherSortHelper;

import java.util.ArrayList;
import java.util.List;

public class AiResourceGatherVM extends HomePageViewModel {
    public boolean showLoading;
    /**
     * Holds AiGatherListItemVM entries typed as ItemViewType; convertAiGatherInfo clears and
     * refills this same list instance, while the setter replaces the reference without any
     * notification.
     */
    public List<ItemViewType> aiResourceInfoList = new ArrayList<>();
    public AiGatherInfo aiGatherInfo;
    public String gatherName;
    public int aiResourceCount;

    public void convertAiGatherInfo(AiGatherInfo aiGatherInfo) {
        if (aiGatherInfo != null) {
            // The list goes to the sort helper with the gather id and is then used as it is, so
            // the loops below see whatever order the helper leaves in it.
            List<AiResourceInfo> aiResourceInfoList = aiGatherInfo.getAiResourceInfoList();
            // 对资源进行排序
            AiResourceGatherSortHelper.getInstance().sortAiInfoGatherList(aiResourceInfoList, aiGatherInfo.getGatherId());
            // AiResourceInfo 查询摄像机信息
            for (AiResourceInfo aiResourceInfo : aiResourceInfoList) {
                // Each resource gets its device record, looked up by serial, before any item wraps
                // it, so every item binds to a resource that already carries device info.
                aiResourceInfo.setDeviceInfo(CameraGroupHelper.INSTANCE.getDeviceInfo(aiResourceInfo.getDeviceSerial()));
            }
            aiGatherInfo.setAiResourceInfoList(aiResourceInfoList);
            setAiGatherInfo(aiGatherInfo);
            // The display name comes from the gather's set tag, not from a separate name field.
            setGatherName(aiGatherInfo.getSetTag());

            this.aiResourceInfoList.clear();
            for (AiResourceInfo aiResourceInfo : aiResourceInfoList) {
                AiGatherListItemVM aiGatherListItemVM = new AiGatherListItemVM();
                aiGatherListItemVM.setAiResourceInfo(aiResourceInfo);
                this.aiResourceInfoList.add(aiGatherListItemVM);
            }
            // The count is taken after the rebuild, so it equals the number of resources; an empty
            // resource list gives 0.
            setAiResourceCount(this.aiResourceInfoList.size());
        }
    }

    @Bindable
    public int getAiResourceCount() {
        return aiResourceCount;
    }

    public void setAiResourceCount(int aiResourceCount) {
        this.aiResourceCount = aiResourceCount;
        notifyPropertyChanged(BR.aiResourceCount);
    }

    @Bindable
    public String getGatherName() {
        return gatherName;
    }

    public void setGatherName(String gatherName) {
        this.gatherName = gatherName;
        notifyPropertyChanged(BR.gatherName);
    }

    @Bindable
    public AiGatherInfo getAiGatherInfo() {
        return aiGatherInfo;
    }

    public void setAiGatherInfo(AiGatherInfo aiGatherInfo) {
        this.aiGatherInfo = aiGatherInfo;
        notifyPropertyChanged(BR.aiGatherInfo);
    }

    @Bindable
    public List<ItemViewType> getAiResourceInfoList() {
        return aiResourceInfoList;
    }

    public void setAiResourceInfoList(List<ItemViewType> aiResourceInfoList) {
        this.aiResourceInfoList = aiResourceInfoList;
    }

    @Bindable
    public boolean isShowLoading() {
        return showLoading;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        notifyPropertyChanged(BR.showLoading);
    }
}
