/*
 * Builds the group grid list. It adds one item tile per group, then an add tile, then a close
 * tile, all in the observable data list. The grid uses 2 columns for fewer than 4 groups and 3
 * otherwise, and it sets a horizontal margin and a close-button flag.
 */
package com.videogo.home.vewModel;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableArrayList;

import com.videogo.camera.CameraGroupWrapper;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.homepage.BR;
import com.videogo.model.v3.device.CameraGroup;
import com.videogo.util.CollectionUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;

import java.util.List;

public class GroupListInfoVM extends BaseObservable {

    public List<CameraGroupWrapper> cameraGroups;
    public int listHorizontalMargin;
    public boolean showCloseBtn;

    /**
     * Views bound to this list see each clear and add as they happen.
     */
    public ObservableArrayList<ItemViewType> data = new ObservableArrayList<>();

    @Bindable
    public boolean getIsShowCloseBtn() {
        return showCloseBtn;
    }

    public void setShowCloseBtn(boolean showCloseBtn) {
        this.showCloseBtn = showCloseBtn;
        notifyPropertyChanged(BR.isShowCloseBtn);
    }

    @Bindable
    public int getListHorizontalMargin() {
        return listHorizontalMargin;
    }

    public void setListHorizontalMargin(int listHorizontalMargin) {
        this.listHorizontalMargin = listHorizontalMargin;
        notifyPropertyChanged(BR.listHorizontalMargin);
    }

    /**
     * A null or empty list is stored and the method returns early, keeping the old tiles and
     * flags.
     */
    public void setCameraGroupWrapper(List<CameraGroupWrapper> cameraGroups) {
        this.cameraGroups = cameraGroups;
        if (CollectionUtil.isEmpty(cameraGroups))
            return;
        // The list is cleared first so that repeated calls rebuild it instead of appending.
        data.clear();
        for(CameraGroupWrapper wrapper : cameraGroups) {
            CameraGroup cameraGroup = wrapper.getCameraGroup();
            GroupInfoListItemVM groupInfoListItemVM = new GroupInfoListItemVM();
            // For example, 3 groups give 2 columns and 4 groups give 3. The column count is set
            // before the group data is filled in.
            groupInfoListItemVM.setColumns(cameraGroups.size()<4?2:3);
            groupInfoListItemVM.setGroupInfoListItemVM(cameraGroup);
            data.add(groupInfoListItemVM);
        }

        // The add tile always follows the group tiles and uses the same column count.
        GroupInfoListAddItemVM groupInfoListItemVM = new GroupInfoListAddItemVM();
        groupInfoListItemVM.setColumns(cameraGroups.size()<4?2:3);
        data.add(groupInfoListItemVM);


        // The close tile is added last.
        GroupInfoListCloseItemVM closeItemVM = new GroupInfoListCloseItemVM();
        closeItemVM.setGroupInfoListCloseItemVM(cameraGroups);
        data.add(closeItemVM);
        if (cameraGroups.size() > 8) {
            //群组超过8个要显示展开全部
            setShowCloseBtn(true);
        } else {
            setShowCloseBtn(true);
        }

        // 4 or more groups use a 10 dp side margin; fewer use 37 dp, converted to pixels.
        if (cameraGroups.size() >= 4) {
            setListHorizontalMargin(CommonUtils.dip2px(LocalInfo.getInstance().getContext(), 10));
        } else {
            setListHorizontalMargin(CommonUtils.dip2px(LocalInfo.getInstance().getContext(), 37));
        }
    }
}
