/*
 * Hosts one advertisement FrameLayout that every instance shares through a static field. The first
 * bind of an advertisement item creates it with the home page activity. Each later bind detaches
 * it from wherever it sits and attaches it to this holder's container, so only the most recently
 * bound holder shows it. clearAdView drops the shared view so that the next bind builds a new one.
 */
package com.videogo.home.viewholder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.videogo.home.base.baserecyclerview.BaseViewHolder;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.home.vewModel.DeviceListAdvertisementVM;
import com.videogo.homepage.R;
import com.videogo.util.CommonUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DeviceListAdvertisementVH extends BaseViewHolder {
    public static final int DEVICE_LIST_ADVERTISEMENT = R.layout.home_page_device_list_advertisement;

    /**
     * Static, so it outlives any single holder and keeps the activity it was created with until
     * clearAdView sets it to null.
     */
    public static FrameLayout adView;

    public final ViewDataBinding binding;

    public final Activity activity;

    public final ViewGroup container;

    public DeviceListAdvertisementVH(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
        activity = HomePageUtils.getHomePageActivity();
        container = (ViewGroup) itemView;
    }

    @NotNull
    @Override
    public ViewDataBinding bindViewData(RecyclerView recyclerView, List<ItemViewType> data, int position, Object tag) {
        ItemViewType itemViewType = data.get(position);
        // Items of any other type leave the container untouched and only return the binding.
        if (itemViewType instanceof DeviceListAdvertisementVM) {
            if (adView == null) {
                adView = new FrameLayout(activity);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                adView.setLayoutParams(params);
                prepareAdView(activity, recyclerView);
            }
            container.removeAllViews();
            // The shared view may still sit in another holder's container. A view that has a
            // parent cannot be added to a second ViewGroup, and addView would throw
            // IllegalStateException.
            removeAdView();
            container.addView(adView);
            container.setPadding(CommonUtils.dip2px(activity, 15.0F), 0, CommonUtils.dip2px(activity, 15.0F), 0);
        }
        return binding;
    }

    /**
     * Detaches the shared view and forgets it, so the next advertisement bind creates a fresh one.
     */
    public static void clearAdView() {
        removeAdView();
        adView = null;
    }

    public static void removeAdView() {
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }

    public final void prepareAdView(Activity activity, ViewGroup group) {

    }

    @Override
    public ViewDataBinding bindViewData(List<ItemViewType> data, int pos) {
        return null;
    }
}
