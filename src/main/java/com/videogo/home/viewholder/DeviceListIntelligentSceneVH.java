/*
 * Binds the intelligent scene row of the home device list by handing the item at the given
 * position to the layout's intelligentScene variable.
 */
package com.videogo.home.viewholder;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import butterknife.ButterKnife;

import com.videogo.home.base.baserecyclerview.BaseViewHolder;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.homepage.BR;
import com.videogo.homepage.R;
import com.videogo.homepage.databinding.HomePageDeviceListIntelligentSceneBinding;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DeviceListIntelligentSceneVH extends BaseViewHolder {
    public static final int DEVICE_LIST_INTELLIGENT_SCENE = R.layout.home_page_device_list_intelligent_scene;

    public HomePageDeviceListIntelligentSceneBinding binding;

    public DeviceListIntelligentSceneVH(View itemView) {
        super(itemView);
        // ButterKnife binds this holder before data binding attaches to the same view.
        ButterKnife.bind(this, itemView);
        binding = DataBindingUtil.bind(itemView);
    }

    @NotNull
    @Override
    public ViewDataBinding bindViewData(List<ItemViewType> data, int position) {
        final ItemViewType itemViewType = data.get(position);
        // No cast happens here; the item is passed to the binding as it is.
        binding.setVariable(BR.intelligentScene, itemViewType);
        return binding;
    }
}
