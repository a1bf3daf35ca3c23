/*
 * Drives the home page device list for one camera group by reading CameraGroupHelper's cached
 * group wrapper and turning it into list and status view models. getDeviceListByGroup first
 * applies the cached state at once, then, while the loading view is showing, fills the memory
 * cache on a background pool and applies the state again. The other public methods change the
 * shared observable deviceList in place: switching between large and small camera cards, expanding
 * the "view more" item, reordering cards by drag and merging smart device cards. Reorders and
 * merges are written back to the sort helpers, the group wrapper and the local repository so they
 * are kept.
 */
package com.videogo.home.presenter;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.RecyclerView;

import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.common.ActivityStack;
import com.videogo.data.device.DeviceRepository;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.data.HomePageDataUtils;
import com.videogo.home.event.CameraListSchemaEvent;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.home.vewModel.ClickViewMoreVM;
import com.videogo.home.vewModel.DeviceListCameraCardVM;
import com.videogo.home.vewModel.DeviceListSmallCameraCardVM;
import com.videogo.home.vewModel.DeviceListSmartDeviceCardVM;
import com.videogo.home.vewModel.HomePageDeviceListVM;
import com.videogo.home.vewModel.HomePageDevieListStatusVM;
import com.videogo.model.v3.device.AiGatherInfo;
import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.reactnative.navigator.RNHomePageGuideNavigator;
import com.videogo.resources.airesoureces.AiResourceGatherSortHelper;
import com.videogo.resources.airesoureces.AiResourceSortHelper;
import com.videogo.resources.cameraresources.CameraResourceSortHelper;
import com.videogo.ui.BasePresenter;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CollectionUtil;
import com.videogo.util.HomePageCatch;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.util.ThreadManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds no per-group state apart from the one pending background load, so one instance can serve
 * any group id passed in.
 */
public class HomePagePresenter extends BasePresenter {

    /**
     * Subscription of the latest background load started by getDeviceListByGroup; each new load
     * replaces it, and a call made while no loading view is shown disposes it.
     */
    private Disposable disposable;

    /**
     * True only when both positions hold camera cards of the same size, both large or both small;
     * a mixed pair or a smart device card gives false. Both indexes must be inside deviceList.
     */
    private boolean isCameraResource(ObservableArrayList<ItemViewType> deviceList, int fromPosition, int toPosition) {
        return (deviceList.get(fromPosition) instanceof DeviceListCameraCardVM) && (deviceList.get(toPosition) instanceof DeviceListCameraCardVM)
                || (deviceList.get(fromPosition) instanceof DeviceListSmallCameraCardVM) && (deviceList.get(toPosition) instanceof DeviceListSmallCameraCardVM);
    }

    /**
     * 获取分组下的设备列表
     *
     * @param groupId
     * @param deviceListVM
     */
    public void getDeviceListByGroup(final int groupId, final HomePageDeviceListVM deviceListVM, final HomePageDevieListStatusVM homePageDevieListStatusVM, GetDeviceListByGroupInterface getDeviceListByGroupInterface) {
        // Shows whatever the cache already holds before any background work, so the list or
        // loading view appears at once.
        applyDeviceListState(groupId, deviceListVM, homePageDevieListStatusVM, getDeviceListByGroupInterface);
        // The background load only runs while the status model is in its loading state; otherwise
        // the cached state above is final and any earlier load still running is cancelled below.
        if (homePageDevieListStatusVM != null && homePageDevieListStatusVM.isShowLoading) {
            subscribeAsync(Observable.defer(new Callable<ObservableSource<CameraGroupWrapper>>() {
                @Override
                public ObservableSource<CameraGroupWrapper> call() throws Exception {
                    // Runs on the long thread pool given as the last argument, so filling the
                    // memory cache and reading the group stay off the calling thread.
                    HomePageDataUtils.getInstance().setHomePageDataToMemoryCache(groupId, true, false);
                    // The wrapper is read again after the cache has been filled, since the earlier
                    // read in applyDeviceListState may have come before the data existed.
                    CameraGroupWrapper cameraGroupWrapper = CameraGroupHelper.INSTANCE.getCameraGroupById(groupId);
                    return Observable.just(cameraGroupWrapper);
                }
            }), new Observer<CameraGroupWrapper>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposable = d;
                }

                @Override
                public void onNext(CameraGroupWrapper cameraGroupWrapper) {
                    // Marks the wrapper empty or list so the next applyDeviceListState pass can
                    // pick the matching view; a null wrapper leaves the status to the fallbacks
                    // there.
                    if (cameraGroupWrapper != null) {
                        if (HomePageDataUtils.getInstance().isEmptyResources(cameraGroupWrapper)) {
                            cameraGroupWrapper.showEmptyView();
                        } else {
                            cameraGroupWrapper.showListView();
                        }
                    }
                    // Second pass over the same models, so the listener can be called twice for
                    // one request: once from cache and once after loading.
                    applyDeviceListState(groupId, deviceListVM, homePageDevieListStatusVM, getDeviceListByGroupInterface);
                }

                @Override
                public void onError(Throwable e) {
                    // On failure the group is read from cache again; the error page is shown only
                    // when the group has no resources, otherwise cards already loaded stay
                    // visible.
                    CameraGroupWrapper cameraGroupWrapper = CameraGroupHelper.INSTANCE.getCameraGroupById(groupId);
                    if (cameraGroupWrapper != null) {
                        if (HomePageDataUtils.getInstance().isEmptyResources(cameraGroupWrapper)) {
                            cameraGroupWrapper.showErrorView();
                        } else {
                            cameraGroupWrapper.showListView();
                        }
                    }
                    applyDeviceListState(groupId, deviceListVM, homePageDevieListStatusVM, getDeviceListByGroupInterface);
                }

                @Override
                public void onComplete() {

                }
            }, ThreadManager.getLongPool().getThreadPool());
        } else {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    /**
     * 应用设备列表各个状态
     *
     * @param groupId
     * @param deviceListVM
     */
    private void applyDeviceListState(int groupId, HomePageDeviceListVM deviceListVM, final HomePageDevieListStatusVM homePageDevieListStatusVM, GetDeviceListByGroupInterface getDeviceListByGroupInterface) {
        // Every failure, including a null status model, is caught and printed, and the listener is
        // then not called for that pass.
        try {
            final CameraGroupWrapper cameraGroupWrapper = CameraGroupHelper.INSTANCE.getCameraGroupById(groupId);
            // Interim status chosen before the list is rebuilt: the list view if cards are already
            // present, otherwise loading.
            if (cameraGroupWrapper != null) {
                if (isHasResource(deviceListVM)) {
                    homePageDevieListStatusVM.showListView();
                } else {
                    homePageDevieListStatusVM.showLoadingView();
                }
            } else {
                homePageDevieListStatusVM.showLoadingView();
            }
            if (cameraGroupWrapper != null) {
                // Rebuilds deviceList from the wrapper; the resource check below reads the rebuilt
                // list.
                deviceListVM.toHomePageDeviceListVM(cameraGroupWrapper, groupId, homePageDevieListStatusVM);
            }
            // Final status in priority order: cards present, then the wrapper's loading page, its
            // error page, camera loading while offline (error), camera loading with resource info
            // being loaded (loading), and empty in every remaining case. For example, a wrapper
            // still loading cameras with no network and no cards shows the error view even if it
            // is marked empty.
            if (isHasResource(deviceListVM)) {
                homePageDevieListStatusVM.showListView();
            } else if (cameraGroupWrapper != null && cameraGroupWrapper.isShowLoadingPage()) {
                homePageDevieListStatusVM.showLoadingView();
            } else if (cameraGroupWrapper != null && cameraGroupWrapper.isShowErrorPage()) {
                homePageDevieListStatusVM.showErrorView();
            } else if (cameraGroupWrapper != null && cameraGroupWrapper.isLoadingCameras() && !NetworkUtil.isNetworkAvailable(LocalInfo.getInstance().getContext())) {
                homePageDevieListStatusVM.showErrorView();
            } else if (cameraGroupWrapper != null && cameraGroupWrapper.isLoadingCameras() && cameraGroupWrapper.isLoadResourceInfoList()) {
                homePageDevieListStatusVM.showLoadingView();
            } else if (cameraGroupWrapper != null && cameraGroupWrapper.isShowEmptyPage()) {
                homePageDevieListStatusVM.showEmptyView();
            } else {
                homePageDevieListStatusVM.showEmptyView();
            }
            if (cameraGroupWrapper != null) {
                // Group details are copied only when the group exists; the no-device ad flag below
                // is set in every pass.
                homePageDevieListStatusVM.setFirstGroup(HomePageDataUtils.getInstance().isFirstGroup(cameraGroupWrapper));
                homePageDevieListStatusVM.setCameraGroup(cameraGroupWrapper.getCameraGroup());
            }

            //无设备广告位,广告模块位置
            homePageDevieListStatusVM.setShowNoDeviceAd();

            // Called at the end of each pass that completes without an exception.
            if (getDeviceListByGroupInterface != null) {
                getDeviceListByGroupInterface.getDeviceListByGroupSuccess();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 是否加载到资源
     *
     * @param deviceListVM
     */
    public boolean isHasResource(HomePageDeviceListVM deviceListVM) {
        // Returns true at the first large, small or smart device card; other item types such as
        // the "view more" item are skipped, and an empty list gives false.
        for (ItemViewType itemViewType : deviceListVM.deviceList) {
            if (itemViewType instanceof DeviceListCameraCardVM
                    || itemViewType instanceof DeviceListSmallCameraCardVM
                    || itemViewType instanceof DeviceListSmartDeviceCardVM) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否包含该设备
     *
     * @param deviceListVM
     * @param deviceSerial
     */
    public boolean isHasDevice(HomePageDeviceListVM deviceListVM, String deviceSerial) {
        // Scans every card kind that carries a DeviceInfo and compares serials with
        // TextUtils.equals, which also counts two nulls as equal; cards with no DeviceInfo never
        // match.
        for (ItemViewType itemViewType : deviceListVM.deviceList) {
            if (itemViewType instanceof DeviceListCameraCardVM) {
                DeviceInfo deviceInfo = ((DeviceListCameraCardVM) itemViewType).deviceInfo;
                if (deviceInfo != null && TextUtils.equals(deviceInfo.getDeviceSerial(), deviceSerial)) {
                    return true;
                }
            }
            if (itemViewType instanceof DeviceListSmallCameraCardVM) {
                DeviceInfo deviceInfo = ((DeviceListSmallCameraCardVM) itemViewType).deviceInfo;
                if (deviceInfo != null && TextUtils.equals(deviceInfo.getDeviceSerial(), deviceSerial)) {
                    return true;
                }
            }
            if (itemViewType instanceof DeviceListSmartDeviceCardVM) {
                DeviceInfo deviceInfo = ((DeviceListSmartDeviceCardVM) itemViewType).deviceInfo;
                if (deviceInfo != null && TextUtils.equals(deviceInfo.getDeviceSerial(), deviceSerial)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 切换卡片列表样式
     *
     * @param cameraListSchemaEvent 样式发生变化
     * @param deviceListVM          设备列表
     *                              回调
     */
    public void changeCameraListSchema(CameraListSchemaEvent cameraListSchemaEvent,
                                       HomePageDeviceListVM deviceListVM,
                                       OnChangeCameraListSchemaListener onChangeCameraListSchemaListener) {
        try {
            // currentThreadTimeMillis counts CPU time of the current thread, so the logged cost
            // leaves out time spent blocked.
            long startTime = SystemClock.currentThreadTimeMillis();
            ObservableArrayList<ItemViewType> deviceList = deviceListVM.deviceList;
            CameraGroupWrapper cameraGroupWrapper = CameraGroupHelper.INSTANCE.getCameraGroupById(cameraListSchemaEvent.groupId);
            // Read from the group wrapper before the list is changed; it decides below whether the
            // rebuilt list is capped.
            Boolean isShowClickViewMore = cameraGroupWrapper.isShowClickViewMore;
            // Full card list of the group in its stored order, the source for both schemas;
            // resourceSize counts all resources, not only those on screen.
            final List<DeviceListCameraCardVM> deviceListCameraCardVMS = HomePageDataUtils.getInstance().getDeviceListCameraCardVMArrayByGroupId(cameraGroupWrapper.getId());
            int resourceSize = deviceListCameraCardVMS.size();
            int addPosition = 0;
            ClickViewMoreVM clickViewMoreVM = null;
            // Walks backwards so removing an item never shifts an index still to be visited.
            // Because indexes fall, addPosition ends at the lowest removed index: cards at 2..6
            // give addPosition 2. If nothing is removed it stays 0.
            for (int i = deviceList.size() - 1; i >= 0; i--) {
                ItemViewType itemViewType = deviceList.get(i);
                // Schema 2 removes the large cards and schema 1 removes the small cards; the other
                // size is then inserted at the same place.
                if (itemViewType instanceof DeviceListCameraCardVM && cameraListSchemaEvent.cameraListSchema == 2) {
                    deviceList.remove(i);
                    addPosition = i;
                }

                if (itemViewType instanceof DeviceListSmallCameraCardVM && cameraListSchemaEvent.cameraListSchema == 1) {
                    deviceList.remove(i);
                    addPosition = i;
                }

                // The "view more" item is kept in the list and only its visibility changes further
                // down.
                if (itemViewType instanceof ClickViewMoreVM) {
                    clickViewMoreVM = (ClickViewMoreVM) itemViewType;
                }
            }

            if (cameraListSchemaEvent.cameraListSchema == 2) {
                ArrayList<DeviceListSmallCameraCardVM> smallCameraCardVMArrayList = new ArrayList<>();
                // Small schema (2) shows at most 10 cards while "view more" is active.
                // The loop stops at resourceSize, so index stays inside the list.
                // Example: 25 resources gives the first 10 small cards plus the "view more" item.
                if (isShowClickViewMore && resourceSize > 10) {
                    int index = 0;
                    do {
                        // Cards whose small model is null are skipped, so more than ten resources
                        // may be read to gather ten small cards.
                        DeviceListCameraCardVM deviceListCameraCardVM = deviceListCameraCardVMS.get(index);
                        DeviceListSmallCameraCardVM deviceListSmallCameraCardVM = deviceListCameraCardVM.getDeviceListSmallCameraCardVM();
                        if (deviceListSmallCameraCardVM != null) {
                            // Appending at size() keeps the small cards in the group's stored
                            // order.
                            smallCameraCardVMArrayList.add(smallCameraCardVMArrayList.size(), deviceListSmallCameraCardVM);
                        }
                        index++;
                    } while (smallCameraCardVMArrayList.size() < 10 && index < resourceSize);

                } else {
                    for (DeviceListCameraCardVM deviceListCameraCardVM : deviceListCameraCardVMS) {
                        DeviceListSmallCameraCardVM deviceListSmallCameraCardVM = deviceListCameraCardVM.getDeviceListSmallCameraCardVM();
                        if (deviceListSmallCameraCardVM != null) {
                            smallCameraCardVMArrayList.add(smallCameraCardVMArrayList.size(), deviceListSmallCameraCardVM);
                        }
                    }
                }

                // Inserts the new cards where the removed block began, so items above it keep
                // their places.
                deviceList.addAll(addPosition, smallCameraCardVMArrayList);
            }

            if (cameraListSchemaEvent.cameraListSchema == 1) {
                ArrayList<DeviceListCameraCardVM> deviceListCameraCardVMArrayList = new ArrayList<>();
                // Large schema (1) shows at most three cards while "view more" is active; the
                // guard resourceSize > 3 keeps every index read below in range.
                if (isShowClickViewMore && resourceSize > 3) {
                    do {
                        // Each pass copies the card at the next index, so the first three stored
                        // cards are taken in order: 7 resources give cards 0, 1 and 2.
                        int index = deviceListCameraCardVMArrayList.size();
                        DeviceListCameraCardVM deviceListCameraCardVM = deviceListCameraCardVMS.get(index);
                        deviceListCameraCardVMArrayList.add(index, deviceListCameraCardVM);
                    } while (deviceListCameraCardVMArrayList.size() < 3);

                } else {
                    deviceListCameraCardVMArrayList.addAll(deviceListCameraCardVMS);
                }

                deviceList.addAll(addPosition, deviceListCameraCardVMArrayList);
            }

            // The "view more" item stays visible only when the group has more resources than the
            // new schema's cap: 3 for large, 10 for small. For example, 8 resources show it in the
            // large schema but hide it in the small one.
            if (isShowClickViewMore && clickViewMoreVM != null) {
                if (cameraListSchemaEvent.cameraListSchema == 1 && resourceSize > 3
                        || (cameraListSchemaEvent.cameraListSchema == 2 && resourceSize > 10)) {
                    clickViewMoreVM.setShow(true);
                } else {
                    clickViewMoreVM.setShow(false);
                }
            }
            // Stores the schema on the wrapper so later calls such as onClickViewMore know which
            // card size to insert.
            cameraGroupWrapper.setCameraListSchema(cameraListSchemaEvent.cameraListSchema);
            if (!cameraGroupWrapper.isSetCameraCardSchema()) {
                cameraGroupWrapper.setSetCameraCardSchema(true);
            }
            long costTime = SystemClock.currentThreadTimeMillis() - startTime;
            LogUtil.d("changeCameraListSchema", "changeCameraListSchema耗时:" + costTime);
            // Called only when the switch finishes without an exception; an exception is printed
            // and the listener skipped.
            if (onChangeCameraListSchemaListener != null) {
                onChangeCameraListSchemaListener.onChangeCameraListSchema();
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


    /**
     * 排序普通卡片
     * 兼容查看更多=1时，聚合卡片。
     *
     * @param deviceList
     * @param groupId
     * @param fromPosition
     * @param toPostion
     */
    public void sortDeviceList(ObservableArrayList<ItemViewType> deviceList, int groupId,
                               int fromPosition, int toPostion,
                               OnSortResourceListListener onSortResourceListListener) {
        // Reordering is attempted only on lists with more than two items; the listener at the end
        // is called in every case, even when nothing moved.
        if (!CollectionUtil.isEmpty(deviceList) && deviceList.size() > 2) {
            if (isCameraResource(deviceList, fromPosition, toPostion)) {
                // Moves the item first, then reads the camera resources in their new display order
                // from both card sizes.
                HomePageUtils.itemMoved(deviceList, fromPosition, toPostion);
                ClickViewMoreVM clickViewMoreVM = null;
                List<CameraResourceInfo> laterResourceInfoArrayList = new ArrayList<>();
                for (ItemViewType itemViewType : deviceList) {
                    if (itemViewType instanceof DeviceListCameraCardVM) {
                        DeviceListCameraCardVM deviceListCameraCardVM = (DeviceListCameraCardVM) itemViewType;
                        if (deviceListCameraCardVM.cameraResourceInfo != null) {
                            laterResourceInfoArrayList.add(laterResourceInfoArrayList.size(), deviceListCameraCardVM.cameraResourceInfo);
                        }
                    } else if (itemViewType instanceof DeviceListSmallCameraCardVM) {
                        DeviceListSmallCameraCardVM deviceListSmallCameraCardVM = (DeviceListSmallCameraCardVM) itemViewType;
                        if (deviceListSmallCameraCardVM.cameraResourceInfo != null) {
                            laterResourceInfoArrayList.add(laterResourceInfoArrayList.size(), deviceListSmallCameraCardVM.cameraResourceInfo);
                        }
                    }

                    if (itemViewType instanceof ClickViewMoreVM) {
                        clickViewMoreVM = (ClickViewMoreVM) itemViewType;
                    }
                }

                CameraGroupWrapper cameraGroupWrapper = CameraGroupHelper.INSTANCE.getCameraGroupById(groupId);

                if (cameraGroupWrapper != null) {
                    List<CameraResourceInfo> resourceInfoList = cameraGroupWrapper.getCameraResourceInfoList();
                    // While "view more" is showing, only part of the group is on screen, so the
                    // stored full list is reordered in place: each shown resource is removed and
                    // put back at its display index, and hidden ones follow. Example: stored
                    // [A,B,C,D,E], shown after the drag [B,A,C]; i=0 puts B first giving
                    // [B,A,C,D,E], and i=1 and i=2 leave it unchanged.
                    if (clickViewMoreVM != null && clickViewMoreVM.getIsShow()) {
                        for (int i = 0; i < laterResourceInfoArrayList.size(); i++) {
                            CameraResourceInfo cameraResourceInfo = laterResourceInfoArrayList.get(i);
                            if (cameraResourceInfo != null) {
                                // A resource is put back only when it was found and removed, so
                                // one absent from the stored list is not added.
                                if (resourceInfoList.remove(cameraResourceInfo)) {
                                    resourceInfoList.add(i, cameraResourceInfo);
                                }
                            }
                        }

                        CameraResourceSortHelper.getInstance().saveDeviceInfoList(resourceInfoList, groupId, true);
                    } else {
                        // With the whole group shown, the display order is the complete order and
                        // is saved as it is, with the flag set to false.
                        CameraResourceSortHelper.getInstance().saveDeviceInfoList(laterResourceInfoArrayList, groupId, false);
                    }

                    try {
                        // Failures here are caught apart from the rest, so the listener below
                        // still runs.
                        CameraGroupHelper.INSTANCE.setCameraResourceList(groupId, resourceInfoList, true, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Reads the positions again after any camera move; smart device cards are reordered
            // only when both ends hold one.
            if (isSmartDeviceCardPair(deviceList.get(fromPosition), deviceList.get(toPostion))) {
                HomePageUtils.itemMoved(deviceList, fromPosition, toPostion);
                List<AiGatherInfo> aiGatherInfoArrayList = new ArrayList<>();
                for (ItemViewType itemViewType : deviceList) {
                    if (itemViewType instanceof DeviceListSmartDeviceCardVM) {
                        DeviceListSmartDeviceCardVM deviceListSmartDeviceCardVM = (DeviceListSmartDeviceCardVM) itemViewType;
                        if (deviceListSmartDeviceCardVM.aiGatherInfo != null) {
                            // Cards without gather info are left out of the saved order.
                            aiGatherInfoArrayList.add(deviceListSmartDeviceCardVM.aiGatherInfo);
                        }
                    }
                }

                AiResourceSortHelper.getInstance().saveAiInfoList(aiGatherInfoArrayList, groupId);
                CameraGroupHelper.INSTANCE.setAiGatherInfoList(groupId, aiGatherInfoArrayList, true, false);
            }
        }

        if (onSortResourceListListener != null) {
            onSortResourceListListener.onSort(fromPosition, toPostion);
        }
    }

    /**
     * 是否可以被拖拽
     *
     * @param itemViewType
     * @param targetItemViewType
     */
    private boolean isSmartDeviceCardPair(ItemViewType itemViewType, ItemViewType targetItemViewType) {
        return itemViewType instanceof DeviceListSmartDeviceCardVM && targetItemViewType instanceof DeviceListSmartDeviceCardVM;
    }

    /**
     * AI设备聚合，把拖动的卡片聚合到目标卡片
     * <p>
     * 兼容查看更多时，item位置偏差的场景
     *
     * @param deviceList
     * @param groupId
     * @param viewHolder
     * @param target
     */
    public int gatherAiDevice(ObservableArrayList<ItemViewType> deviceList, int groupId, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Layout positions index straight into deviceList, so the adapter must show this list
        // without offset.
        int fromPosition = viewHolder.getLayoutPosition();
        int toPostion = target.getLayoutPosition();
        ItemViewType itemViewType = deviceList.get(fromPosition);
        ItemViewType targetItemViewType = deviceList.get(toPostion);
        if (isSmartDeviceCardPair(itemViewType, targetItemViewType)) {
            // The dragged card is removed by identity; its gather info is then merged into the
            // target card's.
            deviceList.remove(itemViewType);
            DeviceListSmartDeviceCardVM targetDeviceListSmartDeviceCardVM = (DeviceListSmartDeviceCardVM) targetItemViewType;
            DeviceListSmartDeviceCardVM deviceListSmartDeviceCardVM = (DeviceListSmartDeviceCardVM) itemViewType;

            // Both gathers are deleted from local storage before the merged one is saved again at
            // the end.
            DeviceRepository.deleteAiGather(targetDeviceListSmartDeviceCardVM.aiGatherInfo).local();
            DeviceRepository.deleteAiGather(deviceListSmartDeviceCardVM.aiGatherInfo).local();

            // A card holding a single resource is being merged into a group for the first time, so
            // that resource's gather info is updated.
            if (deviceListSmartDeviceCardVM.aiGatherInfo.getAiResourceInfoList().size() == 1) {
                AiResourceInfo aiResourceInfo = deviceListSmartDeviceCardVM.aiGatherInfo.getAiResourceInfoList().get(0);
                HomePageDataUtils.getInstance().updateResourceGatherInfo(aiResourceInfo, true);
            }

            if (targetDeviceListSmartDeviceCardVM.aiGatherInfo.getAiResourceInfoList().size() == 1) {
                AiResourceInfo aiResourceInfo = targetDeviceListSmartDeviceCardVM.aiGatherInfo.getAiResourceInfoList().get(0);
                HomePageDataUtils.getInstance().updateResourceGatherInfo(aiResourceInfo, true);
                AiResourceSortHelper.getInstance().genertGatherUpdateSort(targetDeviceListSmartDeviceCardVM.aiGatherInfo);
            }

            // The merged gather id joins the set tag and group id of the target's first resource,
            // taken before the dragged resources are added.
            AiResourceInfo aiResourceInfo = targetDeviceListSmartDeviceCardVM.aiGatherInfo.getAiResourceInfoList().get(0);
            String gatherId = aiResourceInfo.getSetTag() + aiResourceInfo.getGroupId();

            targetDeviceListSmartDeviceCardVM.aiGatherInfo.setGatherId(gatherId);
            List<AiResourceInfo> aiResourceInfos = targetDeviceListSmartDeviceCardVM.aiGatherInfo.getAiResourceInfoList();

            // The dragged card's resources go at the front of the target's list; for example, one
            // dragged resource merged into a target with two gives three, and the card is named
            // gatherId followed by " - 3".
            aiResourceInfos.addAll(0, deviceListSmartDeviceCardVM.aiGatherInfo.getAiResourceInfoList());
            targetDeviceListSmartDeviceCardVM.aiGatherInfo.setAiResourceInfoList(aiResourceInfos);

            String name = gatherId + " - " + targetDeviceListSmartDeviceCardVM.aiGatherInfo.getAiResourceInfoList().size();
            targetDeviceListSmartDeviceCardVM.setSmartDeviceName(name);

            AiResourceGatherSortHelper.getInstance().saveAiInfoGatherList(aiResourceInfos, gatherId);
            DeviceRepository.saveAiGather(targetDeviceListSmartDeviceCardVM.aiGatherInfo, false).local();

            // Removing the dragged card shifts every later item up by one, so a target after the
            // source moves back one place: dragging 2 onto 5 returns 4, while 5 onto 2 returns 2.
            if (fromPosition <= toPostion) {
                return toPostion - 1;
            }

            return toPostion;
        }

        // When the two cards are not both smart device cards nothing changes and the source
        // position comes back.
        return fromPosition;
    }

    /**
     * Expands a group capped by "view more": cards not yet shown are inserted where the "view
     * more" item sits, in the current schema's size, then that item is removed and the wrapper's
     * flag cleared.
     */
    public void onClickViewMore(int groupId, HomePageDeviceListVM deviceListVM, OnClickViewMoreListener onClickViewMoreListener) {
        try {
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            CameraGroupWrapper cameraGroupWrapper = CameraGroupHelper.INSTANCE.getCameraGroupById(groupId);
            if (cameraGroupWrapper == null) {
                return;
            }

            ObservableArrayList<ItemViewType> deviceList = deviceListVM.deviceList;
            final List<DeviceListCameraCardVM> groupDeviceList = HomePageDataUtils.getInstance().getDeviceListCameraCardVMArrayByGroupId(cameraGroupWrapper.getId());
            // Schema stored on the wrapper by changeCameraListSchema; 1 inserts large cards and 2
            // inserts small ones.
            int type = cameraGroupWrapper.getCameraListSchema();
            int add = 0;

            ArrayList<DeviceListCameraCardVM> cameraCardVMS = new ArrayList<>();
            ClickViewMoreVM clickViewMoreVM = null;
            // Collects the cards now shown as large card models, converting small ones, and
            // remembers the index of the "view more" item as the insert point.
            for (int i = 0; i < deviceList.size(); i++) {
                ItemViewType itemViewType = deviceList.get(i);
                if (itemViewType instanceof ClickViewMoreVM) {
                    clickViewMoreVM = (ClickViewMoreVM) itemViewType;
                    add = i;
                }

                if (itemViewType instanceof DeviceListCameraCardVM) {
                    cameraCardVMS.add(cameraCardVMS.size(), (DeviceListCameraCardVM) itemViewType);
                }

                if (itemViewType instanceof DeviceListSmallCameraCardVM) {
                    DeviceListCameraCardVM deviceListCameraCardVM = ((DeviceListSmallCameraCardVM) itemViewType).toDeviceListCameraCardVM();
                    cameraCardVMS.add(cameraCardVMS.size(), deviceListCameraCardVM);
                }
            }

            List<DeviceListCameraCardVM> cloneGroupDeviceList = new ArrayList<>(groupDeviceList);
            // Resources already shown are dropped from the group list by resource id, leaving only
            // those still hidden. Example: 25 resources with 10 shown leaves 15 to insert. When
            // every resource is already shown nothing is dropped.
            if (cameraCardVMS.size() < groupDeviceList.size()) {
                for (DeviceListCameraCardVM cameraCardVM : cameraCardVMS) {
                    for (DeviceListCameraCardVM deviceListCameraCardVM : cloneGroupDeviceList) {
                        if (TextUtils.equals(cameraCardVM.cameraResourceInfo.getResourceId(), deviceListCameraCardVM.cameraResourceInfo.getResourceId())) {
                            groupDeviceList.remove(deviceListCameraCardVM);
                        }
                    }
                }
            }

            if (type == 1) {
                deviceList.addAll(add, groupDeviceList);
            }

            if (type == 2) {
                for (DeviceListCameraCardVM deviceListCameraCardVM : groupDeviceList) {
                    DeviceListSmallCameraCardVM deviceListSmallCameraCardVM = deviceListCameraCardVM.getDeviceListSmallCameraCardVM();
                    if (deviceListSmallCameraCardVM != null) {
                        // Incrementing add after each insert keeps the small cards in group order
                        // instead of reversing them.
                        deviceList.add(add, deviceListSmallCameraCardVM);
                        add++;
                    }
                }
            }

            if (clickViewMoreVM != null) {
                // Removed by identity after the inserts, since the inserts have moved it from its
                // old index.
                deviceList.remove(clickViewMoreVM);
            }

            cameraGroupWrapper.setShowClickViewMore(false);
            long costTime = SystemClock.currentThreadTimeMillis() - currentThreadTimeMillis;
            LogUtil.d("onClickViewMore", "onClickViewMore耗时:" + costTime);
            if (onClickViewMoreListener != null) {
                onClickViewMoreListener.onClickViewMore();
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Returns the first large or small camera card whose resource id matches, or null; smart
     * device cards are never returned.
     */
    public ItemViewType getItemViewType(HomePageDeviceListVM deviceListVM, String resourceId) {
        ObservableArrayList<ItemViewType> deviceList = deviceListVM.deviceList;
        for (ItemViewType itemViewType : deviceList) {
            if (itemViewType instanceof DeviceListCameraCardVM) {
                DeviceListCameraCardVM deviceListCameraCardVM = (DeviceListCameraCardVM) itemViewType;
                if (deviceListCameraCardVM.cameraResourceInfo != null) {
                    if (TextUtils.equals(deviceListCameraCardVM.cameraResourceInfo.getResourceId(), resourceId)) {
                        return itemViewType;
                    }
                }
            }
            if (itemViewType instanceof DeviceListSmallCameraCardVM) {
                DeviceListSmallCameraCardVM deviceListSmallCameraCardVM = (DeviceListSmallCameraCardVM) itemViewType;
                if (deviceListSmallCameraCardVM.cameraResourceInfo != null) {
                    if (TextUtils.equals(deviceListSmallCameraCardVM.cameraResourceInfo.getResourceId(), resourceId)) {
                        return itemViewType;
                    }
                }
            }
        }

        return null;
    }

    /**
     * 获取包含该设备的卡片列表
     *
     * @param deviceListVM
     * @param serial
     */
    public List<ItemViewType> getItemViewTypes(HomePageDeviceListVM deviceListVM, String serial) {
        // Collects every card tied to the serial, so one device can yield several cards, such as a
        // camera card and a smart card.
        List<ItemViewType> itemViewTypes = new ArrayList<>();
        ObservableArrayList<ItemViewType> deviceList = deviceListVM.deviceList;

        for (ItemViewType itemViewType : deviceList) {
            if (itemViewType instanceof DeviceListCameraCardVM) {
                DeviceListCameraCardVM deviceListCameraCardVM = (DeviceListCameraCardVM) itemViewType;
                if (deviceListCameraCardVM.deviceInfo != null) {
                    if (TextUtils.equals(deviceListCameraCardVM.deviceInfo.getDeviceSerial(), serial)) {
                        itemViewTypes.add(itemViewType);
                    }
                }
            }

            if (itemViewType instanceof DeviceListSmallCameraCardVM) {
                DeviceListSmallCameraCardVM deviceListSmallCameraCardVM = (DeviceListSmallCameraCardVM) itemViewType;
                if (deviceListSmallCameraCardVM.deviceInfo != null) {
                    if (TextUtils.equals(deviceListSmallCameraCardVM.deviceInfo.getDeviceSerial(), serial)) {
                        itemViewTypes.add(itemViewType);
                    }
                }
            }

            if (itemViewType instanceof DeviceListSmartDeviceCardVM) {
                DeviceListSmartDeviceCardVM deviceListSmartDeviceCardVM = (DeviceListSmartDeviceCardVM) itemViewType;
                AiResourceInfo aiResourceInfo = deviceListSmartDeviceCardVM.getAiResourceInfo();
                // A smart card matches on its own resource first; continue then keeps it from
                // being added again by the gather scan.
                if (aiResourceInfo != null && TextUtils.equals(aiResourceInfo.getDeviceSerial(), serial)) {
                    itemViewTypes.add(itemViewType);
                    continue;
                }

                AiGatherInfo aiGatherInfo = deviceListSmartDeviceCardVM.aiGatherInfo;
                if (aiGatherInfo == null) {
                    continue;
                }

                if (aiGatherInfo.getAiResourceInfoList() == null) {
                    continue;
                }

                List<AiResourceInfo> aiResourceInfoList = aiGatherInfo.getAiResourceInfoList();
                for (int i = 0; i < aiResourceInfoList.size(); i++) {
                    AiResourceInfo resourceInfo = aiResourceInfoList.get(i);
                    if (resourceInfo == null) {
                        continue;
                    }

                    if (TextUtils.equals(resourceInfo.getDeviceSerial(), serial)) {
                        itemViewTypes.add(itemViewType);
                        // break stops after the first matching resource, so each smart card is
                        // added at most once.
                        break;
                    }
                }
            }
        }

        return itemViewTypes;
    }

    /**
     * 首页做新手引导
     */
    public void startHomePageGuide(CameraGroupWrapper cameraGroupWrapper) {
        // Guides start only while the home page is resumed, a group is given and the main tab
        // activity is on the stack.
        if (!CameraGroupHelper.INSTANCE.isHomePageOnResume()) {
            return;
        }

        if (cameraGroupWrapper == null) {
            return;
        }

        Activity guideActivity = (Activity) ActivityStack.getInstance().getSingleActivities().get(ActivityUtil.getMainTabActivityClassName());

        if (guideActivity == null) {
            return;
        }

        // A missing guide map counts as empty, so the novice guide is then treated as unused.
        HashMap<String, Boolean> homePageGuideMap = HomePageCatch.HOME_PAGE_GUIDE.get();

        if (homePageGuideMap == null) {
            homePageGuideMap = new HashMap<>();
        }

        Boolean cacheNoviceGuide = homePageGuideMap.get(RNHomePageGuideNavigator.TITLE_NOVICE_GUIDE);

        // The novice guide is used unless the map holds true for its title.
        boolean isNoviceGuideUse = true;
        if (cacheNoviceGuide != null) {
            isNoviceGuideUse = !cacheNoviceGuide;
        }

        List<AiGatherInfo> aiGatherInfoList = cameraGroupWrapper.getAiGatherInfoList();
        List<CameraResourceInfo> cameraResourceInfoList = cameraGroupWrapper.getCameraResourceInfoList();

        // 新手版，智能设备和摄像头都不为空
        if (isNoviceGuideUse && (!CollectionUtil.isEmpty(aiGatherInfoList) && !CollectionUtil.isEmpty(cameraResourceInfoList))) {
            RNHomePageGuideNavigator.startRnHomePageGuide(guideActivity, RNHomePageGuideNavigator.TITLE_NOVICE_GUIDE);
            return;
        }

        // 卡片版，当设备数大于等于5
        if ((!CollectionUtil.isEmpty(cameraResourceInfoList) && cameraResourceInfoList.size() >= 5)
                || (!CollectionUtil.isEmpty(aiGatherInfoList) && aiGatherInfoList.size() >= 5)) {
            RNHomePageGuideNavigator.startRnHomePageGuide(guideActivity, RNHomePageGuideNavigator.CARD_NOVICE_GUIDE);
        }
    }

}
