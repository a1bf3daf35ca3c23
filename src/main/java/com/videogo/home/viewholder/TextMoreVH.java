/*
 * Binds a "more" text row in the search results, setting the row's TextMoreVM and a per-holder
 * SearchResourcePresenter on the layout. Items of another type leave the binding unchanged.
 */
package com.videogo.home.viewholder;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.base.baserecyclerview.BaseViewHolder;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.presenter.SearchResourcePresenter;
import com.videogo.home.vewModel.TextMoreVM;
import com.videogo.homepage.R;
import com.videogo.homepage.databinding.HomePageItemTextMoreBinding;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TextMoreVH extends BaseViewHolder {
    public final static int TEXT_MORE_VH = R.layout.home_page_item_text_more;
    public final HomePageItemTextMoreBinding binding;
    public final SearchResourcePresenter presenter;

    public TextMoreVH(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
        // Created once per holder; the layout routes the row's actions to it.
        presenter = new SearchResourcePresenter();
    }

    @NotNull
    @Override
    public ViewDataBinding bindViewData(List<ItemViewType> itemViewTypeList, int itemPosition) {

        ItemViewType itemViewType=itemViewTypeList.get(itemPosition);
        // The presenter is set only together with a matching model.
        if(itemViewType instanceof TextMoreVM){
            binding.setTextMore((TextMoreVM)itemViewType);
            binding.setPresenter(presenter);
        }
        return binding;
    }
}
