/*
 * Binds the "close" row of the group info list, giving its layout a click presenter at
 * construction and the row's model on each bind.
 */
package com.videogo.home.viewholder;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.base.baserecyclerview.BaseViewHolder;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.presenter.GroupInfoListClickPresenter;
import com.videogo.home.vewModel.GroupInfoListCloseItemVM;
import com.videogo.homepage.R;
import com.videogo.homepage.databinding.HomePageGroupInfoListCloseItemBinding;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GroupInfoListCloseItemVH extends BaseViewHolder {

    public final static int HOME_PAGE_GROUP_INFO_LIST_CLOSE_ITEM = R.layout.home_page_group_info_list_close_item;


    public final HomePageGroupInfoListCloseItemBinding binding;

    public GroupInfoListCloseItemVH(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
        // Each holder creates its own presenter, set only when binding succeeded.
        GroupInfoListClickPresenter presenter = new GroupInfoListClickPresenter();
        if (binding != null) {
            binding.setClickPresenter(presenter);
        }
    }

    @NotNull
    @Override
    public ViewDataBinding bindViewData(List<ItemViewType> itemViewTypeList, int itemPosition) {
        ItemViewType itemViewType = itemViewTypeList.get(itemPosition);
        // Unlike the sibling holders there is no type check: an item of any other type at this
        // position throws ClassCastException.
        GroupInfoListCloseItemVM groupInfoListCloseItemVM = (GroupInfoListCloseItemVM) itemViewType;
        binding.setGroupInfoListCloseItem(groupInfoListCloseItemVM);

        return binding;
    }


}
