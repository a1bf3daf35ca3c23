/*
 * Binds one group row of the group info list. It sets the group model on the layout and marks the
 * row's "more" icon as selected when that group is the current one. A per-holder click presenter
 * is set once at construction.
 */
package com.videogo.home.viewholder;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.base.baserecyclerview.BaseViewHolder;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.presenter.GroupInfoListClickPresenter;
import com.videogo.home.vewModel.GroupInfoListItemVM;
import com.videogo.homepage.R;
import com.videogo.homepage.databinding.HomePageGroupInfoListItemBinding;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GroupInfoListItemVH extends BaseViewHolder {

    public final static int HOME_PAGE_GROUP_INFO_LIST_ITEM = R.layout.home_page_group_info_list_item;


    public final HomePageGroupInfoListItemBinding binding;

    public GroupInfoListItemVH(View itemView) {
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
        // Items of any other type are skipped, leaving the previous model and selection state.
        if (itemViewType instanceof GroupInfoListItemVM) {
            GroupInfoListItemVM groupInfoListItemVM = (GroupInfoListItemVM) itemViewType;
            binding.setGroupInfo(groupInfoListItemVM);
            // Set on every bind, so a recycled row does not keep another group's selected state.
            binding.groupMoreIv.setSelected(groupInfoListItemVM.getIsCurrentGroup());
        }
        return binding;
    }


}
