/*
 * Loads the home page's camera groups and each group's device and resource lists, from the local
 * store or the network, and pushes the results into the HomePageDataUtils memory cache, the
 * CameraGroupHelper group wrappers and a HomePageVM. The constructor registers repository
 * listeners: one caches each arriving resource list and rebuilds that group's list, and the others
 * react to single-item device, status, switch and AI changes by updating view models and posting
 * DeviceStatusRefreshEvent. A typical start is initOtherDataAsync, then updateGroupListView, then
 * loadHomePageListByLocal, then refreshAllCameraGroup, then getGroupCameraList, which clears each
 * group's loading flag as its devices arrive. The loading flags kept in CameraGroupHelper, plus
 * the retried and lastRefreshTime fields, are shared across these paths and decide which groups
 * are fetched or skipped.
 */
package com.videogo.home.presenter;

import android.app.Activity;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;

import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.cameralist.DeviceExtraInfoManager;
import com.videogo.cameralist.DeviceSortHelper;
import com.videogo.data.device.CameraGroupRepository;
import com.videogo.data.device.DeviceAlarmRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.data.device.SwitchStatusRepository;
import com.videogo.data.device.impl.DeviceRealmDataSource;
import com.videogo.data.device.impl.DeviceRemoteDataSource;
import com.videogo.data.device.impl.SwitchStatusRealmDataSource;
import com.videogo.data.user.UserRepository;
import com.videogo.eventbus.HomePageOnRefreshEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.home.bindingadapter.SearchResourceBindingAdapter;
import com.videogo.home.cameralist.GroupCameraListUtil;
import com.videogo.home.data.HomePageDataUtils;
import com.videogo.home.event.DeviceStatusRefreshEvent;
import com.videogo.home.event.OnDeviceListFragmentRefresh;
import com.videogo.home.event.UpDateGroupListEvent;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.home.vewModel.HomePageDevieListStatusVM;
import com.videogo.home.vewModel.HomePageVM;
import com.videogo.home.view.UserCommentDailog;
import com.videogo.home.viewholder.DeviceListAdvertisementVH;
import com.videogo.home.widget.AddDeviceCloudTryDialog;
import com.videogo.http.bean.v3.device.ResourceInfoListResp;
import com.videogo.model.v3.alarm.AlarmTrusteeShip;
import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.model.v3.device.CameraGroup;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceStatusInfo;
import com.videogo.model.v3.device.DeviceSwitchStatusInfo;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.resources.airesoureces.DeviceListResultWrapper;
import com.videogo.resources.cameraresources.CameraResourceSortHelper;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.ui.BasePresenter;
import com.videogo.util.AddStaticPrama;
import com.videogo.util.CollectionUtil;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.RomUtils;
import com.videogo.util.ThreadManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;

public class HomePageGetGroupListPresenter extends BasePresenter {
    private static final String TAG = HomePageGetGroupListPresenter.class.getSimpleName();
    /**
     * Set only through setHomePageVM and read only by the resource-list listener; until it is set,
     * resource loads still update the cache and the list but do not mark the refresh as complete.
     * Every other method uses the HomePageVM passed in by its caller instead.
     */
    private HomePageVM homePageVM;
    /**
     * Created lazily by getInstance, so every caller that goes through it shares one presenter and
     * the one set of listeners its constructor registers.
     */
    private static HomePageGetGroupListPresenter instance;
    /**
     * Keeps the dialog last shown by checkCloudServiceDialog so dismissCloudServiceDialog can
     * close it; stays null until a dialog is shown.
     */
    private AddDeviceCloudTryDialog cloudTryDialog;
    /**
     * Becomes true after the first group list that is not null, or after the first failed group
     * fetch; while it is false, a failed refreshAllCameraGroup retries the network once. Nothing
     * in this class sets it back to false.
     */
    private boolean retried = false;

    /**
     * Double-checked creation under the class lock, so concurrent first calls still build only one
     * instance.
     */
    public static HomePageGetGroupListPresenter getInstance() {
        if (instance == null) {
            synchronized (HomePageGetGroupListPresenter.class) {
                if (instance == null) {
                    instance = new HomePageGetGroupListPresenter();
                }
            }
        }

        return instance;
    }

    /**
     * Shared HomePageDataUtils singleton; all cache writes and list rebuilds below go through it.
     */
    private final HomePageDataUtils dataUtils;

    /**
     * Wall-clock milliseconds of the last remote device fetch started for a group other than the
     * current one. shouldSkipGroupRefresh measures against it. It starts at 0, so the first
     * comparison is always far outside the 300000 ms window.
     */
    private long lastRefreshTime;

    public HomePageGetGroupListPresenter() {
        dataUtils = HomePageDataUtils.getInstance();
        // Runs before any listener is registered, so no callback below can reach dataUtils ahead
        // of this initialisation.
        dataUtils.initCameraResourceSortInfo();
        //注册设备列表界面资源信息变更回调
        DeviceRepository.registerListener(DeviceRemoteDataSource.GroupResourceListener.class, new DeviceRemoteDataSource.GroupResourceListener() {
            @Override
            public void onLoad(final int groupId, final ResourceInfoListResp resourceInfoList, final boolean processCacheOnly) {
                // Deferred so the cache write runs when subscribeAsync subscribes on the long
                // pool, not inside the repository callback. A null resource list yields an empty
                // observable: onNext never runs, and the group's loading flag and list are left
                // unchanged.
                Observable<Boolean> observable = Observable.defer(new Callable<ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> call() {
                        if (resourceInfoList != null) {
                            dataUtils.setHomePageDataToMemoryCache(groupId, resourceInfoList, processCacheOnly);
                            // Emits processCacheOnly so onNext can tell a cache-only pass from a
                            // full load.
                            return Observable.just(processCacheOnly);
                        }
                        return Observable.empty();
                    }
                });

                subscribeAsync(observable, new Observer<Boolean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean processCacheOnly) {
                        // Only a full load clears the group's loading flag; a cache-only pass
                        // leaves the flag as it was and still rebuilds the list.
                        if (!processCacheOnly) {
                            setGroupLoading(groupId, false);
                        }
                        if (homePageVM != null) {
                            homePageVM.isCompleteRefresh.set(true);
                        }
                        dataUtils.updateGroupCameraList(groupId, true, processCacheOnly);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure while caching clears the group's loading flag, so the group
                        // does not stay marked as loading.
                        setGroupLoading(groupId, false);
                    }

                    @Override
                    public void onComplete() {
                    }
                }, ThreadManager.getLongPool().getThreadPool());
            }
        });
        //注册设备列表界面设备信息变更回调
        DeviceRepository.registerListener(DeviceRealmDataSource.DeviceChangeListener.class, new DeviceRealmDataSource.DeviceChangeListener() {
            @Override
            public void onChanged(List<DeviceInfo> list) {
                // Only change events that carry exactly one device are handled; empty lists and
                // batches of two or more are ignored here.
                if (list != null && list.size() == 1) {
                    DeviceInfo deviceInfo = list.get(0);
                    DeviceInfo cameraDeviceInfo = CameraGroupHelper.INSTANCE.getDeviceInfo(deviceInfo.getDeviceSerial());
                    //更新设备信息前后，设备状态不同，才更新
                    if (cameraDeviceInfo != null && cameraDeviceInfo.getStatus() != deviceInfo.getStatus()) {
                        dataUtils.updateDeviceListVMInfo(deviceInfo);
                        SearchResourceBindingAdapter.updateSearchResourceListItemVM(deviceInfo.getDeviceSerial());
                        EventBus.getDefault().post(new DeviceStatusRefreshEvent(deviceInfo.getDeviceSerial()));
                    }
                }
            }

            @Override
            public void onDeleted(List<DeviceInfo> list) {

            }
        });
        //注册设备列表界面设备状态变更回调
        DeviceRepository.registerListener(DeviceRealmDataSource.DeviceStatusChangeListener.class, new DeviceRealmDataSource.DeviceStatusChangeListener() {
            @Override
            public void onChanged(List<DeviceStatusInfo> list) {
                // Unlike the device listener, this one does not compare old and new values: every
                // single-item status change updates the list item, the search item and posts the
                // refresh event.
                if (list != null && list.size() == 1) {
                    DeviceStatusInfo statusInfo = list.get(0);
                    dataUtils.updateDeviceListVMStatus(statusInfo);
                    SearchResourceBindingAdapter.updateSearchResourceListItemVM(statusInfo.getDeviceSerial());
                    EventBus.getDefault().post(new DeviceStatusRefreshEvent(statusInfo.getDeviceSerial()));
                }
            }
        });
        //注册设备列表界面开关状态变更回调
        SwitchStatusRepository.registerListener(SwitchStatusRealmDataSource.SwitchStatusChangeListener.class, new SwitchStatusRealmDataSource.SwitchStatusChangeListener() {
            @Override
            public void onChanged(List<DeviceSwitchStatusInfo> list) {
                if (list != null && list.size() == 1) {
                    DeviceSwitchStatusInfo deviceSwitchStatusInfo = list.get(0);
                    String deviceSerial = deviceSwitchStatusInfo.getDeviceSerial();
                    // Passes the whole one-element list so dataUtils can apply the switch states
                    // it carries to that device's view model.
                    dataUtils.updateDeviceListVMSwitchStatus(deviceSerial, list);
                    SearchResourceBindingAdapter.updateSearchResourceListItemVM(deviceSerial);
                    EventBus.getDefault().post(new DeviceStatusRefreshEvent(deviceSerial));
                }

            }

        });
        //注册设备列表界面Ai资源变更回调
        DeviceRepository.registerListener(DeviceRealmDataSource.AiResourceStatusChangeListener.class, new DeviceRealmDataSource.AiResourceStatusChangeListener() {
            @Override
            public void onChanged(List<AiResourceInfo> list) {
                if (list != null && list.size() == 1) {
                    AiResourceInfo aiResourceInfo = list.get(0);
                    dataUtils.updateDeviceListVMStatus(aiResourceInfo);
                    // The search adapter gets the AiResourceInfo itself rather than only a serial,
                    // while the event still carries just the serial.
                    SearchResourceBindingAdapter.updateSearchResourceListItemVM(aiResourceInfo);
                    EventBus.getDefault().post(new DeviceStatusRefreshEvent(aiResourceInfo.getDeviceSerial()));
                }
            }
        });

    }

    /**
     * @param cameraGroupId 摄像头组id
     */
    public void refreshCameraGroup(final boolean useLocal, final int cameraGroupId) {
        // Refreshes one group without a page view model or a status view model, so no loading view
        // is shown and the refresh-complete flag is not touched.
        refreshCameraGroup(useLocal, cameraGroupId, null, null);
    }

    public void refreshCameraGroup(final boolean useLocal, final int cameraGroupId, final HomePageDevieListStatusVM homePageDevieListStatusVM) {
        refreshCameraGroup(useLocal, cameraGroupId, null, homePageDevieListStatusVM);
    }

    public void refreshGroupList(boolean useLocal, List<Integer> groupIds) {
        // Starts one independent refresh per id, each reading the local store; a null id in the
        // list throws a NullPointerException at intValue and stops the loop.
        for (Integer groupId : groupIds) {
            refreshCameraGroup(useLocal, groupId.intValue());
        }
    }

    /**
     * Reads one group's devices from the local store when useLocal is true, otherwise from the
     * network. On the main thread it either re-links cached resources and rebuilds the list
     * (local) or clears the group's loading flag (remote).
     */
    public void refreshCameraGroup(final boolean useLocal, final int cameraGroupId, final HomePageVM homePageVM, HomePageDevieListStatusVM homePageDevieListStatusVM) {
        LogUtil.d(TAG, cameraGroupId + " refreshCameraGroup start " + useLocal);
        // Resets the helper's loading state for this group before either source is read.
        CameraGroupHelper.INSTANCE.initLoadingState(cameraGroupId);
        if (homePageDevieListStatusVM != null) {
            homePageDevieListStatusVM.showLoadingView();
        }
        Observable<List<DeviceInfo>> listObservable;
        if (useLocal) {
            listObservable = DeviceRepository.getDevice(cameraGroupId, DeviceDataSource.ALL_FILTER).rxLocal();
        } else {
            listObservable = DeviceRepository.getDevice(cameraGroupId, DeviceDataSource.ALL_FILTER).rxRemote();
            // Only the remote path raises the loading flag, which is why onNext and onError clear
            // it only when useLocal is false.
            setGroupLoading(cameraGroupId, true);
        }

        // The repository call runs on the long pool, and results come back on the main thread,
        // where the view models are touched.
        listObservable.subscribeOn(Schedulers.from(ThreadManager.getLongPool().getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<DeviceInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<DeviceInfo> deviceInfos) {
                        if (homePageVM != null) {
                            homePageVM.isCompleteRefresh.set(true);
                        }

                        if (useLocal) {
                            //如果是本地数据，将缓存的设备的资源数据关联至设备中
                            dataUtils.setHomePageDataToMemoryCache(cameraGroupId, true, false);
                            dataUtils.updateGroupCameraList(cameraGroupId);
                        } else {
                            setGroupLoading(cameraGroupId, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d(TAG, cameraGroupId + " refreshCameraGroup error " + useLocal);
                        e.printStackTrace();
                        if (homePageVM != null) {
                            homePageVM.isCompleteRefresh.set(true);
                        }

                        if (!useLocal) {
                            setGroupLoading(cameraGroupId, false);
                        }

                        // On failure the list is still rebuilt from whatever is cached, for both
                        // sources, so the UI leaves any loading state it was in.
                        dataUtils.updateGroupCameraList(cameraGroupId);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Handles a pull-to-refresh on one group. The refresh-complete flag is cleared first and set
     * back on each early exit, so the indicator cannot stay spinning when nothing is fetched.
     */
    public void onRefresh(CameraGroupWrapper cameraGroupWrapper, HomePageVM homePageVM) {
        homePageVM.isCompleteRefresh.set(false);
        if (cameraGroupWrapper == null) {
            homePageVM.isCompleteRefresh.set(true);
            return;
        }

        EventBus.getDefault().post(new HomePageOnRefreshEvent(cameraGroupWrapper.getId()));
        // Skips the refresh while a full load is running and this group's resource list is still
        // loading, so the same data is not requested twice.
        if (CameraGroupHelper.INSTANCE.isLoadingDevice() && cameraGroupWrapper
                .isLoadResourceInfoList()) {
            //如果cardset和设备列表正在请求或者设备列表正在请求
            homePageVM.isCompleteRefresh.set(true);
            return;
        }

        // Records a refresh statistic, drops cached ads, this group's extra device info and the
        // cloud-video presenter's state, and resets the group's loading state before the full
        // refresh below.
        HikStat.onEvent(LocalInfo.getInstance().getContext(), HikAction.CL_refresh);
        DeviceListAdvertisementVH.clearAdView();
        DeviceExtraInfoManager.INSTANCE.removeGroup(cameraGroupWrapper.getId());

        HomePageCloudVideoPresenter.getInstance().release();

        CameraGroupHelper.INSTANCE.initLoadingState(cameraGroupWrapper.getId());

        // refreshRemote is true only when the first group is not selected. With the first group
        // selected it is false, so getGroupCameraList skips no group by time, fetches the groups
        // whose wrappers still report loading cameras and those with no wrapper, and passes over
        // the rest.
        refreshAllCameraGroup(!HomePageUtils.isFirstGroupSelected(), homePageVM);
    }

    public void onResumeRefresh(HomePageVM homePageVM) {
        // Chooses a full network refresh when the helper asks for one, otherwise only reloads
        // groups locally; both refresh flags are reset after either choice.
        if (CameraGroupHelper.INSTANCE.isNeedToRefreshByRemote()) {
            LogUtil.debugLog(TAG, "all resume");
            refreshAllCameraGroup(false, homePageVM);
        } else {
            LogUtil.debugLog(TAG, "local resume");
            refreshLocalCameraGroup(homePageVM);
        }
        CameraGroupHelper.INSTANCE.resetRefreshFlag();
        CameraGroupHelper.INSTANCE.resetCardRefreshFlag();
    }

    /**
     * Fetches alarm trusteeship entries from the network and stores the status of the entry whose
     * plugin id matches into GlobalVariable.ALARM_TRUSTEE_SHIP.
     */
    public void refreshAlarmTrusteeShip() {
        Observable<List<AlarmTrusteeShip>> listObservable = DeviceAlarmRepository.getAlarmTrusteeShip().rxRemote();
        subscribeAsync(listObservable, new Observer<List<AlarmTrusteeShip>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(List<AlarmTrusteeShip> list) {
                if (list != null && list.size() > 0) {
                    // If several entries match, the last one wins; a non-empty list with no match
                    // leaves the stored value unchanged.
                    for (AlarmTrusteeShip data : list) {
                        if (TextUtils.equals(data.getPluginId(), "ALARM_TRUSTEESHIP")) {
                            GlobalVariable.ALARM_TRUSTEE_SHIP.set(data.getServiceStatus());
                        }
                    }
                } else {
                    // An empty or null list and a failed request both store -1.
                    GlobalVariable.ALARM_TRUSTEE_SHIP.set(-1);
                }
            }

            @Override
            public void onError(Throwable t) {
                GlobalVariable.ALARM_TRUSTEE_SHIP.set(-1);
            }

            @Override
            public void onComplete() {
            }
        }, ThreadManager.getLongPool().getThreadPool());
    }

    /**
     * 网络请求刷新设备组数据
     */
    public void refreshAllCameraGroup(final boolean refreshRemote, final HomePageVM homePageVM) {
        // Fetches all camera groups from the network, caches them, updates the group tabs and then
        // loads each group's devices through getGroupCameraList.
        LogUtil.d("TimeTest", "Init Remote");
        boolean tempOldCache = false;
        if (CameraGroupHelper.INSTANCE.getCommonCameraGroupList().size() != 0) {
            tempOldCache = true;
        }
        // The anonymous consumer below can only capture an effectively final local, and
        // tempOldCache is reassigned above, so its value is copied once here.
        boolean oldCache = tempOldCache;
        //设置正在请求所有group为true
        CameraGroupHelper.INSTANCE.setLoadingDevice(true);

        // With no cached groups the page shows a loading view; with cached groups it keeps showing
        // them as a success view while the network call runs.
        if (!tempOldCache) {
            if (homePageVM != null) {
                homePageVM.showLoadinView();
            }
        } else {
            if (homePageVM != null) {
                homePageVM.showSuccessView();
            }
        }
        //获取设备组数据
        CameraGroupRepository.getCameraGroup().rxRemote()
                .doOnNext(new Consumer<List<CameraGroup>>() {
                    @Override
                    public void accept(List<CameraGroup> cameraGroupInfos) {
                        LogUtil.d(TAG, "refreshAllCameraGroup setCameraGroupToMemoryCache");
                        dataUtils.setCameraGroupToMemoryCache(cameraGroupInfos);

                        if (homePageVM != null) {
                            homePageVM.showSuccessView();
                        }

                        // Loading states for all groups are reset only on a first load; with
                        // groups already cached, their current states are kept.
                        if (!oldCache) {
                            //如果为空，设置正在加载主页信息
                            CameraGroupHelper.INSTANCE.initLoadingState();
                        }
                    }
                })
                .subscribeOn(Schedulers.from(ThreadManager.getLongPool().getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<CameraGroup>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<CameraGroup> groups) {
                        if (homePageVM != null) {
                            homePageVM.isCompleteRefresh.set(true);
                        }

                        // A null group list ends the load here and clears the loading flag, since
                        // getGroupCameraList will not run to clear it.
                        if (groups == null) {
                            CameraGroupHelper.INSTANCE.setLoadingDevice(false);
                            return;
                        }
                        retried = true;
                        // The current group id is read before the tabs are updated and passed on,
                        // so this group is never skipped by the time window.
                        int currentGroupId = CameraGroupHelper.INSTANCE.getCurrentGroupId();
                        LogUtil.d(TAG, "refreshAllCameraGroup updateGroupList");
                        //更新设备主页上面设备组列表的UI
                        updateGroupListView(homePageVM);
                        //获取设备组下的设备和资源列表
                        getGroupCameraList(groups, refreshRemote, homePageVM, currentGroupId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (homePageVM != null) {
                            homePageVM.isCompleteRefresh.set(true);
                        }

                        LogUtil.debugLog(TAG, "refreshAllCameraGroupError");
                        CameraGroupHelper.INSTANCE.setLoadingDevice(false);
                        e.printStackTrace();

                        // The first failure retries once with refreshRemote false. For example,
                        // with retried false a network error sets it to true and calls this method
                        // again; if that call fails too, the page falls back to the locally held
                        // groups through refreshLocalGroupState.
                        if (!retried) {
                            retried = true;
                            refreshAllCameraGroup(false, homePageVM);
                        } else {
                            refreshLocalGroupState(homePageVM);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (homePageVM != null) {
                            homePageVM.isCompleteRefresh.set(true);
                        }
                    }
                });
    }

    /**
     * 获取设备组的设备列表数据
     */
    private void getGroupCameraList(List<CameraGroup> groups, boolean refreshRemote, HomePageVM homePageVM, int currentGroupId) {
        // Builds one device request per group that is not skipped and merges them with
        // mergeDelayError, so one group's failure does not cancel the others; the error reaches
        // onError only after every request has finished.
        Observable.defer(new Callable<Observable<DeviceListResultWrapper>>() {
            @Override
            public Observable<DeviceListResultWrapper> call() {
                List<Observable<DeviceListResultWrapper>> observables = new ArrayList<>();
                for (final CameraGroup group : groups) {
                    //如果正在请求设备列表或者5分钟内有请求过设备列表并且传进来的组不是该组，跳过这个组的设备列表数据刷新
                    if (shouldSkipGroupRefresh(group.getId(), refreshRemote, currentGroupId)) {
                        continue;
                    }

                    // Without refreshRemote, groups that have a wrapper no longer loading cameras
                    // are left alone; groups still loading, or with no wrapper, are fetched.
                    if (!refreshRemote) {
                        CameraGroupWrapper cameraGroupWrapper = CameraGroupHelper.INSTANCE.getCameraGroupById(group.getId());
                        if (cameraGroupWrapper != null && !cameraGroupWrapper.isLoadingCameras()) {
                            continue;
                        }
                    }
                    // Only fetches for non-current groups restart the 300000 ms window, so
                    // refreshing the current group never blocks later refreshes of the others.
                    if (group.getId() != currentGroupId) {
                        lastRefreshTime = System.currentTimeMillis();
                    }

                    //获取设备组的设备数据
                    Observable<List<DeviceInfo>> dedviceInfos = DeviceRepository.getDevice(group.getId(), 0, DeviceDataSource.ALL_FILTER).rxRemote();
                    // Each group is marked loading, and its loading view is shown only when it has
                    // no resources, so an existing list stays visible during the fetch.
                    setGroupLoading(group.getId(), true);
                    showGroupLoadingIfEmpty(group);
                    observables.add(dedviceInfos
                            .flatMap(new Function<List<DeviceInfo>, Observable<DeviceListResultWrapper>>() {
                                @Override
                                public Observable<DeviceListResultWrapper> apply(List<DeviceInfo> deviceInfos) {
                                    DeviceListResultWrapper deviceListResultWrapper = new DeviceListResultWrapper();
                                    deviceListResultWrapper.groupId = group.getId();
                                    deviceListResultWrapper.result = deviceInfos;
                                    LogUtil.d(TAG, group.getId() + " getGroupCameraList success");
                                    return Observable.just(deviceListResultWrapper);
                                }
                            }));
                }
                // With every group skipped the list is empty, and the merged observable completes
                // at once, so onComplete still clears the flags.
                return Observable.mergeDelayError(observables);
            }
        }).subscribeOn(Schedulers.from(ThreadManager.getLongPool().getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeviceListResultWrapper>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DeviceListResultWrapper list) {
                        // Dereferenced without a null check, so callers that reach this path must
                        // pass a non-null HomePageVM.
                        homePageVM.isCompleteRefresh.set(true);
                        if (list == null) {
                            return;
                        }
                        LogUtil.d(TAG, list.groupId + " getGroupCameraList onNext");
                        // Clears each group's loading flag as soon as that group's devices arrive,
                        // without waiting for the others.
                        setGroupLoading(list.groupId, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d(TAG, "getGroupCameraList onError");
                        e.printStackTrace();

                        // Runs once every request has ended; it clears the global loading flag and
                        // resets every group's view through updateCameraGroupViews instead of
                        // running onComplete.
                        CameraGroupHelper.INSTANCE.setLoadingDevice(false);
                        homePageVM.isCompleteRefresh.set(true);

                        updateCameraGroupViews();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "getGroupCameraList onComplete");
                        //标记刷新完成
                        for (CameraGroup group : groups) {
                            setGroupLoading(group.getId(), false);
                        }
                        //清空刷新标记
                        DeviceRepository.clearDirtyDevice().asyncLocal(null);
                        //刷新完毕
                        CameraGroupHelper.INSTANCE.setLoadingDevice(false);
                    }
                });
    }

    /**
     * 获取设备组的设备列表数据
     */
    private void loadHomePageListByLocal(final List<CameraGroup> cameraGroupList, final HomePageVM homePageVM) {
        subscribeAsync(Observable.defer(new Callable<ObservableSource<Integer>>() {
            @Override
            public ObservableSource<Integer> call() throws Exception {
                List<Observable<Integer>> observables = new ArrayList<>();
                // cameraGroupList为所有设备组
                for (final CameraGroup cameraGroup : cameraGroupList) {
                    Callable<ObservableSource<Integer>> callable = new Callable<ObservableSource<Integer>>() {
                        @Override
                        public ObservableSource<Integer> call() {
                            // A group with no wrapper makes getCameraGroupById return null and
                            // throw here; the catch keeps that from failing the merge, and the
                            // group id is still emitted.
                            try {
                                //界面加载loading
                                CameraGroupHelper.INSTANCE.getCameraGroupById(cameraGroup.getId()).showLoadingView();
                                //将资源以及设备关联，设置设备的在线状态等信息
                                dataUtils.setHomePageDataToMemoryCache(cameraGroup.getId(), true, false);
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                            return Observable.just(cameraGroup.getId());
                        }
                    };
                    Observable<Integer> observable = Observable.defer(callable)
                            .subscribeOn(Schedulers.from(ThreadManager.getLongPool().getThreadPool()))
                            .observeOn(AndroidSchedulers.mainThread());
                    // Inserting at the current size appends, so the observables stay in group
                    // order.
                    observables.add(observables.size(), observable);
                }
                return Observable.mergeDelayError(observables);
            }
        }), new Observer<Integer>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer groupId) {
                        if (groupId != null) {
                            //关联处理过的设备组和设备信息，将处理过的设备信息显示至UI
                            dataUtils.updateGroupCameraList(groupId);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Success and failure both end in a network refresh with refreshRemote
                        // false, so the locally shown data is always followed by a remote update.
                        refreshAllCameraGroup(false, homePageVM);
                    }

                    @Override
                    public void onComplete() {
                        refreshAllCameraGroup(false, homePageVM);
                    }
                }, ThreadManager.getLongPool().getThreadPool());
    }

    /**
     * 更新设备组列表的UI界面
     */
    private void updateGroupListByLocal(HomePageVM homePageVM, List<CameraGroupWrapper> groupWrapperList) {
        // Rebuilds the tab list, then every passed group's device list from the memory cache,
        // without any network call.
        LogUtil.d(TAG, "updateGroupListByLocal updateGroupList");
        //更新设备主页上面设备组列表的UI
        updateGroupListView(homePageVM);
        for (CameraGroupWrapper cameraGroup : groupWrapperList) {
            dataUtils.updateGroupCameraList(cameraGroup.getId());
        }
    }

    /**
     * 刷新设备组数据列表
     */
    public void refreshLocalCameraGroup(final HomePageVM homePageVM) {
        // Reloads the camera groups on the long pool; only a normal completion runs updateTopMenu,
        // and a failure is dropped without updating the page.
        subscribeAsync(Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                GroupCameraListUtil.reloadCameraGroup();
                return true;
            }
        }), new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                updateTopMenu(homePageVM);
            }
        }, ThreadManager.getLongPool().getThreadPool());
    }

    @Override
    public void release() {
        // Runs the base release first, then drops the cached advertisement views.
        super.release();
        DeviceListAdvertisementVH.clearAdView();
    }

    private boolean shouldSkipGroupRefresh(int groupId, boolean refreshRemote, int currentGroupId) {
        // Skips only when refreshRemote is set, the group is not the current one, and a load is
        // running or the last fetch began within 300000 ms (five minutes). For example, with no
        // load running and the last fetch 120000 ms ago, 120000 < 300000, so every non-current
        // group is skipped.
        if (refreshRemote && (CameraGroupHelper.INSTANCE.isLoadingDevice()
                || System.currentTimeMillis() - lastRefreshTime < 300000)
                && groupId != currentGroupId) {
            return true;
        }
        return false;
    }

    private void setGroupLoading(int groupId, boolean loading) {
        // Does nothing when the helper holds no wrapper for the id.
        CameraGroupWrapper cameraGroupWrapper = CameraGroupHelper.INSTANCE.getCameraGroupById(groupId);
        if (cameraGroupWrapper != null) {
            cameraGroupWrapper.setLoadResourceInfoList(loading);
        }
    }

    private void showGroupLoadingIfEmpty(CameraGroup cameraGroup) {
        CameraGroupWrapper cameraGroupWrapper = CameraGroupHelper.INSTANCE.getCameraGroupById(cameraGroup.getId());
        if (cameraGroupWrapper != null && dataUtils.isEmptyResources(cameraGroupWrapper)) {
            cameraGroupWrapper.showLoadingView();
        }
    }

    /**
     * Sets each group's view from two facts: a group still on its loading page shows the error
     * view if it has no resources, otherwise its list; any other group shows the empty view if it
     * has no resources, otherwise its list. Each group's fragment is then told to refresh.
     */
    private void updateCameraGroupViews() {
        List<CameraGroupWrapper> wrapperList = CameraGroupHelper.INSTANCE.getCommonCameraGroupList();
        for (CameraGroupWrapper cameraGroupWrapper : wrapperList) {
            if (cameraGroupWrapper.isShowLoadingPage()) {
                if (dataUtils.isEmptyResources(cameraGroupWrapper)) {
                    cameraGroupWrapper.showErrorView();
                } else {
                    cameraGroupWrapper.showListView();
                }
            } else {
                if (dataUtils.isEmptyResources(cameraGroupWrapper)) {
                    cameraGroupWrapper.showEmptyView();
                } else {
                    cameraGroupWrapper.showListView();
                }
            }
            //刷新所有组的设备列表
            EventBus.getDefault().post(new OnDeviceListFragmentRefresh(cameraGroupWrapper.getId()));
        }
    }

    public void setHomePageVM(HomePageVM homePageVM) {
        // The only place the field read by the resource-list listener is set; passing null turns
        // off that listener's refresh-complete updates.
        this.homePageVM = homePageVM;
    }

    /**
     * 显示设备是否可以试用云服务Dialog
     */
    public void checkCloudServiceDialog(Activity activity) {
        // The flag is cleared before the device lookup, so the dialog is shown at most once per
        // setting of the flag, and not at all if the device is unknown at that moment.
        if (AddStaticPrama.isFreeToOpenCloudService) {
            AddStaticPrama.isFreeToOpenCloudService = false;
            DeviceInfo homePageDeviceListVM = CameraGroupHelper.INSTANCE.getDeviceInfo(AddStaticPrama.deviceSN);
            if (homePageDeviceListVM == null) {
                return;
            }
            cloudTryDialog = new AddDeviceCloudTryDialog(activity);
            cloudTryDialog.show();
        }
    }

    public void dismissCloudServiceDialog() {
        if (cloudTryDialog != null) {
            // The reference is kept after dismissing, so a later call dismisses the same dialog
            // again.
            cloudTryDialog.dismiss();
        }
    }

    /**
     * 做一些其他可以异步执行的操作
     */
    public void initOtherDataAsync(HomePageVM homePageVM) {
        // Deferred so the sort helpers and the local group read run on the long pool when
        // subscribed. A null local group list becomes an error, which sends onError into a full
        // network refresh.
        Observable<List<CameraGroup>> observable = Observable.defer(new Callable<ObservableSource<? extends List<CameraGroup>>>() {
            @Override
            public ObservableSource<? extends List<CameraGroup>> call() throws Exception {
                //设备排序
                String userId = GlobalVariable.USER_PHONE.get();
                if (TextUtils.isEmpty(userId)) {
                    userId = GlobalVariable.USER_ID.get();
                }
                DeviceSortHelper.getInstance().initDeviceInfoList(LocalInfo.getInstance().getApplication(), userId);
                //资源排序
                CameraResourceSortHelper.getInstance().initCameraResourceList(LocalInfo.getInstance().getApplication(), userId);
                List<CameraGroup> cameraGroupList = CameraGroupRepository.getCameraGroup().local();
                if (cameraGroupList == null) {
                    // The exception type only routes this case to onError; its content is not read
                    // there.
                    return Observable.error(new VideoGoNetSDKException());
                }
                LogUtil.d(TAG, "initOtherDataAsync setCameraGroupToMemoryCache");
                dataUtils.setCameraGroupToMemoryCache(cameraGroupList);
                return Observable.just(cameraGroupList);
            }
        });

        subscribeAsync(observable, new Observer<List<CameraGroup>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(List<CameraGroup> cameraGroupInfos) {
                LogUtil.d(TAG, "initOtherDataAsync updateGroupList");
                //更新设备主页上面设备组列表的UI
                updateGroupListView(homePageVM);
                //刷新设备列表
                loadHomePageListByLocal(cameraGroupInfos, homePageVM);
            }

            @Override
            public void onError(Throwable t) {
                //获取失败，刷新
                refreshAllCameraGroup(false, homePageVM);
            }

            @Override
            public void onComplete() {
            }
        }, ThreadManager.getLongPool().getThreadPool());
    }

    private void updateGroupListView(HomePageVM homePageVM) {
        // An empty group list leaves the page untouched, so a null HomePageVM is only dereferenced
        // when groups exist.
        List<CameraGroupWrapper> groupList = CameraGroupHelper.INSTANCE.getAllCameraGroupList();
        if (!CollectionUtil.isEmpty(groupList)) {
            //UI显示设备成功
            homePageVM.showSuccessView();
            // A fresh ObservableArrayList replaces groupInfos on each call rather than changing
            // the old one, and UpDateGroupListEvent lets subscribers pick up the new list.
            ObservableArrayList<CameraGroupWrapper> observableArrayList = new ObservableArrayList<>();
            observableArrayList.addAll(groupList);
            homePageVM.groupInfos = observableArrayList;
            EventBus.getDefault().post(new UpDateGroupListEvent());
        }
    }

    /**
     * 刷新设备主页上面设备组列表数据,已经选中的position不变
     */
    private void updateTopMenu(HomePageVM homePageVM) {
        List<CameraGroupWrapper> groupWrapperList = CameraGroupHelper.INSTANCE.getAllCameraGroupList();
        LogUtil.d(TAG, "updateTopMenuAndViewPager updateGroupList");
        //更新设备主页上面设备组列表的UI
        updateGroupListView(homePageVM);
        // The selected index is read before the device lists are rebuilt and set back afterwards,
        // so the chosen tab stays in place.
        int position = HomePageUtils.getCurrentIndex();
        //关联设备组和设备数据
        for (CameraGroupWrapper cameraGroup : groupWrapperList) {
            dataUtils.updateGroupCameraList(cameraGroup.getId());
        }
        //设置TAB位置
        homePageVM.currentGroupPos.set(position);
    }

    private void refreshLocalGroupState(HomePageVM homePageVM) {
        // Used when the network has failed twice: it ends the refresh, then shows the error view
        // if no groups are held, or the held groups and their cached lists otherwise.
        homePageVM.isCompleteRefresh.set(true);
        List<CameraGroupWrapper> groupWrapperList = CameraGroupHelper.INSTANCE.getAllCameraGroupList();
        if (CollectionUtil.isEmpty(groupWrapperList)) {
            homePageVM.showErrorView();
        } else {
            homePageVM.showSuccessView();
            updateGroupListByLocal(homePageVM, groupWrapperList);
        }
    }

    public void showUserCommentDailog(Activity activity) {
        try {
            UserInfo userInfo = UserRepository.getUserInfo().local();
            long currentTime = System.currentTimeMillis();
            long regDate;
            // The stored comment time is the base whenever it is non-zero or the user info is
            // missing; otherwise the registration date is. If the user info is null and the stored
            // time is 0, the base is 0, so the difference is the current epoch time, far above one
            // year.
            if (userInfo == null || GlobalVariable.USER_COMMENT_TIME.get() != 0) {
                regDate = GlobalVariable.USER_COMMENT_TIME.get();
            } else {
                regDate = userInfo.getRegDate();
            }
            long subTime = currentTime - regDate;
            // 365 days in milliseconds: 365 × 24 × 3600 × 1000 = 31536000000.
            long yearLong = 31536000000L;
            long twoYear = yearLong;
            boolean overOneYearCondition = subTime > twoYear;
            // Shown only when more than that span has passed and one of the two RomUtils checks
            // matches; storing the current time makes the next span count from this showing.
            if (overOneYearCondition && (RomUtils.isHuaweiRom() || RomUtils.isOppoRom())) {
                UserCommentDailog commentDailog = new UserCommentDailog(activity);
                commentDailog.show();
                GlobalVariable.USER_COMMENT_TIME.set(System.currentTimeMillis());
            }
        } catch (Exception e) {
            // Any failure, including the user info read, is printed and the dialog is skipped.
            e.printStackTrace();
        }
    }
}
