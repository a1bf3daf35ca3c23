/*
 * Binds a separator-line row by handing its LineVM to the layout; any other item type leaves the
 * binding unchanged.
 */
package com.videogo.home.viewholder;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.base.baserecyclerview.BaseViewHolder;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.vewModel.LineVM;
import com.videogo.homepage.R;
import com.videogo.homepage.databinding.HomePageItemLineBinding;

import java.util.List;

import javax.annotation.Nonnull;

public class LineVH extends BaseViewHolder {

    public final static int LINE_VH = R.layout.home_page_item_line;


    public final HomePageItemLineBinding binding;

    public LineVH(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);

    }

    @Nonnull
    @Override
    public ViewDataBinding bindViewData(List<ItemViewType> itemViewTypeList, int itemPosition) {
        ItemViewType itemViewType=itemViewTypeList.get(itemPosition);
        if(itemViewType instanceof LineVM){
            // The layout reads all of its display values from this model.
            binding.setLineVM((LineVM)itemViewType);
        }
        return binding;
    }
}
