/*
 * Observable header for a smart-device group, holding its title, a long-click flag and the group
 * id. The title and the flag notify bound views; the group id does not.
 */
package com.videogo.home.vewModel;

import androidx.databinding.Bindable;

import com.videogo.home.base.baseviewmodel.HomePageViewModel;
import com.videogo.homepage.BR;

public class DeviceListSmartDeviceListHeaderVM extends HomePageViewModel {
    //群组名字
    public String title;
    public boolean longClickAble;
    public int groupId; // 群组id 自定义数据

    @Bindable
    public int getGroupId() {
        return groupId;
    }

    /**
     * Stores the id without notifying, even though the getter is bindable.
     */
    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    @Bindable
    public boolean getIsLongClickAble() {
        return longClickAble;
    }
    public void setLongClickAble(boolean longClickAble) {
        this.longClickAble = longClickAble;
        notifyPropertyChanged(BR.isLongClickAble);
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(BR.title);
    }
}
