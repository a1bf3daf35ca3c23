/*
 * Bindable list item holding one camera resource for an NVR gather list; setNvrResourceInfo stores
 * the resource and notifies the nvrResourceInfo property so bound views refresh.
 */
package com.videogo.home.vewModel;

import androidx.databinding.Bindable;

import com.videogo.home.base.baseviewmodel.HomePageViewModel;
import com.videogo.homepage.BR;
import com.videogo.model.v3.device.CameraResourceInfo;

public class NvrGatherListItemVM extends HomePageViewModel {
    public CameraResourceInfo nvrResourceInfo;

    @Bindable
    public CameraResourceInfo getNvrResourceInfo() {
        return this.nvrResourceInfo;
    }

    public void setNvrResourceInfo(CameraResourceInfo resourceInfo) {
        this.nvrResourceInfo = resourceInfo;
        notifyPropertyChanged(BR.nvrResourceInfo);
    }

}
