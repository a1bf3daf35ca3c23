/*
 * Holds bindable visibility flags for one device list's loading, error, empty and list states,
 * plus flags for the add button and the no-device ad. Each of the four show*View methods sets
 * exactly one of the four state flags true, and every state setter notifies its binding property.
 * setShowEmpty(true) also recomputes isShowAdd from the total device count. setShowNoDeviceAd
 * derives its flag from the current flags, so it reflects a new state only when called after them.
 */
package com.videogo.home.vewModel;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.home.presenter.HomePageNoDeviceAdPresenter;
import com.videogo.homepage.BR;
import com.videogo.model.v3.device.CameraGroup;

public class HomePageDevieListStatusVM extends BaseObservable {

    public boolean isShowEmpty;
    public boolean isShowError;
    public boolean isShowLoading;
    public boolean isShowList;
    public boolean isShowAdd;
    public boolean isFirstGroup;
    public CameraGroup cameraGroup;
    public boolean isShowNoDeviceAd;

    public CameraGroup getCameraGroup() {
        return cameraGroup;
    }

    public void setCameraGroup(CameraGroup cameraGroup) {
        this.cameraGroup = cameraGroup;
    }

    @Bindable
    public boolean getIsShowEmpty() {
        return isShowEmpty;
    }

    public void setShowEmpty(boolean showEmpty) {
        this.isShowEmpty = showEmpty;
        notifyPropertyChanged(BR.isShowEmpty);
        // The add button is shown only when any device exists in all groups, so a count of 0 hides
        // it; setting empty to false leaves isShowAdd as it was.
        if (isShowEmpty) {
            setShowAdd(CameraGroupHelper.INSTANCE.getAllDevicesSize() > 0);
        }
    }

    @Bindable
    public boolean getIsShowError() {
        return isShowError;
    }

    public void setShowError(boolean showError) {
        this.isShowError = showError;
        notifyPropertyChanged(BR.isShowError);
    }

    @Bindable
    public boolean getIsShowLoading() {
        return isShowLoading;
    }

    public void setShowLoading(boolean showLoading) {
        this.isShowLoading = showLoading;
        notifyPropertyChanged(BR.isShowLoading);
    }

    @Bindable
    public boolean getIsShowList() {
        return isShowList;
    }

    public void setShowList(boolean showList) {
        this.isShowList = showList;
        notifyPropertyChanged(BR.isShowList);
    }

    @Bindable
    public boolean getIsShowAdd() {
        return isShowAdd;
    }

    public void setShowAdd(boolean showAdd) {
        this.isShowAdd = showAdd;
        notifyPropertyChanged(BR.isShowAdd);
    }

    @Bindable
    public boolean getIsFirstGroup() {
        return isFirstGroup;
    }

    public void setFirstGroup(boolean firstGroup) {
        this.isFirstGroup = firstGroup;
        notifyPropertyChanged(BR.isFirstGroup);
    }

    public void showEmptyView() {
        setShowLoading(false);
        setShowError(false);
        setShowEmpty(true);
        setShowList(false);
    }

    public void showErrorView() {
        setShowLoading(false);
        setShowError(true);
        setShowEmpty(false);
        setShowList(false);
    }

    public void showLoadingView() {
        setShowLoading(true);
        setShowError(false);
        setShowEmpty(false);
        setShowList(false);
    }

    public void showListView() {
        setShowLoading(false);
        setShowError(false);
        setShowEmpty(false);
        setShowList(true);
    }


    @Bindable
    public boolean isShowNoDeviceAd() {
        return isShowNoDeviceAd;
    }

    /**
     * True only when the ad presenter reports no resource, this is the first group, no error is
     * shown and the empty view is shown. The notification uses BR.showNoDeviceAd, the property
     * name binding takes from the isShowNoDeviceAd getter.
     */
    public void setShowNoDeviceAd() {
        isShowNoDeviceAd = (HomePageNoDeviceAdPresenter.getInstance().isNoResource() && isFirstGroup && !isShowError && isShowEmpty);
        notifyPropertyChanged(BR.showNoDeviceAd);
    }

}
