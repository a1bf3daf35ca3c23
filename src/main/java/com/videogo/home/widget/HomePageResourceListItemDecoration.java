/*
 * Sets spacing around home-page device cards in a RecyclerView whose adapter is a
 * BaseRecyclerViewAdapter. For each child, getItemOffsets splits the adapter's data into three
 * lists by card view-model type and finds the child's index within its own type. It then takes the
 * offsets from that view model, adding its left or right margin to cards at the start or end of a
 * row or run. Children of other adapters, and children without an adapter position, keep the zero
 * offsets RecyclerView starts with.
 */
package com.videogo.home.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.videogo.home.base.baserecyclerview.BaseRecyclerViewAdapter;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.vewModel.DeviceListCameraCardVM;
import com.videogo.home.vewModel.DeviceListSmallCameraCardVM;
import com.videogo.home.vewModel.DeviceListSmartDeviceCardVM;
import com.videogo.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class HomePageResourceListItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Appends in adapter order, so a card's index in its list is its rank among cards of the same
     * type.
     */
    private void getItemTypeList(List<DeviceListCameraCardVM> deviceListCameraCardVMS,
                                 List<DeviceListSmallCameraCardVM> deviceListSmallCameraCardVMS,
                                 List<DeviceListSmartDeviceCardVM> deviceListSmartDeviceCardVMS,
                                 List<ItemViewType> viewTypes) {
        for (ItemViewType v : viewTypes) {
            if (v instanceof DeviceListCameraCardVM) {
                deviceListCameraCardVMS.add(deviceListCameraCardVMS.size(), (DeviceListCameraCardVM) v);
            }
            if (v instanceof DeviceListSmallCameraCardVM) {
                deviceListSmallCameraCardVMS.add(deviceListSmallCameraCardVMS.size(), (DeviceListSmallCameraCardVM) v);
            }
            if (v instanceof DeviceListSmartDeviceCardVM) {
                deviceListSmartDeviceCardVMS.add(deviceListSmartDeviceCardVMS.size(), (DeviceListSmartDeviceCardVM) v);
            }
        }
    }

    public HomePageResourceListItemDecoration() {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A child without an adapter position, such as one being removed, keeps zero offsets.
        int adapterPosition = parent.getChildAdapterPosition(view);
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        //根据adpater进行计算
        if (adapter instanceof BaseRecyclerViewAdapter) {
            // The three lists are rebuilt from the full data on every call, once per laid-out
            // child.
            List<DeviceListCameraCardVM> deviceListCameraCardVMS = new ArrayList<>();
            List<DeviceListSmallCameraCardVM> deviceListSmallCameraCardVMS = new ArrayList<>();
            List<DeviceListSmartDeviceCardVM> deviceListSmartDeviceCardVMS = new ArrayList<>();
            List<ItemViewType> viewTypes = ((BaseRecyclerViewAdapter) adapter).getData();
            //有3种View,区分开,计算位置
            getItemTypeList(deviceListCameraCardVMS, deviceListSmallCameraCardVMS, deviceListSmartDeviceCardVMS, viewTypes);
            // Indexes the data by adapter position, so the data list order must match the
            // adapter's positions.
            ItemViewType viewData = viewTypes.get(adapterPosition);
            if (!CollectionUtil.isEmpty(deviceListCameraCardVMS) && (viewData instanceof DeviceListCameraCardVM)) {
                DeviceListCameraCardVM data = (DeviceListCameraCardVM) viewData;
                //计算位置
                int position = deviceListCameraCardVMS.indexOf(data);
                //普通设备卡片只有第一个加左边距，最后一个加右边距
                if (position == 0) {
                    outRect.left = data.getLeft() + data.getLeftMargin();
                } else {
                    outRect.left = data.getLeft();
                }
                if (position + 1 == deviceListCameraCardVMS.size()) {
                    outRect.right = data.getRight() + data.getRightMargin();
                } else {
                    outRect.right = data.getRight();
                }
                outRect.top = data.getTop();
                outRect.bottom = data.getBottom();
            }
            //小卡片前两个加左边距
            if (!CollectionUtil.isEmpty(deviceListSmallCameraCardVMS) && (viewData instanceof DeviceListSmallCameraCardVM)) {
                DeviceListSmallCameraCardVM data = (DeviceListSmallCameraCardVM) viewData;
                int position = deviceListSmallCameraCardVMS.indexOf(data);
                // Small cards are laid out two per row, so indexes 0 and 1 start the first row.
                // With four small cards, indexes 2 and 3 both get the right margin; with five,
                // only index 4 does.
                if (position == 0 || position == 1) {
                    outRect.left = data.getLeft() + data.getLeftMargin();
                } else {
                    outRect.left = data.getLeft();
                }
                //最后一个加右边距
                if (position + 1 == deviceListSmallCameraCardVMS.size()) {
                    outRect.right = data.getRight() + data.getRightMargin();
                    //倒数第二个且在偶数位置时也加右边距
                } else if ((position % 2 == 0) && (position + 1 == deviceListSmallCameraCardVMS.size() - 1)) {
                    outRect.right = data.getRight() + data.getRightMargin();
                } else {
                    outRect.right = data.getRight();
                }
                outRect.top = data.getTop();
                outRect.bottom = data.getBottom();
            }

            if (!CollectionUtil.isEmpty(deviceListSmartDeviceCardVMS) && (viewData instanceof DeviceListSmartDeviceCardVM)) {
                DeviceListSmartDeviceCardVM data = (DeviceListSmartDeviceCardVM) viewData;
                int position = deviceListSmartDeviceCardVMS.indexOf(data);
                // Smart-device cards alternate: even indexes get the left margin and odd indexes
                // the right margin. For example, index 4 gets the left margin and index 5 the
                // right. A final even-index card with no partner gets no right margin.
                if (position % 2 == 0) {
                    outRect.left = data.getLeft() + data.getLeftMargin();
                    outRect.top = data.getTop();
                    outRect.bottom = data.getBottom();
                    outRect.right = data.getRight();
                } else {
                    outRect.left = data.getLeft();
                    outRect.top = data.getTop();
                    outRect.bottom = data.getBottom();
                    outRect.right = data.getRight() + data.getRightMargin();
                }
            }
        }
    }
}
