/*
 * Binds a title text row by setting its TextTitleVM on the layout; items of any other type leave
 * the previously bound model in place.
 */
package com.videogo.home.viewholder;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.base.baserecyclerview.BaseViewHolder;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.vewModel.TextTitleVM;
import com.videogo.homepage.R;
import com.videogo.homepage.databinding.HomePageItemTextTitleBinding;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TextTitleVH extends BaseViewHolder {

    public final static int TEXT_TITLE_VH = R.layout.home_page_item_text_title;


    public final HomePageItemTextTitleBinding binding;

    public TextTitleVH(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);

    }

    @NotNull
    @Override
    public ViewDataBinding bindViewData(List<ItemViewType> itemViewTypeList, int itemPosition) {

        ItemViewType itemViewType=itemViewTypeList.get(itemPosition);
        // This type check is the only guard; the list and position are used as given.
        if(itemViewType instanceof TextTitleVM){
            binding.setTextTitle((TextTitleVM)itemViewType);
        }
        return binding;
    }




}
