/*
 * Maps NVR channel view models to view holders: channel cards and bottom placeholder cards, both
 * at width 3. createViewHolder must handle every constant that type returns; any other model gets
 * 0 and then null.
 */
package com.videogo.home.view;

import android.view.View;

import com.videogo.home.base.baserecyclerview.BaseViewHolder;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.base.baseviewmodel.ItemViewTypeFactory;
import com.videogo.home.vewModel.DeviceListSmallCameraCardVM;
import com.videogo.home.vewModel.NvrDeviceListSmallBottomCardVM;
import com.videogo.home.viewholder.DeviceListSmallCameraCardVH;
import com.videogo.home.viewholder.NvrDeviceListSmallBottomCardVH;

/**
 * @desc NVR设备列表VH:BaseViewHolder 生成工厂,视频卡片工厂
 */
public class NvrItemViewTypeFactoryImpl implements ItemViewTypeFactory {

    @Override
    public int type(ItemViewType baseViewModel) {
        // The placeholder is tested first, so its branch wins if it also extends
        // DeviceListSmallCameraCardVM.
        if (baseViewModel instanceof NvrDeviceListSmallBottomCardVM) {
            return NvrDeviceListSmallBottomCardVH.NVR_DEVICE_LIST_SMALL_BOTTOM_CARD;
        } else if (baseViewModel instanceof DeviceListSmallCameraCardVM) {
            return DeviceListSmallCameraCardVH.DEVICE_LIST_SMALL_CAMERA_CARD;
        } else {
            return 0;
        }
    }

    /**
     * Every item gets 3 whatever its type, half of the 6 spans NvrDeviceListFragment gives its
     * layout manager.
     */
    @Override
    public int columns(ItemViewType baseViewModel) {
        // 双卡
        return 3;
    }

    @Override
    public BaseViewHolder createViewHolder(int type, View itemView) {

        if (type == NvrDeviceListSmallBottomCardVH.NVR_DEVICE_LIST_SMALL_BOTTOM_CARD) {
            return new NvrDeviceListSmallBottomCardVH(itemView);
        } else if (type == DeviceListSmallCameraCardVH.DEVICE_LIST_SMALL_CAMERA_CARD) {
            return new DeviceListSmallCameraCardVH(itemView);
        } else {
            return null;
        }
    }

}
