/*
 * Maps home device list view models to integer view types and back to view holders, and gives each
 * type a span width. type and createViewHolder must stay in step: each constant that type returns
 * needs a matching branch in createViewHolder, or that item gets null instead of a holder. columns
 * does not test the view model class itself. It asks the item for its type through this factory
 * and then looks up the width, so a new type added only to type and createViewHolder still gets
 * the default width of 6.
 */
package com.videogo.home.view;

import android.view.View;

import com.videogo.home.base.baserecyclerview.BaseViewHolder;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.base.baseviewmodel.ItemViewTypeFactory;
import com.videogo.home.vewModel.ClickViewMoreVM;
import com.videogo.home.vewModel.DeviceListAdvertisementVM;
import com.videogo.home.vewModel.DeviceListCameraCardVM;
import com.videogo.home.vewModel.DeviceListCameraListHeaderVM;
import com.videogo.home.vewModel.DeviceListIntelligentSceneVM;
import com.videogo.home.vewModel.DeviceListSmallCameraCardVM;
import com.videogo.home.vewModel.DeviceListSmartDeviceCardVM;
import com.videogo.home.vewModel.DeviceListSmartDeviceListHeaderVM;
import com.videogo.home.vewModel.MarginVM;
import com.videogo.home.viewholder.ClickViewMoreVH;
import com.videogo.home.viewholder.DeviceListAdvertisementVH;
import com.videogo.home.viewholder.DeviceListCameraCardVH;
import com.videogo.home.viewholder.DeviceListCameraListHeaderVH;
import com.videogo.home.viewholder.DeviceListIntelligentSceneVH;
import com.videogo.home.viewholder.DeviceListSmallCameraCardVH;
import com.videogo.home.viewholder.DeviceListSmartDeviceCardVH;
import com.videogo.home.viewholder.DeviceListSmartDeviceListHeaderVH;
import com.videogo.home.viewholder.MarginVH;

public class ItemViewTypeFactoryImpl implements ItemViewTypeFactory {

    @Override
    public int type(ItemViewType baseViewModel) {
        // Branches are tested top to bottom and the first instanceof match wins, so a view model
        // that extends a class tested earlier gets the earlier type; order matters when subclasses
        // are added.
        if (baseViewModel instanceof DeviceListIntelligentSceneVM) {
            return DeviceListIntelligentSceneVH.DEVICE_LIST_INTELLIGENT_SCENE;
        } else if (baseViewModel instanceof DeviceListCameraListHeaderVM) {
            return DeviceListCameraListHeaderVH.DEVICE_LIST_CAMERA_LIST_HEADER;
        } else if (baseViewModel instanceof DeviceListCameraCardVM) {
            return DeviceListCameraCardVH.DEVICE_LIST_CAMERA_CARD;
        } else if (baseViewModel instanceof DeviceListSmallCameraCardVM) {
            return DeviceListSmallCameraCardVH.DEVICE_LIST_SMALL_CAMERA_CARD;
        } else if (baseViewModel instanceof ClickViewMoreVM) {
            return ClickViewMoreVH.DEVICE_LIST_CAMERA_CLICK_VIEW_MORE;
        } else if (baseViewModel instanceof DeviceListSmartDeviceListHeaderVM) {
            return DeviceListSmartDeviceListHeaderVH.DEVICE_LIST_SMART_DEVICE_LIST_HEADER;
        } else if (baseViewModel instanceof DeviceListSmartDeviceCardVM) {
            return DeviceListSmartDeviceCardVH.DEVICE_LIST_SMART_DEVICE_CARD;
        } else if (baseViewModel instanceof DeviceListAdvertisementVM) {
            return DeviceListAdvertisementVH.DEVICE_LIST_ADVERTISEMENT;
        }else if (baseViewModel instanceof MarginVM) {
            return MarginVH.HOME_PAGE_MARGIN_VH;
        } else {
            // Unknown view models get 0, and createViewHolder has no branch for 0, so it returns
            // null for them; if one of the constants above were also 0, unknown items would be
            // bound to that holder instead.
            return 0;
        }
    }

    @Override
    public BaseViewHolder createViewHolder(int type, View itemView) {

        // Each branch wraps the inflated itemView in a fresh holder for the constant that type()
        // returns for the matching view model.
        if (type == DeviceListIntelligentSceneVH.DEVICE_LIST_INTELLIGENT_SCENE) {
            return new DeviceListIntelligentSceneVH(itemView);
        } else if (type == DeviceListCameraListHeaderVH.DEVICE_LIST_CAMERA_LIST_HEADER) {
            return new DeviceListCameraListHeaderVH(itemView);
        } else if (type == DeviceListCameraCardVH.DEVICE_LIST_CAMERA_CARD) {
            return new DeviceListCameraCardVH(itemView);
        } else if (type == DeviceListSmallCameraCardVH.DEVICE_LIST_SMALL_CAMERA_CARD) {
            return new DeviceListSmallCameraCardVH(itemView);
        } else if (type == ClickViewMoreVH.DEVICE_LIST_CAMERA_CLICK_VIEW_MORE) {
            return new ClickViewMoreVH(itemView);
        } else if (type == DeviceListSmartDeviceListHeaderVH.DEVICE_LIST_SMART_DEVICE_LIST_HEADER) {
            return new DeviceListSmartDeviceListHeaderVH(itemView);
        } else if (type == DeviceListSmartDeviceCardVH.DEVICE_LIST_SMART_DEVICE_CARD) {
            return new DeviceListSmartDeviceCardVH(itemView);
        } else if (type == DeviceListAdvertisementVH.DEVICE_LIST_ADVERTISEMENT) {
            return new DeviceListAdvertisementVH(itemView);
        }else if (type == MarginVH.HOME_PAGE_MARGIN_VH) {
            return new MarginVH(itemView);
        } else {
            // Reached for 0 and any other unlisted value, so the caller receives null.
            return null;
        }
    }

    @Override
    public int columns(ItemViewType itemViewType) {
        // Starting value kept for any type not listed below, including the margin type and the 0
        // returned for unknown items.
        int columns = 6;

        // The item is asked for its type with this factory passed in, and the result is compared
        // with the same constants that type() returns.
        int type = itemViewType.type(this);
        if (type == DeviceListIntelligentSceneVH.DEVICE_LIST_INTELLIGENT_SCENE
                || type == DeviceListCameraListHeaderVH.DEVICE_LIST_CAMERA_LIST_HEADER
                || type == DeviceListCameraCardVH.DEVICE_LIST_CAMERA_CARD) {
            columns = 6;
        } else if (type == DeviceListSmallCameraCardVH.DEVICE_LIST_SMALL_CAMERA_CARD
                || type == DeviceListSmartDeviceCardVH.DEVICE_LIST_SMART_DEVICE_CARD) {
            // Small camera cards and smart device cards get 3, half the full width of 6 used by
            // every other branch, so two of them take the room of one full-width item.
            columns = 3;
        } else if (type == ClickViewMoreVH.DEVICE_LIST_CAMERA_CLICK_VIEW_MORE
                || type == DeviceListSmartDeviceListHeaderVH.DEVICE_LIST_SMART_DEVICE_LIST_HEADER
                ) {
            columns = 6;
        } else if (type == DeviceListAdvertisementVH.DEVICE_LIST_ADVERTISEMENT
                ) {
            columns = 6;
        }

        return columns;
    }
}
