/*
 * Binds one search result row, setting its model and a per-holder SearchResourcePresenter on the
 * layout. When the result wraps an AiResourceInfo whose device is not a miniprogram, a card view
 * from AiRNCardViewCatch is placed in the searchCoverFlRn container. The container is emptied on
 * each such bind, and the card view is detached from any earlier parent before being added.
 */
package com.videogo.home.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.ezhybridnativesdk.EZReactCardView;
import com.videogo.home.base.baserecyclerview.BaseViewHolder;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.data.AiRNCardViewCatch;
import com.videogo.home.presenter.SearchResourcePresenter;
import com.videogo.home.vewModel.SearchResourceListItemVM;
import com.videogo.homepage.R;
import com.videogo.homepage.databinding.HomePageItemSearchResourceListBinding;
import com.videogo.model.v3.device.AiResourceInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SearchResourceListItemVH extends BaseViewHolder {

    public final static int SEARCH_RESOURCE_LIST_ITEM_VH = R.layout.home_page_item_search_resource_list;


    public final HomePageItemSearchResourceListBinding binding;
    public final SearchResourcePresenter presenter;
    public final Context context;


    public SearchResourceListItemVH(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);

        // Created once per holder and reattached on every bind.
        presenter = new SearchResourcePresenter();
        context=itemView.getContext();

    }

    @NotNull
    @Override
    public ViewDataBinding bindViewData(List<ItemViewType> itemViewTypeList, int itemPosition) {

        ItemViewType itemViewType=itemViewTypeList.get(itemPosition);
        // Items of any other type are skipped entirely, including the container reset below.
        if(itemViewType instanceof SearchResourceListItemVM){
            SearchResourceListItemVM searchResourceListItemVM=(SearchResourceListItemVM)itemViewType;
            binding.setSearchResourceItem(searchResourceListItemVM);
            binding.setPresenter(presenter);

            Object object=searchResourceListItemVM.getResource();
            // Only AiResourceInfo results get a hosted card; other resource types keep whatever
            // the container held.
            if(object instanceof AiResourceInfo){
                AiResourceInfo aiResourceInfo=(AiResourceInfo)object;
                // Cleared first because holders are recycled and would otherwise show the previous
                // result's card.
                binding.searchCoverFlRn.removeAllViews();
                // A card is added when deviceInfo is null or is not a miniprogram, so a missing
                // deviceInfo still gets one.
                if (!(aiResourceInfo.getDeviceInfo() != null && aiResourceInfo.getDeviceInfo().isMP())) {
                    // Unlike the smart-device card, this passes true as the third argument and
                    // always false for the last.
                    EZReactCardView ezReactCardView = AiRNCardViewCatch.getInstance().reloadSingleRnCardView(context, aiResourceInfo, true,false);
                    // A cached view may still sit in another container, and Android refuses to add
                    // a view that already has a parent.
                    ViewParent viewParent=ezReactCardView.getParent();
                    if(viewParent instanceof ViewGroup){
                        ((ViewGroup)viewParent).removeView(ezReactCardView);
                    }
                    binding.searchCoverFlRn.addView(ezReactCardView);
                }
            }
        }
        return binding;
    }




}
