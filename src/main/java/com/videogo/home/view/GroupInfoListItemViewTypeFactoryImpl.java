/*
 * Maps each group-list item view model to its view type, builds the matching view holder, and
 * gives how many of the grid's 6 columns an item spans. Group items and add items take their width
 * from their own column count, and the close item always spans the full row.
 */
package com.videogo.home.view;

import android.view.View;

import com.videogo.home.base.baserecyclerview.BaseViewHolder;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.base.baseviewmodel.ItemViewTypeFactory;
import com.videogo.home.vewModel.GroupInfoListAddItemVM;
import com.videogo.home.vewModel.GroupInfoListCloseItemVM;
import com.videogo.home.vewModel.GroupInfoListItemVM;
import com.videogo.home.viewholder.GroupInfoListAddItemVH;
import com.videogo.home.viewholder.GroupInfoListCloseItemVH;
import com.videogo.home.viewholder.GroupInfoListItemVH;

public class GroupInfoListItemViewTypeFactoryImpl implements ItemViewTypeFactory {

    @Override
    public int type(ItemViewType viewType) {
        // A model of none of the three kinds gets type 0.
        if (viewType instanceof GroupInfoListItemVM) {
            return GroupInfoListItemVH.HOME_PAGE_GROUP_INFO_LIST_ITEM;
        } else if (viewType instanceof GroupInfoListCloseItemVM) {
            return GroupInfoListCloseItemVH.HOME_PAGE_GROUP_INFO_LIST_CLOSE_ITEM;
        } else if (viewType instanceof GroupInfoListAddItemVM) {
            return GroupInfoListAddItemVH.HOME_PAGE_GROUP_INFO_LIST_ADD_ITEM;
        }
        return 0;
    }

    @Override
    public BaseViewHolder createViewHolder(int viewType, View view) {
        if (viewType == GroupInfoListItemVH.HOME_PAGE_GROUP_INFO_LIST_ITEM) {
            return new GroupInfoListItemVH(view);
        } else if (viewType == GroupInfoListCloseItemVH.HOME_PAGE_GROUP_INFO_LIST_CLOSE_ITEM) {
            return new GroupInfoListCloseItemVH(view);
        } else if (viewType == GroupInfoListAddItemVH.HOME_PAGE_GROUP_INFO_LIST_ADD_ITEM) {
            return new GroupInfoListAddItemVH(view);
        }
        // A view type that is none of the three gets no holder, and null is returned.
        return null;
    }

    @Override
    public int columns(ItemViewType itemViewType) {
        // Asks the item for its type, passing this factory, and then chooses the span from that
        // type.
        int viewType = itemViewType.type(this);
        if (viewType == GroupInfoListItemVH.HOME_PAGE_GROUP_INFO_LIST_ITEM) {
            GroupInfoListItemVM groupInfoListItemVM = (GroupInfoListItemVM) itemViewType;
            // Spans are 6 divided by the item's column count, using integer division: 2 columns
            // gives 3 spans, 3 gives 2, 4 gives 1. A count of 0 gives 3 spans, which also avoids
            // dividing by zero.
            return groupInfoListItemVM.getColumns() != 0 ? (6 / groupInfoListItemVM.getColumns()) : 3;
        } else if (viewType == GroupInfoListCloseItemVH.HOME_PAGE_GROUP_INFO_LIST_CLOSE_ITEM) {
            // The close item fills the whole 6-column row.
            return 6;
        } else if (viewType == GroupInfoListAddItemVH.HOME_PAGE_GROUP_INFO_LIST_ADD_ITEM) {
            GroupInfoListAddItemVM groupInfoListAddItemVM = (GroupInfoListAddItemVM) itemViewType;
            return groupInfoListAddItemVM.getColumns() != 0 ? (6 / groupInfoListAddItemVM.getColumns()) : 3;
        } else {
            // Any other type also takes the full row.
            return 6;
        }
    }
}
