/*
 * Loads, sizes and reorders the camera groups shown on the group list page, through one lazily
 * created shared instance. getGroupInfoList fetches groups from the remote source on the long-task
 * pool. It writes each result to the memory cache, then gives the view model the wrapper list from
 * CameraGroupHelper. sortGroupInfoList moves one item in both of the view model's lists, saves the
 * new order and refreshes the memory cache from CameraGroupHelper. setGroupInfoItemWidthHeight
 * sets a fixed item size from the column count.
 */
package com.videogo.home.presenter;

import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.data.device.CameraGroupRepository;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.cameralist.GroupCameraListUtil;
import com.videogo.home.data.HomePageDataUtils;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.home.vewModel.GroupInfoListAddItemVM;
import com.videogo.home.vewModel.GroupInfoListItemVM;
import com.videogo.home.vewModel.GroupListInfoVM;
import com.videogo.model.v3.device.CameraGroup;
import com.videogo.ui.BasePresenter;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class GroupInfoListPresenter extends BasePresenter {
    public static final String TAG = "GroupInfoListPresenter";
    public static GroupInfoListPresenter instance;

    public static String getTag() {
        return TAG;
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static GroupInfoListPresenter getInstance() {
        if (instance == null) {
            synchronized (RefreshCameraCoverPresenter.class) {
                if (instance == null) {
                    instance = new GroupInfoListPresenter();
                }
            }
        }
        return instance;
    }


    public void getGroupInfoList(GroupListInfoVM groupListInfoVM) {
        // doOnNext runs before the observer's onNext for each emission, so the memory cache is
        // updated before the view model is refreshed.
        subscribeAsync(CameraGroupRepository.getCameraGroup().rxRemote()
                        .doOnNext(new Consumer<List<CameraGroup>>() {
                            @Override
                            public void accept(List<CameraGroup> cameraGroups) throws Exception {
                                LogUtil.d(GroupInfoListPresenter.getTag(), "getGroupInfoList setCameraGroupToMemoryCache");
                                HomePageDataUtils.getInstance().setCameraGroupToMemoryCache(cameraGroups);
                            }
                        }),
                new Observer<List<CameraGroup>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<CameraGroup> cameraGroups) {
                        // The emitted list itself is not used; the view model receives whatever
                        // wrapper list CameraGroupHelper returns.
                        List<CameraGroupWrapper> wrapperList = CameraGroupHelper.INSTANCE.getAllCameraGroupList();
                        groupListInfoVM.setCameraGroupWrapper(wrapperList);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }, ThreadManager.getLongPool().getThreadPool());
    }

    /**
     * Sizes are set only for two or three columns; any other count leaves width and height
     * unchanged. Both item types use the same values, so a GroupInfoListAddItemVM with 3 columns
     * gets 108 by 140, the same as a group item.
     */
    public void setGroupInfoItemWidthHeight(ItemViewType type) {
        if (type instanceof GroupInfoListItemVM) {
            GroupInfoListItemVM vm = (GroupInfoListItemVM) type;
            int columns = vm.getColumns();
            if (columns == 2) {
                vm.setWidth(140);
                vm.setHeight(150);
            }
            if (columns == 3) {
                vm.setWidth(108);
                vm.setHeight(140);
            }
        }
        if (type instanceof GroupInfoListAddItemVM) {
            GroupInfoListAddItemVM vm = (GroupInfoListAddItemVM) type;
            int columns = vm.getColumns();
            if (columns == 2) {
                vm.setWidth(140);
                vm.setHeight(150);
            }
            if (columns == 3) {
                vm.setWidth(108);
                vm.setHeight(140);
            }
        }
    }

    public void sortGroupInfoList(GroupListInfoVM groupListInfoVM, int fromPosition, int toPosition) {
        // Both lists are moved with the same indices so they stay aligned item for item. Moving
        // only one would make the group order and the displayed order disagree.
        HomePageUtils.itemMoved(groupListInfoVM.cameraGroups, fromPosition, toPosition);
        HomePageUtils.itemMoved(groupListInfoVM.data, fromPosition, toPosition);
        GroupCameraListUtil.saveGroupInfoList(groupListInfoVM.cameraGroups);

        // The cache is rebuilt from CameraGroupHelper's full group list rather than from the view
        // model's reordered list.
        List<CameraGroup> allCameraGroup = CameraGroupHelper.INSTANCE.getAllCameraGroup();
        LogUtil.d(getTag(), "sortGroupInfoList setCameraGroupToMemoryCache");
        HomePageDataUtils.getInstance().setCameraGroupToMemoryCache(allCameraGroup);
    }
}
