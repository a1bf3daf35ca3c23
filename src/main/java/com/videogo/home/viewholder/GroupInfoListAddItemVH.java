/*
 * Binds the "add" row of the group info list, giving its layout a click presenter and the row's
 * model. The presenter is set once at construction and only the model changes per bind.
 */
package com.videogo.home.viewholder;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.base.baserecyclerview.BaseViewHolder;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.presenter.GroupInfoListClickPresenter;
import com.videogo.home.vewModel.GroupInfoListAddItemVM;
import com.videogo.homepage.R;
import com.videogo.homepage.databinding.HomePageGroupInfoListAddItemBinding;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GroupInfoListAddItemVH extends BaseViewHolder {

    public final static int HOME_PAGE_GROUP_INFO_LIST_ADD_ITEM = R.layout.home_page_group_info_list_add_item;


    public final HomePageGroupInfoListAddItemBinding binding;

    public GroupInfoListAddItemVH(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
        // Each holder creates its own presenter; it is set only when binding succeeded.
        GroupInfoListClickPresenter presenter = new GroupInfoListClickPresenter();
        if (binding != null) {
            binding.setClickPresenter(presenter);
        }
    }

    @NotNull
    @Override
    public ViewDataBinding bindViewData(List<ItemViewType> itemViewTypeList, int itemPosition) {
        ItemViewType itemViewType = itemViewTypeList.get(itemPosition);
        // Items of any other type are skipped, leaving the previously bound model in place.
        if (itemViewType instanceof GroupInfoListAddItemVM) {
            GroupInfoListAddItemVM groupInfoListAddItemVM = (GroupInfoListAddItemVM) itemViewType;
            binding.setGroupInfoListAddItem(groupInfoListAddItemVM);

        }
        return binding;
    }


}
