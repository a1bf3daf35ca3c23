/*
 * Holds a spacer row whose layout needs no data, so binding only returns the existing binding
 * object.
 */
package com.videogo.home.viewholder;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.base.baserecyclerview.BaseViewHolder;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.homepage.R;

import java.util.List;

import javax.annotation.Nonnull;

public class MarginVH extends BaseViewHolder {
    public final static  int HOME_PAGE_MARGIN_VH = R.layout.home_page_margin_vh;

    /**
     * Kept as the generic binding type because no variables are ever set on it.
     */
    public final ViewDataBinding binding;

    public MarginVH(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
    }


    @Nonnull
    @Override
    public ViewDataBinding bindViewData(List<ItemViewType> itemViewTypeList, int itemPosition) {
        // Nothing depends on the item, so the list and position are ignored.
        return binding;
    }
}
