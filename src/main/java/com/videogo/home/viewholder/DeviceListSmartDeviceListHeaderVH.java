/*
 * Binds the header row of the smart-device list, making its title bold and wiring a long press on
 * the title. bindViewData stores the item both as a binding variable and as the title view's tag.
 * The long-click listener set in the constructor reads that tag back to get the group id it passes
 * to the presenter. The listener therefore depends on a bind having happened first.
 */
package com.videogo.home.viewholder;

import android.graphics.Typeface;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.base.baserecyclerview.BaseViewHolder;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.presenter.HomePageClickPresenter;
import com.videogo.home.vewModel.DeviceListSmartDeviceListHeaderVM;
import com.videogo.homepage.BR;
import com.videogo.homepage.R;
import com.videogo.homepage.databinding.HomePageDeviceListSmartDeviceListHeaderBinding;
import com.videogo.stat.HikStat;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DeviceListSmartDeviceListHeaderVH extends BaseViewHolder {
    public final static  int DEVICE_LIST_SMART_DEVICE_LIST_HEADER = R.layout.home_page_device_list_smart_device_list_header;
    public HomePageDeviceListSmartDeviceListHeaderBinding binding;

    /**
     * One presenter per header holder; it receives the long-press callback.
     */
    public final HomePageClickPresenter presenter;

        /**
         * Instantiates a new device list header view holder.
         *
         * @param itemView the item view
         */
        public DeviceListSmartDeviceListHeaderVH(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            presenter = new HomePageClickPresenter();
            // The listener is attached only when binding succeeded.
            if (binding != null) {
                binding.deviceListTitleTv.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Logs a statistics event before handing off to the presenter.
                        HikStat.onEvent(16386);
                        // The tag holds whatever bindViewData stored last; it is cast to the
                        // header model to read its group id.
                        DeviceListSmartDeviceListHeaderVM deviceListSmartDeviceListHeaderVM = (DeviceListSmartDeviceListHeaderVM) getBinding(DeviceListSmartDeviceListHeaderVH.this).deviceListTitleTv.getTag();
                        getPresenter(DeviceListSmartDeviceListHeaderVH.this).onDeviceListAreaHeaderLongClick(v, deviceListSmartDeviceListHeaderVM.getGroupId());
                        // Returning false leaves the long press unconsumed.
                        return false;
                    }
                });
            }
        }

    /**
     * Static accessor used by the anonymous listener to reach this holder's binding.
     */
    public static HomePageDeviceListSmartDeviceListHeaderBinding getBinding(DeviceListSmartDeviceListHeaderVH viewHolder) {
        return viewHolder.binding;
    }

    /**
     * Static accessor used by the anonymous listener to reach this holder's presenter.
     */
    public static HomePageClickPresenter getPresenter(DeviceListSmartDeviceListHeaderVH viewHolder) {
        return viewHolder.presenter;
    }

        @NotNull
        @Override
        public ViewDataBinding bindViewData(List<ItemViewType> itemViewTypeList, int itemPosition) {
            ItemViewType itemViewType = itemViewTypeList.get(itemPosition);
            binding.setVariable(com.videogo.homepage.BR.smartDeviceListHeader, itemViewType);
            // Stored here so the long-click listener can recover the current item.
            binding.deviceListTitleTv.setTag(itemViewType);

            // Applied on each bind, so the title stays bold whatever style a recycled view had.
            Typeface typeface = Typeface.defaultFromStyle(Typeface.BOLD);
            binding.deviceListTitleTv.setTypeface(typeface);

            return binding;
        }

}
