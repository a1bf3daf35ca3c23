/*
 * Asks CameraGroupHelper to refresh one camera card, identified by the resource id of a large or
 * small camera card view model. The presenter is shared through one lazily created instance.
 */
package com.videogo.home.presenter;

import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.vewModel.DeviceListCameraCardVM;
import com.videogo.home.vewModel.DeviceListSmallCameraCardVM;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.ui.BasePresenter;

public class HomePageCardRefreshPersenter extends BasePresenter {
    public static HomePageCardRefreshPersenter instance;

    public static HomePageCardRefreshPersenter getInstance() {
        if (instance == null) {
            synchronized (RefreshCameraCoverPresenter.class) {
                if (instance == null) {
                    instance = new HomePageCardRefreshPersenter();
                }
            }
        }
        return instance;
    }

    /**
     * A null view type does nothing. An item of any other type, or a card with no resource info,
     * still triggers a refresh, but with a null id.
     */
    public void updateCard(ItemViewType viewType) {
        if (viewType != null) {
            String resourceId = null;
            if (viewType instanceof DeviceListCameraCardVM) {
                CameraResourceInfo cameraResourceInfo = ((DeviceListCameraCardVM) viewType).cameraResourceInfo;
                resourceId = cameraResourceInfo != null ? cameraResourceInfo.getResourceId() : null;
            }
            if (viewType instanceof DeviceListSmallCameraCardVM) {
                CameraResourceInfo cameraResourceInfo = ((DeviceListSmallCameraCardVM) viewType).cameraResourceInfo;
                resourceId = cameraResourceInfo != null ? cameraResourceInfo.getResourceId() : null;
            }
            CameraGroupHelper.INSTANCE.refreshCurrentCard(resourceId);
        }
    }
}
