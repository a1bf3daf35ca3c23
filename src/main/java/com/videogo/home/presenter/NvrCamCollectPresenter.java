/*
 * Builds and reorders the view model list for an NVR's channels. Building is delegated to
 * HomePageDataUtils. A sort moves one entry in both the resource list and the view model list,
 * saves the new order and notifies a listener. Release clears the cached view model list.
 */
package com.videogo.home.presenter;

import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.data.HomePageDataUtils;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.resources.nvrresources.NvrResourceSortHelper;
import com.videogo.ui.BasePresenter;
import com.videogo.util.CollectionUtil;

import java.util.List;

/**
 * <pre>
 *     用于处理 Nvr 的 ViewModel 数据。
 * </pre>
 */
public class NvrCamCollectPresenter extends BasePresenter {

    public NvrCamCollectPresenter() {
    }

    /**
     * 返回 Nvr 通道的 ViewModel 列表
     */
    public List<ItemViewType> getNvrCamResouceVMList(List<CameraResourceInfo> cameraResourceInfos) {
        return HomePageDataUtils.getInstance().getNvrCameraResourceVMList(cameraResourceInfos);
    }

    public void sortNvrCamResouceVMList(List<CameraResourceInfo> cameraResourceInfos, List<ItemViewType> nvrCameraResourceVMList, int currPos, int yMovedIndex, OnSortResourceListListener listener) {
        if (CollectionUtil.isEmpty(cameraResourceInfos)) {
            return;
        }
        // Both indices must be below the resource count; with three resources, a currPos of 3
        // returns with no change and no callback.
        if (currPos >= cameraResourceInfos.size()
                || yMovedIndex >= cameraResourceInfos.size()) {
            return;
        }
        // The first entry is read before the move, so the save key joins the group ID and device
        // serial of the entry that was first before sorting.
        CameraResourceInfo cameraResourceInfo = cameraResourceInfos.get(0);
        HomePageUtils.itemMoved(cameraResourceInfos, currPos, yMovedIndex);
        // The view model list gets the same move, so it must match the resource list index for
        // index.
        HomePageUtils.itemMoved(nvrCameraResourceVMList, currPos, yMovedIndex);

        NvrResourceSortHelper.getInstance().saveNvrInfoGatherList(cameraResourceInfos, cameraResourceInfo.getGroupId() + cameraResourceInfo.getDeviceSerial());
        if (listener != null) {
            listener.onSort(currPos, yMovedIndex);
        }
    }

    /**
     * 释放时清除"关联的通道"ViewModel列表
     */
    public final void clearNvrCamResourceVMList() {
        HomePageDataUtils.getInstance().clearNvrCameraResourceVMList();
    }

    @Override
    public void release() {
        super.release();
        clearNvrCamResourceVMList();
    }
}
