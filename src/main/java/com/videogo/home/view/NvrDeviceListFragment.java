/*
 * Shows the camera channels of one NVR device as a horizontally scrolling grid of small cards that
 * can be reordered by dragging. newInstance stores the device's CameraResourceInfo in the
 * arguments, and onCreate registers on the default EventBus and reads the info back. onCreateView
 * then creates a presenter, refreshItems turns the channel map into sorted view models, and
 * setupRecyclerView attaches them. Afterwards EventBus events rebuild or trim the items and drags
 * reorder them. mItemViewTypes and mResourceInfoList are the shared state these paths change and
 * hand to the presenter.
 */
package com.videogo.home.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.eventbus.homepage.NvrCollectPageEvent;
import com.videogo.home.base.baserecyclerview.BaseRecyclerViewAdapter;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.event.DeviceStatusRefreshEvent;
import com.videogo.home.presenter.NvrCamCollectPresenter;
import com.videogo.home.presenter.OnSortResourceListListener;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.home.vewModel.DeviceListSmallCameraCardVM;
import com.videogo.home.vewModel.NvrDeviceListSmallBottomCardVM;
import com.videogo.home.viewholder.DeviceListSmallCameraCardVH;
import com.videogo.home.widget.HomePageGridLayoutManager;
import com.videogo.home.widget.HomePageResourceListItemDecoration;
import com.videogo.home.widget.NvrCamCollectItemSortHelper;
import com.videogo.homepage.R;
import com.videogo.homepage.databinding.HomePageFragmentNvrDeviceListBinding;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.resources.nvrresources.NvrResourceSortHelper;
import com.videogo.ui.BaseFragment;
import com.videogo.util.CollectionUtil;
import com.videogo.util.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @file NvrDeviceListFragment.java
 * @Description
 * nvr设备列表fragment，点击NVR展开来的 fragment
 */
public class NvrDeviceListFragment extends BaseFragment implements NvrCamCollectItemSortHelper.OnNvrCamCollectItemSortListener, OnSortResourceListListener {

    public static final String TAG = NvrDeviceListFragment.class.getSimpleName(); //日志TAG

    /**
     * Bundle key used both for the fragment arguments and for the saved instance state.
     */
    public static final String CAMERARESOURCEINFO = "cameraResourceInfo";

    public CameraResourceInfo cameraResourceInfo = null;

    // 界面
    public View rootView;
    public Activity activity;

    // 数据model
    // nvr类型
    public List<ItemViewType> mItemViewTypes;
    // 资源类型
    public List<CameraResourceInfo> mResourceInfoList;

    /*********************************** 列表相关 **************************************/
    public BaseRecyclerViewAdapter adapter;

    /**
     * Returns null when given null, so callers must check the result before using the fragment.
     */
    public static NvrDeviceListFragment newInstance(CameraResourceInfo cameraResourceInfo) {
        // cameraResourceInfo为null 则不创建
        if (cameraResourceInfo == null) {
            return null;
        }
        NvrDeviceListFragment partFragment = new NvrDeviceListFragment();

        // 注入参数
        Bundle params = new Bundle();
        params.putSerializable(CAMERARESOURCEINFO, cameraResourceInfo);
        partFragment.setArguments(params);

        return partFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        LogUtil.d(TAG, "onAttach");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects a second registration of the same subscriber, hence the check;
        // onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(NvrDeviceListFragment.this)) {
            EventBus.getDefault().register(NvrDeviceListFragment.this);
        }

        activity = getActivity();

        // Arguments take priority; the copy saved by onSaveInstanceState is read only when there
        // are no arguments.
        Bundle bundle = getArguments();
        if (bundle != null) {
            cameraResourceInfo = (CameraResourceInfo) bundle.getSerializable(CAMERARESOURCEINFO);
        } else {
            if (savedInstanceState != null) {
                cameraResourceInfo = (CameraResourceInfo) savedInstanceState.getSerializable(CAMERARESOURCEINFO);
            }
        }
    }

    public HomePageFragmentNvrDeviceListBinding deviceListBinding;
    public NvrCamCollectPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The binding and root view are kept across view recreation and inflated only when
        // missing, so onCreateView may return a view built earlier.
        if (rootView == null || deviceListBinding == null) {
            deviceListBinding = DataBindingUtil.inflate(inflater, R.layout.home_page_fragment_nvr_device_list, container, false);
            rootView = deviceListBinding.getRoot();
        }

        // A new presenter is made on every onCreateView, and refreshItems depends on it, so it
        // must be set before that call.
        presenter = new NvrCamCollectPresenter();

        // 初始化/刷新 界面
        refreshItems();

        // Runs after refreshItems, so mItemViewTypes is already filled when setupRecyclerView
        // creates the adapter on first use.
        initViews();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The presenter and the EventBus subscription end at onDestroy, not when the view is
        // destroyed, so events can still arrive while no view exists.
        if (presenter != null) {
            presenter.release();
        }

        if (EventBus.getDefault().isRegistered(NvrDeviceListFragment.this)) {
            EventBus.getDefault().unregister(NvrDeviceListFragment.this);
        }
    }

    /**
     * Rebuilds both lists from cameraResourceInfo. The channel infos are copied into a new list,
     * sorted, turned into view models by the presenter, then padded with two bottom placeholders.
     * When cameraResourceInfo is null, the previous mResourceInfoList is reused as it is.
     */
    public final void refreshItems() {
        if (cameraResourceInfo != null) {
            // NVR通道资源列表
            if (CollectionUtil.isEmpty(cameraResourceInfo.getNvrCamInfos())) {
                // A missing or empty channel map gives an empty list rather than null.
                mResourceInfoList = new ArrayList<>();
            } else {
                mResourceInfoList = new ArrayList<>(cameraResourceInfo.getNvrCamInfos().values());
            }
        }

        // 排序处理
        if (!CollectionUtil.isEmpty(mResourceInfoList)) {
            // The sort key is the group id followed by the device serial, so group 5 with serial
            // "ABC" gives "5ABC"; the same NVR gets a different key in each group.
            NvrResourceSortHelper.getInstance().sortNvrInfoGatherList(mResourceInfoList, cameraResourceInfo.getGroupId() + cameraResourceInfo.getDeviceSerial());
        }

        // The presenter's returned list replaces mItemViewTypes, and the placeholders below are
        // appended to it.
        mItemViewTypes = presenter.getNvrCamResouceVMList(mResourceInfoList);

        // 列表底部添加两个占位item
        if (!CollectionUtil.isEmpty(mResourceInfoList)) {
            // Added only when there is at least one channel; two items at 3 each add up to the 6
            // spans given to the layout manager.
            mItemViewTypes.add(new NvrDeviceListSmallBottomCardVM());
            mItemViewTypes.add(new NvrDeviceListSmallBottomCardVM());
        }

        // On the first call from onCreateView the adapter does not exist yet, and
        // setupRecyclerView picks up mItemViewTypes instead; later calls push the new list into
        // the existing adapter.
        if (adapter != null) {
            adapter.resetItems(mItemViewTypes);
        }
    }

    public final void initViews() {
        setupRecyclerView();
    }

    public NvrCamCollectItemSortHelper sortHelper;

    public final void setupRecyclerView() {
        // 配置recyclerView
        LinearLayoutManager gridLayoutManager = new HomePageGridLayoutManager(activity, 6);
        deviceListBinding.deviceListRecyclerView.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // 创建viewType
        NvrItemViewTypeFactoryImpl itemViewTypeFactory = new NvrItemViewTypeFactoryImpl();

        // The adapter survives view recreation, and in that case refreshItems has already given it
        // the current list through resetItems.
        if (adapter == null) {
            adapter = new BaseRecyclerViewAdapter(mItemViewTypes, itemViewTypeFactory);
        }

        // The recycler view is reused across view recreations, so its decoration, touch helper
        // and scroll listener are attached only once.
        boolean firstSetup = deviceListBinding.deviceListRecyclerView.getItemDecorationCount() == 0;
        if (firstSetup) {
            deviceListBinding.deviceListRecyclerView.addItemDecoration(new HomePageResourceListItemDecoration());
        }

        deviceListBinding.deviceListRecyclerView.setAdapter(adapter);

        if (firstSetup) {
            // 设备列表item拖动功能
            sortHelper = new NvrCamCollectItemSortHelper();
            sortHelper.setOnNvrCamCollectItemSortListener(NvrDeviceListFragment.this);
            ItemTouchHelper helper = new ItemTouchHelper(sortHelper);
            helper.attachToRecyclerView(deviceListBinding.deviceListRecyclerView);

            deviceListBinding.deviceListRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // While scrolling, a shared flag in HomePageUtils is set; when scrolling stops
                    // it is cleared, and only the small camera cards now on screen are redrawn.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        HomePageUtils.getInstance().setDeviceListScroll(false);
                        refreshVisibleCameraCards(recyclerView);
                    } else {
                        HomePageUtils.getInstance().setDeviceListScroll(true);
                    }
                }
            });
        }

        // Forces a full rebind, since the adapter may already hold items from an earlier view.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onSort(int fromPos, int toPos) {
        if (adapter != null) {
            adapter.notifyItemMoved(fromPos, toPos);
        }
    }

    @Override
    public void onMoved(RecyclerView.ViewHolder fromViewHolder, int fromPos, RecyclerView.ViewHolder toViewHolder, int toPos) {
        //更新排序数据缓存
        if (presenter != null) {
            // Both lists and the two positions go to the presenter, with this fragment as the
            // OnSortResourceListListener for the result.
            presenter.sortNvrCamResouceVMList(mResourceInfoList, mItemViewTypes, fromPos, toPos, NvrDeviceListFragment.this);
        }
    }

    /**
     * 处理收藏相关业务事件
     *
     * @param homePageEvent 收藏相关事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNvrEvent(NvrCollectPageEvent homePageEvent) {
        // Hide events remove every card with the event's serial and channel number.
        if (TextUtils.equals(homePageEvent.getEventKey(), "key_nvr_camera_hide")) {
            removeCameraCard(homePageEvent.getDeviceSerial(), homePageEvent.getChannelNo());
        }

        if (TextUtils.equals(homePageEvent.getEventKey(), "key_home_page_group_refresh")) {
            // A group refresh applies only when the event's group is the one this NVR belongs to.
            if (cameraResourceInfo != null && cameraResourceInfo.getGroupId() == homePageEvent.getGroupId()) {
                CameraGroupWrapper groupWrapper = CameraGroupHelper.INSTANCE.getCameraGroupById(cameraResourceInfo.getGroupId());
                //如果分组数据没有加载，等待重新刷新
                if (groupWrapper.isLoadResourceInfoList()) {
                    return;
                }
                // The first resource with nvrType 1 and this NVR's serial replaces
                // cameraResourceInfo, and the list is rebuilt from it; if none matches, nothing
                // changes.
                for (CameraResourceInfo resourceInfo: groupWrapper.getCameraResourceInfoList()) {
                    //只刷新当前设备关连通道信息
                    if (resourceInfo.getNvrType() == 1 && TextUtils.equals(resourceInfo.getDeviceSerial(), cameraResourceInfo.getDeviceSerial())) {
                        cameraResourceInfo = resourceInfo;
                        refreshItems();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Status updates for any device arrive here, and refreshCameraCard filters them by serial.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeviceStatusRefreshEvent deviceStatusRefreshEvent) {
        // 通知刷新
        refreshCameraCard(deviceStatusRefreshEvent.deviceSerial);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate only when the fragment has no arguments.
        outState.putSerializable(CAMERARESOURCEINFO, cameraResourceInfo);
    }

    /********************************************真正列表相关**************************************************************/

    /**
     * 移除nvr项
     *
     * @param deviceSerial
     * @param channelNo
     */
    public final void removeCameraCard(String deviceSerial, int channelNo) {
        // Nothing to do before the list and the adapter exist.
        if (mItemViewTypes == null || adapter == null) {
            return;
        }
        // 移除对应通道的卡片
        Iterator<ItemViewType> iterator = mItemViewTypes.iterator();
        // Removing through the iterator avoids ConcurrentModificationException. Every card
        // matching both serial and channel is removed, while the placeholders and
        // mResourceInfoList are left unchanged.
        while (iterator.hasNext()) {
            ItemViewType item = iterator.next();
            if (item instanceof DeviceListSmallCameraCardVM) {
                DeviceListSmallCameraCardVM vm = (DeviceListSmallCameraCardVM) item;
                if (vm.cameraResourceInfo != null && TextUtils.equals(vm.cameraResourceInfo.getDeviceSerial(), deviceSerial) && vm.cameraResourceInfo.getChannelNo() == channelNo) {
                    iterator.remove();
                }
            }
        }
        // A full refresh is used because the positions of the removed cards are not tracked.
        adapter.notifyDataSetChanged();
    }

    /**
     * 刷新可见区域内的摄像头卡片
     */
    public final void refreshVisibleCameraCards(RecyclerView recyclerView) {
        if (adapter == null) {
            return;
        }
        GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        // lastPosition holds the first visible position and totalPosition the last, and the loop
        // covers that range inclusively.
        int lastPosition = gridLayoutManager.findFirstVisibleItemPosition();
        int totalPosition = gridLayoutManager.findLastVisibleItemPosition();
        for (int i = lastPosition; i <= totalPosition; i++) {
            // Only positions whose current holder is a small camera card are refreshed;
            // placeholders and positions with no holder are skipped.
            if (recyclerView.findViewHolderForAdapterPosition(i) instanceof DeviceListSmallCameraCardVH) {
                adapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * 刷新部分数据(通过device_serial 定向刷新)，状态刷新
     */
    public final void refreshCameraCard(String deviceSerial) {
        //fragment不存在不进行刷新操作
        if (presenter == null || !isResumed()) {
            // Skipped when no view was ever created or the fragment is not resumed.
            return;
        }
        // Only this NVR's own serial triggers a redraw, and then all items are rebound.
        if (cameraResourceInfo != null && TextUtils.equals(cameraResourceInfo.getDeviceSerial(), deviceSerial)) {
            adapter.notifyDataSetChanged();
        }
    }

}
