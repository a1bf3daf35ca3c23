/*
 * Links result view models to view-holder type ids, and those ids to holders. type() checks four
 * view-model classes with instanceof. createViewHolder checks the matching ids in the same order.
 * An unknown view model gives 0 and an unknown id gives null. columns reports MAX_COLUMNS for
 * every item.
 */
package com.videogo.home.view;

import android.view.View;

import com.videogo.home.base.baserecyclerview.BaseViewHolder;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.base.baseviewmodel.ItemViewTypeFactory;
import com.videogo.home.vewModel.LineVM;
import com.videogo.home.vewModel.SearchResourceListItemVM;
import com.videogo.home.vewModel.TextMoreVM;
import com.videogo.home.vewModel.TextTitleVM;
import com.videogo.home.viewholder.LineVH;
import com.videogo.home.viewholder.SearchResourceListItemVH;
import com.videogo.home.viewholder.TextMoreVH;
import com.videogo.home.viewholder.TextTitleVH;

/**
 *
 * 搜索资源列表的ViewHolder工厂, 根据ViewModel的类型(如{@link SearchResourceListItemVM})创建对应的ViewHolder(如{@link SearchResourceListItemVH})
 *
 */
public class SearchResourceListItemViewTypeFactoryImpl implements ItemViewTypeFactory {

    /**
     * The same width is returned for every item type.
     */
    public static final int MAX_COLUMNS = 6;

    @Override
    public BaseViewHolder createViewHolder(int type, View itemView) {
        // The first matching id wins, so the order of the checks decides the result if two holder
        // constants are equal.
        if (type == TextTitleVH.TEXT_TITLE_VH) {
            return new TextTitleVH(itemView);
        } else if (type == SearchResourceListItemVH.SEARCH_RESOURCE_LIST_ITEM_VH) {
            return new SearchResourceListItemVH(itemView);
        } else if(type == LineVH.LINE_VH) {
            return new LineVH(itemView);
        }
        else if(type == TextMoreVH.TEXT_MORE_VH){
            return new TextMoreVH(itemView);
        }

        return null;
    }

    @Override
    public int type(ItemViewType type) {
        // Because instanceof is used, subclasses map to their parent's type. A null argument
        // matches none of the checks.
        if (type instanceof TextTitleVM) {
            return TextTitleVH.TEXT_TITLE_VH;
        } else if (type instanceof SearchResourceListItemVM) {
            return SearchResourceListItemVH.SEARCH_RESOURCE_LIST_ITEM_VH;
        } else if(type instanceof LineVM) {
            return LineVH.LINE_VH;
        }
        else if(type instanceof TextMoreVM){
            return TextMoreVH.TEXT_MORE_VH;
        }

        // Any other view model, including null, gets 0.
        return 0;
    }

    @Override
    public int columns(ItemViewType itemViewType) {
        return MAX_COLUMNS;
    }
}
