/*
 * Binds one home-page smart-device card in a RecyclerView list, placing a card view from
 * AiRNCardViewCatch inside the layout's homeRnAiCard container. The four-argument bindViewData
 * sets the item on the binding. For a DeviceListSmartDeviceCardVM it then hosts a gathered card
 * when there are several resources, a single card when there is one, and nothing for a lone
 * miniprogram. Every bind first empties the container and detaches the card view from any earlier
 * parent before adding it.
 */
package com.videogo.home.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.videogo.ezhybridnativesdk.EZReactCardView;
import com.videogo.home.base.baserecyclerview.BaseViewHolder;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.data.AiRNCardViewCatch;
import com.videogo.home.presenter.HomePageMiniprogramSmartCardPresenter;
import com.videogo.home.vewModel.DeviceListSmartDeviceCardVM;
import com.videogo.homepage.BR;
import com.videogo.homepage.R;
import com.videogo.homepage.databinding.HomePageDeviceListSmartDeviceCardBinding;
import com.videogo.model.v3.device.AiResourceInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DeviceListSmartDeviceCardVH extends BaseViewHolder {


    /**
     * Layout resource id for this holder's item view.
     */
    public final static int DEVICE_LIST_SMART_DEVICE_CARD = R.layout.home_page_device_list_smart_device_card;
    public final HomePageDeviceListSmartDeviceCardBinding binding;
    public final Context context;

    public DeviceListSmartDeviceCardVH(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);

        // Every card holder gets the same presenter object, so click handling is shared across
        // cards.
        binding.setClickPresenter(HomePageMiniprogramSmartCardPresenter.INSTANCE);
        context = itemView.getContext();
    }

    /**
     * Layouts using the imageUrl attribute call this. A null or empty URL clears the Glide
     * request, so a recycled ImageView does not keep the previous card's image.
     */
    @BindingAdapter(value = "imageUrl")
    public static void loadImageUrl(ImageView imageView, String url) {
        RequestManager glide = Glide.with(imageView.getContext());
        if (TextUtils.isEmpty(url)) {
            glide.clear(imageView);
        } else {
            glide.load(url).into(imageView);
        }
    }


    @Override
    public ViewDataBinding bindViewData(List<ItemViewType> itemViewTypeList, int itemPosition) {
        return null;
    }

    @NotNull
    @Override
    public ViewDataBinding bindViewData(RecyclerView recyclerView, List<ItemViewType> itemViewTypeList, int itemPosition, Object payload) {

        ItemViewType itemViewType = itemViewTypeList.get(itemPosition);
        // The item is set before the type check, so the layout receives it even when it is not a
        // smart-device card model.
        binding.setVariable(com.videogo.homepage.BR.smartDevice, itemViewType);
        if (itemViewType instanceof DeviceListSmartDeviceCardVM) {
            DeviceListSmartDeviceCardVM deviceListSmartDeviceCardVM = (DeviceListSmartDeviceCardVM) itemViewType;

            // More than one resource means a gathered card; with exactly one, index 0 below is
            // that resource.
            boolean isGroup = deviceListSmartDeviceCardVM.aiGatherInfo.getAiResourceInfoList().size() > 1;
            List<AiResourceInfo> gatherInfoAiResourceInfoList = deviceListSmartDeviceCardVM.aiGatherInfo.getAiResourceInfoList();
            AiResourceInfo aiResourceInfo = gatherInfoAiResourceInfoList.get(0);

            // Cleared on every bind because holders are recycled. Because this happens before the
            // branch, a single miniprogram leaves the container empty.
            binding.homeRnAiCard.removeAllViews();
            if (!isGroup && deviceListSmartDeviceCardVM.isMiniprogram()) {
                //单个小程序不用处理布局
            } else {
                EZReactCardView ezReactCardView;
                // Only a Boolean payload of true counts; a null or other payload gives false.
                boolean isScrollView = (payload instanceof Boolean) && ((boolean) payload);
                if (isGroup) {
                    ezReactCardView = AiRNCardViewCatch.getInstance().reloadGatherCardView(context, gatherInfoAiResourceInfoList, isScrollView);
                } else {
                    ezReactCardView = AiRNCardViewCatch.getInstance().reloadSingleRnCardView(context, aiResourceInfo, false, isScrollView);
                }
                // A cached card view may still be attached elsewhere, and Android refuses to add a
                // view that already has a parent.
                ViewParent viewParent = ezReactCardView.getParent();
                if (viewParent instanceof ViewGroup) {
                    ((ViewGroup) viewParent).removeView(ezReactCardView);
                }
                binding.homeRnAiCard.addView(ezReactCardView);
            }

        }
        return binding;
    }


    /**
     * Exposes the container that holds the hosted card view.
     */
    public ViewGroup getViewGroup() {
        return binding.homeRnAiCard;
    }
}
