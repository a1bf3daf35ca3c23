/*
 * Holds whether the intelligent-scene entry shows and which group it belongs to; only the
 * visibility change notifies bindings.
 */
package com.videogo.home.vewModel;

import androidx.databinding.Bindable;

import com.videogo.home.base.baseviewmodel.HomePageViewModel;
import com.videogo.homepage.BR;

public class DeviceListIntelligentSceneVM extends HomePageViewModel {
    public boolean show;
    public int groupId;

    @Bindable
    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
        notifyPropertyChanged(BR.show);
    }

    public int getGroupId() {
        return groupId;
    }

    /**
     * Stores the group id without sending a binding notification.
     */
    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
