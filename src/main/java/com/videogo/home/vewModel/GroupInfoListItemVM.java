/*
 * Observable tile for one camera group. It shows the group's name, an icon name that marks whether
 * the group is selected, and a size that GroupInfoListPresenter sets from the column count.
 */
package com.videogo.home.vewModel;

import android.text.TextUtils;

import androidx.databinding.Bindable;

import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.home.base.baseviewmodel.HomePageViewModel;
import com.videogo.home.presenter.GroupInfoListPresenter;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.homepage.BR;
import com.videogo.model.v3.device.CameraGroup;

public class GroupInfoListItemVM extends HomePageViewModel {
    public float width = 140;
    public float height = 140;

    public String groupName;
    public String groupIcn;
    public boolean isCurrentGroup;

    /**
     * May be null after setGroupInfoListItemVM(null); the other fields then keep their earlier
     * values.
     */
    public CameraGroup cameraGroup; // 群组数据 自定义数据
    public int columns;

    public int getColumns() {
        return columns;
    }

    /**
     * columns is stored before the presenter call because the presenter receives this model.
     */
    public void setColumns(int columns) {
        this.columns = columns;
        GroupInfoListPresenter.getInstance().setGroupInfoItemWidthHeight(this);
    }


    @Bindable
    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
        notifyPropertyChanged(BR.width);
    }

    @Bindable
    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
        notifyPropertyChanged(BR.height);
    }

    @Bindable
    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
        notifyPropertyChanged(BR.groupName);
    }

    @Bindable
    public String getGroupIcn() {
        return groupIcn;
    }

    public void setGroupIcn(String groupIcn) {
        this.groupIcn = groupIcn;
        notifyPropertyChanged(BR.groupIcn);
    }

    @Bindable
    public boolean getIsCurrentGroup() {
        return isCurrentGroup;
    }

    public void setIsCurrentGroup(boolean currentGroup) {
        isCurrentGroup = currentGroup;
        notifyPropertyChanged(BR.isCurrentGroup);
    }

    /**
     * A null group is stored and the call returns, with the name, icon and selection left
     * unchanged.
     */
    public void setGroupInfoListItemVM(CameraGroup cameraGroup) {
        this.cameraGroup = cameraGroup;
        if (null != this.cameraGroup) {
            setGroupName(cameraGroup.getName());
//设置当前选中的群组
            if (!HomePageUtils.isFirstGroupSelected() && cameraGroup.getId() == CameraGroupHelper.INSTANCE.getCurrentGroupId()) {
                setIsCurrentGroup(true);
            } else {
                setIsCurrentGroup(false);
            }

            // This must run after the selection is set, because it reads isCurrentGroup. An empty
            // icon gives "home_nor", or "home_sel" when current. The icon "office" gives
            // "office_sel" when current.
            String icnName = !TextUtils.isEmpty(cameraGroup.getIcon())? cameraGroup.getIcon() : "home";
            setGroupIcn(icnName + "_" + (isCurrentGroup?"sel":"nor"));
        }
    }
}
