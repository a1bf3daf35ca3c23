/*
 * Observable close tile for the group grid, shown or hidden through one bindable flag.
 */
package com.videogo.home.vewModel;

import androidx.databinding.Bindable;

import com.videogo.camera.CameraGroupWrapper;
import com.videogo.home.base.baseviewmodel.HomePageViewModel;
import com.videogo.homepage.BR;
import com.videogo.util.CollectionUtil;

import java.util.List;

public class GroupInfoListCloseItemVM extends HomePageViewModel {
    public boolean show;

    @Bindable
    public boolean getIsShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
        notifyPropertyChanged(BR.isShow);
    }

    /**
     * Every input, including null, empty or more than 8 groups, ends with show set to true.
     */
    public void setGroupInfoListCloseItemVM(List<CameraGroupWrapper> cameraGroupWrappers) {
        if (CollectionUtil.isEmpty(cameraGroupWrappers) || cameraGroupWrappers.size() > 8) {
            setShow(true);
        } else {
            setShow(true);
        }
    }
}
