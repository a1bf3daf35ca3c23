/*
 * Binds the header row of a camera group in the home device list and switches that group's video
 * mode when asked through EventBus. Registration follows window attachment, so only headers
 * currently on screen receive CardModeChangeEvent. bindViewData stores the row's model as a tag on
 * headerCl, and the long-press handler reads that tag to find the group id.
 */
package com.videogo.home.viewholder;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.eventbus.homepage.CardModeChangeEvent;
import com.videogo.home.base.baserecyclerview.BaseViewHolder;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.presenter.HomePageClickPresenter;
import com.videogo.home.vewModel.DeviceListCameraListHeaderVM;
import com.videogo.homepage.BR;
import com.videogo.homepage.R;
import com.videogo.homepage.databinding.HomePageDeviceListCameraListHeaderBinding;
import com.videogo.stat.HikStat;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class DeviceListCameraListHeaderVH extends BaseViewHolder {
    public static final int DEVICE_LIST_CAMERA_LIST_HEADER = R.layout.home_page_device_list_camera_list_header;
    public final HomePageDeviceListCameraListHeaderBinding binding;
    public final HomePageClickPresenter clickPresenter;

    public DeviceListCameraListHeaderVH(View itemView) {
        super(itemView);
        // A header registers when it is attached and unregisters when it is detached. The
        // isRegistered checks prevent a second register call, which EventBus rejects with an
        // exception, and skip unregistering a holder that is not registered.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!EventBus.getDefault().isRegistered(DeviceListCameraListHeaderVH.this)) {
                    EventBus.getDefault().register(DeviceListCameraListHeaderVH.this);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (EventBus.getDefault().isRegistered(DeviceListCameraListHeaderVH.this)) {
                    EventBus.getDefault().unregister(DeviceListCameraListHeaderVH.this);
                }
            }
        });
        binding = DataBindingUtil.bind(itemView);
        clickPresenter = new HomePageClickPresenter();
        if (binding != null) {
            binding.headerCl.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    HikStat.onEvent(16386);
                    // The tag read here is the model that bindViewData last stored, so the long
                    // press targets the group currently shown in this row.
                    DeviceListCameraListHeaderVM groupName = (DeviceListCameraListHeaderVM) binding.headerCl.getTag();
                    clickPresenter.onDeviceListAreaHeaderLongClick(view, groupName.getGroupId());
                    // Returning false leaves the long press unconsumed, so other handling of it
                    // can still run.
                    return false;
                }
            });
        }
    }

    @NotNull
    @Override
    public ViewDataBinding bindViewData(List<ItemViewType> data, int position) {
        final ItemViewType itemViewType = data.get(position);
        binding.setVariable(BR.cameraListHeader, itemViewType);
        binding.setPresenter(clickPresenter);
        // The mode button carries the whole item list as its tag, while headerCl carries only this
        // row's model.
        binding.changeDeviceListModeBtn.setTag(data);
        binding.headerCl.setTag(itemViewType);
        binding.deviceListTitleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The stat event fires only when this group holds more than one camera. Any Throwable
        // raised here is printed and swallowed so that the bind still returns the binding.
        try {
            if (itemViewType instanceof DeviceListCameraListHeaderVM) {
                if (((DeviceListCameraListHeaderVM) itemViewType).getCameraNum() > 1) {
                    HikStat.onEvent(16390);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return binding;
    }

    /**
     * Runs on the main thread. Every attached header receives each event, but only one whose key
     * is "key_mode_change" and whose group id equals this header's group id switches the mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CardModeChangeEvent event) {
        if (TextUtils.equals(event.getKey(), "key_mode_change")) {
            if (binding == null) {
                return;
            }
            if (event.getGroupId() == binding.getCameraListHeader().getGroupId()) {
                clickPresenter.onHomeVideoModelClick(binding.getCameraListHeader());
            }
        }
    }
}
