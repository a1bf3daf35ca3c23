/*
 * Shows one camera group's resources as cards in a horizontal six-span grid, with drag to reorder
 * and drag to gather one card into another. Loads are requested through fetchDeviceList, which
 * asks HomePagePresenter.getDeviceListByGroup to fill homePageDeviceListVM.deviceList; the
 * presenter then calls back getDeviceListByGroupSuccess to redraw. Lifecycle callbacks, a
 * connectivity receiver and EventBus subscribers all trigger loads. While the fragment is not
 * resumed they only set needsReload, which onResume consumes. EventBus is registered in onCreate
 * and unregistered in onDestroy. The network receiver is registered in each onCreateView and
 * unregistered in onDestroyView, and presenters and statusVM are rebuilt on each onCreateView.
 */
package com.videogo.home.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.data.configuration.GrayConfigRepository;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.eventbus.homepage.CardModeChangeEvent;
import com.videogo.eventbus.reactnative.RefreshMainPageAdEvent;
import com.videogo.eventbus.videogoevent.DeviceShareCancelEvent;
import com.videogo.eventbus.videogoevent.DeviceStatusChangedEvent;
import com.videogo.home.base.baserecyclerview.BaseRecyclerViewAdapter;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.data.HomePageDataUtils;
import com.videogo.home.event.AppBarExpandedEvent;
import com.videogo.home.event.CameraListSchemaEvent;
import com.videogo.home.event.ClickViewMoreVMEvent;
import com.videogo.home.event.DeviceStatusRefreshEvent;
import com.videogo.home.event.OnDeviceListFragmentRefresh;
import com.videogo.home.event.OnPageSelectedEvent;
import com.videogo.home.event.ShowTipEvent;
import com.videogo.home.presenter.GetDeviceListByGroupInterface;
import com.videogo.home.presenter.HomePageClickPresenter;
import com.videogo.home.presenter.HomePageGetGroupListPresenter;
import com.videogo.home.presenter.HomePageNoDeviceAdPresenter;
import com.videogo.home.presenter.HomePagePresenter;
import com.videogo.home.presenter.OnChangeCameraListSchemaListener;
import com.videogo.home.presenter.OnClickViewMoreListener;
import com.videogo.home.presenter.OnSortResourceListListener;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.home.vewModel.DeviceListAdvertisementVM;
import com.videogo.home.vewModel.DeviceListCameraCardVM;
import com.videogo.home.vewModel.DeviceListSmallCameraCardVM;
import com.videogo.home.vewModel.HomePageDeviceListVM;
import com.videogo.home.vewModel.HomePageDevieListStatusVM;
import com.videogo.home.viewholder.DeviceListCameraCardVH;
import com.videogo.home.viewholder.DeviceListSmallCameraCardVH;
import com.videogo.home.viewholder.DeviceListSmartDeviceCardVH;
import com.videogo.home.widget.HomePageDeviceSortHelper;
import com.videogo.home.widget.HomePageGridLayoutManager;
import com.videogo.home.widget.HomePageResourceListItemDecoration;
import com.videogo.homepage.R;
import com.videogo.homepage.databinding.HomePageFragmentDeviceListBinding;
import com.videogo.model.v3.configuration.GrayConfigInfo;
import com.videogo.model.v3.configuration.GrayConfigType;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseFragment;
import com.videogo.util.CollectionUtil;
import com.videogo.util.LogUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.util.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：设备列表Fragment
 */
public class DeviceListFragment extends BaseFragment implements HomePageDeviceSortHelper.HomePageDeviceListSortListener, GetDeviceListByGroupInterface, OnClickViewMoreListener, OnChangeCameraListSchemaListener, OnSortResourceListListener {


    public static final String TAG = DeviceListFragment.class.getSimpleName();
    /**
     * Key under which the group id is kept, both in the arguments bundle and in saved instance
     * state.
     */
    public static final String GROUP_ID = "groupId";
    public Activity activity;
    public View rootView;
    public BaseRecyclerViewAdapter adapter;
    public HomePageFragmentDeviceListBinding deviceListBinding;
    public HomePageDeviceListVM homePageDeviceListVM;
    public HomePageClickPresenter clickPresenter;
    public HomePagePresenter homePagePresenter;
    public HomePageGetGroupListPresenter groupListPresenter;
    public HomePageGridLayoutManager layoutManager;
    public HomePageDevieListStatusVM statusVM;
    public HomePageDeviceSortHelper sortHelper;
    /**
     * A value of 0 means no group: loadInitialData and fetchDeviceList do nothing while it is 0.
     */
    public int groupId;
    /**
     * Set from onSelectedChanged. While true, getDeviceListByGroupSuccess skips its full rebind so
     * a card being moved is not redrawn under the finger.
     */
    public volatile boolean isDragging = false;
    /**
     * True only while onGether runs, so it holds off only a success callback that arrives during
     * that call.
     */
    public volatile boolean isGathering = false;

    /**
     * Starts true so the first onResume loads. Events that arrive while the fragment is not
     * resumed set it again, and fetchDeviceList clears it whenever it actually issues a load.
     */
    public boolean needsReload = true;
    /**
     * Wall-clock milliseconds of the last issued load, used by fetchDeviceList's 2000 ms throttle.
     */
    public long lastFetchTime = 0;
    /**
     * Separate 2000 ms throttle that applies only to remote OnDeviceListFragmentRefresh events.
     */
    public long lastRemoteRefreshTime = 0;
    public BroadcastReceiver networkReceiver;

    /**
     * The id goes into the arguments so onCreate can read it back, including after the system
     * recreates the fragment.
     */
    public static DeviceListFragment newInstance(int groupId) {
        DeviceListFragment fragment = new DeviceListFragment();
        Bundle args = new Bundle();
        args.putInt(GROUP_ID, groupId);
        fragment.setArguments(args);
        LogUtil.d(TAG, "-----------newInstance-----groupId------" + groupId);
        return fragment;
    }

    @Override
    public void onClickViewMore() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onChangeCameraListSchema() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            LogUtil.d(TAG, groupId + " onChangeCameraListSchema notifyDataSetChanged");
        }
        if (deviceListBinding != null) {
            deviceListBinding.deviceListRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onSort(int fromPosition, int toPosition) {
        if (adapter != null) {
            adapter.notifyItemMoved(fromPosition, toPosition);
        }
    }

    @Override
    public void onGether(RecyclerView.ViewHolder absorbHolder, RecyclerView.ViewHolder droppedHolder) {
        if (adapter != null) {
            isGathering = true;
            int size = homePageDeviceListVM.deviceList.size();
            int position = homePagePresenter.gatherAiDevice(homePageDeviceListVM.deviceList, groupId, absorbHolder, droppedHolder);
            // Compares against the size taken before the presenter ran, so the removal is only
            // notified when an entry really went away.
            if (homePageDeviceListVM.deviceList.size() < size) {
                adapter.notifyItemRemoved(absorbHolder.getLayoutPosition());
            }
            // Steps back up to three slots from the returned position, never going below 0 for
            // non-negative input. For example, position 5 gives count 2, and with 10 items rows 2
            // to 9 are rebound. Position 2 gives 0, and position 1 gives 0.
            int count;
            if (position > 2) {
                count = position - 3;
            } else if (position > 1) {
                count = position - 2;
            } else if (position > 0) {
                count = position - 1;
            } else {
                count = position;
            }
            adapter.notifyItemRangeChanged(count, homePageDeviceListVM.deviceList.size() - count);
            // After 10 ms the absorbed view gets its alpha, scale and translation reset. A view
            // left transformed by the drag animation would otherwise stay faded or shifted when it
            // is reused.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    View itemView = absorbHolder.itemView;
                    if (itemView != null) {
                        absorbHolder.itemView.setAlpha(1.0f);
                        absorbHolder.itemView.setScaleX(1.0f);
                        absorbHolder.itemView.setScaleY(1.0f);
                        absorbHolder.itemView.setTranslationX(0.0f);
                        absorbHolder.itemView.setTranslationY(0.0f);
                    }
                }
            }, 10);
            isGathering = false;
        }
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        if (adapter != null) {
            homePagePresenter.sortDeviceList(homePageDeviceListVM.deviceList, groupId, fromPosition, toPosition, this);
        }
    }

    /**
     * Acts only on a real change. The new id is stored in the arguments, and the remote flag makes
     * the load skip the 2000 ms throttle.
     */
    public void setGroupId(int groupId) {
        if (this.groupId != groupId) {
            storeGroupId(groupId);
            LogUtil.d(TAG, "setGroupId getDeviceListByGroup " + groupId);
            fetchDeviceList(true);
        }
    }

    @Override
    public void getDeviceListByGroupSuccess() {
        updateEmptyTip();
        if (adapter != null && !isDragging && !isGathering) {
            adapter.notifyDataSetChanged();
            LogUtil.d(TAG, groupId + " getDeviceListByGroupSuccess notifyDataSetChanged");
        }
    }

    /**
     * Valid only after onCreateView has inflated the binding.
     */
    public final RecyclerView getRecyclerView() {
        return deviceListBinding.deviceListRecyclerView;
    }

    /**
     * Sets the version tip on the empty layout only when the group's resources are not empty. It
     * leaves the text untouched when the VM, binding or group is missing.
     */
    public final void updateEmptyTip() {
        if (null == statusVM || deviceListBinding == null)
            return;

        CameraGroupWrapper group = CameraGroupHelper.INSTANCE.getCameraGroupById(groupId);
        if (group == null) {
            return;
        }

        if (!HomePageDataUtils.getInstance().isEmptyResources(group)) {
            deviceListBinding.emptyLayout.emptyTv.setText(R.string.device_list_empty_version_tip);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {}

    /**
     * Flags only full-size camera card VMs. Small cards and other item types keep their state.
     * Requires the adapter to exist.
     */
    public final void setAllCardsDrag(boolean isDraging) {
        List<ItemViewType> list = adapter.getData();
        for (ItemViewType itemViewType : list) {
            if (itemViewType instanceof DeviceListCameraCardVM) {
                ((DeviceListCameraCardVM) itemViewType).setActionStateDrag(isDraging);
            }
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        switch (actionState) {
            case ItemTouchHelper.ACTION_STATE_IDLE:
                isDragging = false;
                // Notifying the adapter while the list computes its layout throws in RecyclerView,
                // so in that case the update is posted to run afterwards. The true payload lets
                // the holder do a partial rebind.
                if (deviceListBinding.deviceListRecyclerView.isComputingLayout()) {
                    deviceListBinding.deviceListRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyItemChanged(viewHolder.getLayoutPosition(), true);
                        }
                    });
                } else {
                    adapter.notifyItemChanged(viewHolder.getLayoutPosition(), true);
                }
                break;
            case ItemTouchHelper.ACTION_STATE_DRAG:
                isDragging = true;
                if ((viewHolder instanceof DeviceListCameraCardVH) ||
                        viewHolder instanceof DeviceListSmallCameraCardVH
                ) {
                    HikStat.onEvent(16384);
                }
                if ((viewHolder instanceof DeviceListSmartDeviceCardVH)) {
                    HikStat.onEvent(16385);
                }
                break;
            default:
                isDragging = false;
                break;
        }

        // Reads the locally cached CLOUD_SERVICE_B config. A missing config or a switch value of 0
        // skips this whole block.
        final GrayConfigInfo grayConfigInfo = GrayConfigRepository.getGrayConfig(GrayConfigType.CLOUD_SERVICE_B).local();
        if (grayConfigInfo != null && grayConfigInfo.getSwitchStatusInt() != 0) {
            // Only a full-size camera card drag hides cloud B and marks every camera card as
            // dragging. Going back to idle restores both.
            if (viewHolder instanceof DeviceListCameraCardVH) {
                switch (actionState) {
                    case ItemTouchHelper.ACTION_STATE_IDLE:
                        CameraGroupHelper.INSTANCE.setShowCameraCloudB(true);
                        setAllCardsDrag(false);
                        break;
                    case ItemTouchHelper.ACTION_STATE_DRAG:
                        CameraGroupHelper.INSTANCE.setShowCameraCloudB(false);
                        setAllCardsDrag(true);
                        break;
                }
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        prepareViews();
    }

    public final void prepareViews() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        LogUtil.d(TAG, "-----------onAttach-----groupId---- " + groupId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        activity = getActivity();
        // Arguments take priority over saved state. With neither, groupId keeps its default of 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            groupId = bundle.getInt(GROUP_ID, 0);
        } else if (savedInstanceState != null) {
            groupId = savedInstanceState.getInt(GROUP_ID);
        }

        LogUtil.d(TAG, "-----------onCreate-----groupId---- " + groupId);
    }

    //确认键：列表加载出错时重新刷新分组
    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == KeyEvent.KEYCODE_DPAD_CENTER
        ) {
            LogUtil.d(TAG, "enter--->" + keyCode);
            // Retries the group load only when the error state is showing. Every key still goes on
            // to the base class.
            if (statusVM.getIsShowError()) {
                groupListPresenter.refreshCameraGroup(false, groupId, statusVM);
            }
        }
        super.onKeyDown(keyCode, event);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // The inflated binding and the list VM bound to its adapter are kept across view
        // recreation. The other VM and presenters below are rebuilt on every call, while
        // groupListPresenter comes from a shared getInstance.
        if (rootView == null || deviceListBinding == null) {
            deviceListBinding = DataBindingUtil.inflate(inflater, R.layout.home_page_fragment_device_list, container, false);
            rootView = deviceListBinding.getRoot();
        }

        if (homePageDeviceListVM == null) {
            homePageDeviceListVM = new HomePageDeviceListVM();
        }
        // A new status VM and new presenters are bound on every view creation. Anything that reads
        // these fields therefore sees the latest instances.
        statusVM = new HomePageDevieListStatusVM();
        clickPresenter = new HomePageClickPresenter();
        homePagePresenter = new HomePagePresenter();
        groupListPresenter = HomePageGetGroupListPresenter.getInstance();

        deviceListBinding.setStatus(statusVM);
        deviceListBinding.setClickPresenter(clickPresenter);
        deviceListBinding.setCameraListHeader(homePageDeviceListVM.deviceListCameraListHeaderVM);

        // The load is requested before initHeader creates the adapter on first creation.
        // getDeviceListByGroupSuccess tolerates a null adapter for that reason.
        loadInitialData();

        initHeader();

        // Paired with the unregister in onDestroyView, so each created view registers exactly one
        // receiver.
        registerNetworkReceiver();

        LogUtil.d(TAG, "-----------onCreateView-----groupId---- " + groupId);
        return rootView;
    }

    /**
     * Besides setting up the list, it tags the mode button with the device list and the header
     * container with the header VM, so code holding those views can reach them through getTag.
     */
    public final void initHeader() {
        initRecyclerView();
        deviceListBinding.headerLayout.changeDeviceListModeBtn.setTag(homePageDeviceListVM.deviceList);

        Utils.setChildrenDrawingOrderEnabled(deviceListBinding.headerLayout.headerCl, true);
        deviceListBinding.headerLayout.headerCl.setTag(homePageDeviceListVM.deviceListCameraListHeaderVM);
        deviceListBinding.headerLayout.deviceListTitleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The stat and the header refresh run only when the group has more than one camera.
        if (homePageDeviceListVM.deviceListCameraListHeaderVM.getCameraNum() > 1) {
            HikStat.onEvent(16390);
            homePageDeviceListVM.deviceListCameraListHeaderVM.notifyPropertyChanged();
        }
    }

    public final void initRecyclerView() {

        // The list widget is kept across view recreation, and with it this layout manager, which
        // the sort helper below keeps from its first drag.
        boolean firstInit = adapter == null;
        if (firstInit) {
            // Six spans laid out horizontally, with columns filled before the list scrolls
            // sideways.
            layoutManager = new HomePageGridLayoutManager(activity, 6);
            deviceListBinding.deviceListRecyclerView.setLayoutManager(layoutManager);

            layoutManager.setOrientation(RecyclerView.HORIZONTAL);

            ItemViewTypeFactoryImpl itemViewTypeFactory = new ItemViewTypeFactoryImpl();
            adapter = new BaseRecyclerViewAdapter(deviceListBinding.deviceListRecyclerView, homePageDeviceListVM.deviceList, itemViewTypeFactory);
            // Stable ids let the adapter keep holders matched to items across the notifyItemMoved
            // and notifyItemRangeChanged calls made during sorting and gathering.
            adapter.setHasStableIds(true);
            deviceListBinding.deviceListRecyclerView.addItemDecoration(new HomePageResourceListItemDecoration());
        }
        // Set on every call, including when the adapter is reused, so the list widget always
        // points at the kept adapter.
        deviceListBinding.deviceListRecyclerView.setAdapter(adapter);
        if (firstInit) {
            // The sort helper works on the same list instance the adapter shows. Moves made by
            // dragging are therefore reflected directly in what is displayed.
            sortHelper = new HomePageDeviceSortHelper(homePageDeviceListVM.deviceList);
            sortHelper.setHomePageDeviceListSortListener(this);
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(sortHelper);
            itemTouchHelper.attachToRecyclerView(deviceListBinding.deviceListRecyclerView);

            deviceListBinding.deviceListRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Publishes a shared flag that is true whenever the list is dragging or
                    // settling, and false only when it is idle.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        HomePageUtils.getInstance().setDeviceListScroll(false);
                    } else {
                        HomePageUtils.getInstance().setDeviceListScroll(true);
                    }
                }
            });
        }
        deviceListBinding.deviceListRecyclerView.setCanFocusOutVertical(true);

    }

    public final void loadInitialData() {
        // Goes through the throttled path, so a load made less than 2000 ms ago while the list is
        // shown suppresses this one.
        if (groupId != 0) {
            LogUtil.d(TAG, "initData getDeviceListByGroup " + groupId);
            reloadDeviceList();
        }
    }

    /**
     * True when a reload was deferred, or when the list is not shown although the presenter says
     * the VM has resources. Missing VMs or presenter count as no reason beyond needsReload.
     */
    public final boolean shouldReloadOnResume() {
        boolean result = needsReload;
        if (!result) {
            if (statusVM != null && homePagePresenter != null && homePageDeviceListVM != null) {
                if (!statusVM.getIsShowList()) {
                    if (homePagePresenter.isHasResource(homePageDeviceListVM)) {
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    public final void fetchDeviceList(boolean isNeedRemote) {
        // Does nothing before onCreateView has built the presenter and VMs, or for group 0.
        if (homePagePresenter == null || homePageDeviceListVM == null || statusVM == null || groupId == 0) {
            return;
        }
        // A load is issued if it is forced, if more than 2000 ms have passed, or if the list is
        // not shown. For example, with the list shown, a call at t=1000 loads; a call at t=2500 is
        // skipped (1500 ≤ 2000); a call at t=3100 loads. The forced flag is not passed on to the
        // presenter.
        if (isNeedRemote || System.currentTimeMillis() - lastFetchTime > 2000 || !statusVM.getIsShowList()) {
            lastFetchTime = System.currentTimeMillis();
            needsReload = false;
            homePagePresenter.getDeviceListByGroup(groupId, homePageDeviceListVM, statusVM, this);
        }
    }

    public final void reloadDeviceList() {
        fetchDeviceList(false);
    }

    /**
     * Writing the id into the existing arguments means a recreated fragment comes back with the
     * new group, not the one given to newInstance.
     */
    public final void storeGroupId(int groupId) {
        this.groupId = groupId;
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.putInt(GROUP_ID, groupId);
        }
    }

    public final void registerNetworkReceiver() {
        // Refreshes the group on a connectivity change, but only if it is still loading cameras,
        // its resource list has not loaded, the fragment is resumed and the network is up.
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action) &&
                        groupListPresenter != null && statusVM != null) {
                    CameraGroupWrapper cameraGroupWrapper = CameraGroupHelper.INSTANCE.getCameraGroupById(groupId);
                    if (cameraGroupWrapper != null && cameraGroupWrapper.isLoadingCameras() && !cameraGroupWrapper.isLoadResourceInfoList() && isResumed() && NetworkUtil.isNetworkAvailable(activity)) {
                        // This local hides the field. The status VM is handed over only when the
                        // list is not showing, and null is passed otherwise.
                        HomePageDevieListStatusVM statusVM = null;
                        if (!DeviceListFragment.this.statusVM.getIsShowList()) {
                            statusVM = DeviceListFragment.this.statusVM;
                        }
                        groupListPresenter.refreshCameraGroup(false, groupId, statusVM);
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        activity.registerReceiver(networkReceiver, intentFilter);
    }

    @Override
    public void onResume() {
        super.onResume();

        LogUtil.d(TAG, "-----------onResume-----groupId------" + groupId);

        // Same refresh rule as the network receiver, except there is no resumed check since this
        // is onResume. The status VM is again passed only when the list is hidden.
        if (groupListPresenter != null && statusVM != null) {
            CameraGroupWrapper cameraGroupWrapper = CameraGroupHelper.INSTANCE.getCameraGroupById(groupId);
            // 根据分组数据的加载状态决定是否刷新分组
            if (cameraGroupWrapper != null && cameraGroupWrapper.isLoadingCameras() && !cameraGroupWrapper.isLoadResourceInfoList() && NetworkUtil.isNetworkAvailable(activity)) {
                HomePageDevieListStatusVM statusVM = null;
                if (!this.statusVM.getIsShowList()) {
                    statusVM = this.statusVM;
                }
                groupListPresenter.refreshCameraGroup(false, groupId, statusVM);
            }
        }

        // When a single card was marked for refresh, it is rebuilt from local data and the flag is
        // reset. The reset happens even if no matching card was found here.
        if (CameraGroupHelper.INSTANCE.isNeedToRefreshCurrentCardByLocal()) {
            ItemViewType itemViewType = homePagePresenter.getItemViewType(homePageDeviceListVM, CameraGroupHelper.INSTANCE.getCurrentResourceId());
            if (itemViewType != null) {
                if (itemViewType instanceof DeviceListCameraCardVM) {
                    updateCameraCard(itemViewType);
                }
                if (itemViewType instanceof DeviceListSmallCameraCardVM) {
                    updateSmallCameraCard(itemViewType);
                }
            }
            CameraGroupHelper.INSTANCE.resetCardRefreshFlag();
            LogUtil.d(TAG, "onResume card groupId:" + groupId);
        }

        // Runs last, after the card update. The reload goes through the throttle in
        // fetchDeviceList.
        if (shouldReloadOnResume()) {
            LogUtil.d(TAG, "onResume getDeviceListByGroup " + groupId);
            reloadDeviceList();
        }
    }

    /**
     * Returns true whenever the card belongs to this group, even if no local camera was found and
     * nothing was redrawn. It returns false for another type or group.
     */
    public final boolean updateCameraCard(ItemViewType itemViewType) {
        LogUtil.d(TAG, "-----------updateCameraCard-----groupId------" + groupId);
        if (itemViewType instanceof DeviceListCameraCardVM) {
            DeviceListCameraCardVM deviceListCameraCardVM = (DeviceListCameraCardVM) itemViewType;
            CameraResourceInfo cameraResourceInfo = deviceListCameraCardVM.cameraResourceInfo;
            if (cameraResourceInfo != null && cameraResourceInfo.getGroupId() == groupId) {
                int position = homePageDeviceListVM.deviceList.indexOf(itemViewType);
                CameraInfo cameraInfo = CameraRepository.getCamera(cameraResourceInfo.getDeviceSerial(),
                        cameraResourceInfo.getChannelNo()).local();
                DeviceInfo deviceInfo = DeviceRepository.getDevice(cameraResourceInfo.getDeviceSerial(),
                        DeviceDataSource.ALL_FILTER).local();
                if (cameraInfo != null) {
                    // The helper receives the device and camera before the VM is rebuilt from the
                    // same local records.
                    CameraGroupHelper.INSTANCE.setDeviceInfo(deviceInfo);
                    CameraGroupHelper.INSTANCE.setCameraInfo(cameraInfo);
                    deviceListCameraCardVM.toDeviceListCameraCardVM(cameraResourceInfo, cameraInfo, deviceInfo);
                    LogUtil.d("CloudCard", groupId + " updateCameraCard");
                    adapter.notifyItemChanged(position);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Mirrors updateCameraCard for the small card VM. The same return rule applies, and the same
     * local lookups are used.
     */
    public final boolean updateSmallCameraCard(ItemViewType itemViewType) {
        LogUtil.d(TAG, "-----------updateSmallCameraCard-----groupId------" + groupId);
        if (itemViewType instanceof DeviceListSmallCameraCardVM) {
            DeviceListSmallCameraCardVM deviceListSmallCameraCardVM = (DeviceListSmallCameraCardVM) itemViewType;
            CameraResourceInfo cameraResourceInfo = deviceListSmallCameraCardVM.cameraResourceInfo;
            if (cameraResourceInfo != null && cameraResourceInfo.getGroupId() == groupId) {
                int position = homePageDeviceListVM.deviceList.indexOf(itemViewType);
                CameraInfo cameraInfo = CameraRepository.getCamera(cameraResourceInfo.getDeviceSerial(),
                        cameraResourceInfo.getChannelNo()).local();
                DeviceInfo deviceInfo = DeviceRepository.getDevice(cameraResourceInfo.getDeviceSerial(),
                        DeviceDataSource.ALL_FILTER).local();
                if (cameraInfo != null) {
                    CameraGroupHelper.INSTANCE.setDeviceInfo(deviceInfo);
                    CameraGroupHelper.INSTANCE.setCameraInfo(cameraInfo);
                    deviceListSmallCameraCardVM.toDeviceListSmallCameraCardVM(cameraResourceInfo, cameraInfo, deviceInfo);
                    adapter.notifyItemChanged(position);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        int outStateGroupId = outState.getInt(GROUP_ID);
        LogUtil.d(TAG, "onSaveInstanceState : GROUP_ID: " + outStateGroupId);
        if (outStateGroupId != groupId) {
            outState.putInt(GROUP_ID, groupId);
        }
    }

    @Override
    public void onDestroyView() {

        // The receiver registered in onCreateView is removed before the view goes away. Events
        // keep arriving through EventBus until onDestroy.
        if (activity != null && networkReceiver != null) {
            activity.unregisterReceiver(networkReceiver);
        }

        // Clears the no-device ad held by the shared presenter instance.
        HomePageNoDeviceAdPresenter.getInstance().removeNoDeviceAd();
        super.onDestroyView();

        LogUtil.d(TAG, "-----------onDestroyView-----groupId---- " + groupId);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register in onCreate. The group list presenter released
        // here is the shared getInstance object.
        EventBus.getDefault().unregister(this);
        if (homePagePresenter != null) {
            homePagePresenter.release();
        }
        if (groupListPresenter != null) {
            groupListPresenter.release();
        }

        LogUtil.d(TAG, "-----------onDestroy-----groupId---- " + groupId);
    }

    public void refresh() {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CardModeChangeEvent event) {
        // Matches on the header VM's group id rather than this fragment's groupId field.
        if (TextUtils.equals(event.getKey(), "key_mode_change")) {
            if (deviceListBinding == null) {
                return;
            }
            if (event.getGroupId() == deviceListBinding.getCameraListHeader().getGroupId()) {//切换自己本Fragment的视频布局时，通知卡片更新卡片布局
                clickPresenter.onHomeVideoModelClick(deviceListBinding.getCameraListHeader());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshMainPageAdEvent event) {
        // Only lists with at least two entries are checked. The last card is redrawn when it is an
        // ad and this is the first group.
        if (homePageDeviceListVM != null && adapter != null) {
            int size = homePageDeviceListVM.deviceList.size();
            if (size > 1) {
                int lastPosition = size - 1;
                ItemViewType itemViewType = homePageDeviceListVM.deviceList.get(lastPosition);
                // 首个分组末尾的广告卡片需要刷新
                if (statusVM.getIsFirstGroup() && itemViewType instanceof DeviceListAdvertisementVM) {
                    adapter.notifyItemChanged(lastPosition);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowTipEvent event) {
        // Only hides the tip; an event asking to show it does nothing here.
        if (!event.isShowTip) {
            deviceListBinding.getCameraListHeader().setShowTip(false);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CameraListSchemaEvent event) {
        // Forwards only events for this group. The presenter calls back onChangeCameraListSchema.
        if (groupId == event.groupId) {
            if (homePagePresenter != null) {
                homePagePresenter.changeCameraListSchema(event, homePageDeviceListVM, this);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClickViewMoreVMEvent event) {
        // Forwards only events for this group. The presenter calls back onClickViewMore.
        if (groupId == event.groupId) {
            if (homePagePresenter != null) {
                homePagePresenter.onClickViewMore(event.groupId, homePageDeviceListVM, this);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnDeviceListFragmentRefresh onDeviceListFragmentRefresh) {
        // While the fragment is not resumed the event only sets needsReload for onResume. A local
        // refresh goes through the normal throttle.
        if (groupId == onDeviceListFragmentRefresh.groupId) {
            if (isResumed()) {
                LogUtil.d(TAG, groupId + " OnDeviceListFragmentRefresh getDeviceListByGroup isRemote " + onDeviceListFragmentRefresh.isRemote + ", hasNext " + onDeviceListFragmentRefresh.hasNext);
                if (onDeviceListFragmentRefresh.isRemote) {
                    // Remote refreshes load only when there is no next page or the list is hidden,
                    // and at most once per 2000 ms. For example, events at t=0 and t=1500 give one
                    // load, and one at t=2100 gives another. The forced fetch then skips
                    // lastFetchTime.
                    if (!onDeviceListFragmentRefresh.hasNext || !statusVM.getIsShowList()) {
                        if (System.currentTimeMillis() - lastRemoteRefreshTime > 2000) {
                            lastRemoteRefreshTime = System.currentTimeMillis();
                            fetchDeviceList(onDeviceListFragmentRefresh.isRemote);
                        }
                    }
                } else {
                    reloadDeviceList();
                }
            } else {
                needsReload = true;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnPageSelectedEvent event) {
        if (groupId == event.currentGroupId) {
            LogUtil.d(TAG, "OnPageSelectedEvent " + groupId);
            // Refreshes the status VM's first-group flag, no-device ad and camera group for this
            // page. The group is null if the helper no longer has it.
            if (statusVM != null && homePagePresenter != null) {
                CameraGroupWrapper cameraGroupWrapper = CameraGroupHelper.INSTANCE.getCameraGroupById(groupId);
                statusVM.setFirstGroup(HomePageDataUtils.getInstance().isFirstGroup(cameraGroupWrapper));
                statusVM.setShowNoDeviceAd();
                statusVM.setCameraGroup(cameraGroupWrapper == null ? null : cameraGroupWrapper.getCameraGroup());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppBarExpandedEvent event) {
        // Returns the list to its start only when the app bar expands, not when it collapses.
        if (deviceListBinding != null && event.expanded) {
            deviceListBinding.deviceListRecyclerView.scrollToPosition(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeviceStatusChangedEvent deviceStatusChangedEvent) {
        // Reloads only when this group's list contains the device. While the fragment is not
        // resumed it defers through needsReload.
        if (homePagePresenter != null && homePageDeviceListVM != null && homePagePresenter.isHasDevice(homePageDeviceListVM, deviceStatusChangedEvent.deviceSerial)) {
            if (isResumed()) {
                LogUtil.d(TAG, "DeviceStatusChangedEvent getDeviceListByGroup " + groupId);
                reloadDeviceList();
            } else {
                needsReload = true;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeviceShareCancelEvent deviceShareCancelEvent) {
        // Same rule as for a status change: only a list holding the shared device reloads, now or
        // on the next onResume.
        if (homePagePresenter != null && homePageDeviceListVM != null && homePagePresenter.isHasDevice(homePageDeviceListVM, deviceShareCancelEvent.deviceSerial)) {
            if (isResumed()) {
           LogUtil.d(TAG, "DeviceShareCancelEvent getDeviceListByGroup " + groupId);
                reloadDeviceList();
            } else {
                needsReload = true;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeviceStatusRefreshEvent event) {
        // Redraws just the cards for the device instead of reloading. While the fragment is not
        // resumed it defers to a full reload through needsReload.
        if (homePagePresenter != null && homePageDeviceListVM != null) {
            List<ItemViewType> deviceListCameraCardVMList = homePagePresenter.getItemViewTypes(homePageDeviceListVM, event.deviceSerial);
            if (CollectionUtil.isNotEmpty(deviceListCameraCardVMList)) {
                if (isResumed()) {
                    LogUtil.d(TAG, "DeviceStatusRefreshEvent isResumed " + groupId);
                    for (ItemViewType itemViewType : deviceListCameraCardVMList) {
                        int position = homePageDeviceListVM.deviceList.indexOf(itemViewType);
                        // indexOf gives -1 for a card no longer in the list. Only positions from 0
                        // to itemCount - 1 are notified.
                        if (position >= 0 && position < adapter.getItemCount()) {
                            adapter.notifyItemChanged(position);
                        }
                    }
                } else {
                    needsReload = true;
                }
            }
        }
    }

}
