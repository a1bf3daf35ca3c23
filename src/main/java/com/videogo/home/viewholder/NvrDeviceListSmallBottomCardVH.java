/*
 * Holds the bottom card row of the small NVR device list. Its layout is static here: binding
 * ignores the item and returns the binding created at construction.
 */
package com.videogo.home.viewholder;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.base.baserecyclerview.BaseViewHolder;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.homepage.R;
import com.videogo.homepage.databinding.HomePageNvrDeviceListSamllBottomCardBinding;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class NvrDeviceListSmallBottomCardVH extends BaseViewHolder {
    public final static int NVR_DEVICE_LIST_SMALL_BOTTOM_CARD = R.layout.home_page_nvr_device_list_samll_bottom_card;
    public final HomePageNvrDeviceListSamllBottomCardBinding binding;

    public NvrDeviceListSmallBottomCardVH(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);

    }

    @NotNull
    @Override
    public ViewDataBinding bindViewData(List<ItemViewType> itemViewTypeList, int itemPosition) {
        // No item data is applied, so a recycled row looks the same for every position.
        return binding;
    }
}
