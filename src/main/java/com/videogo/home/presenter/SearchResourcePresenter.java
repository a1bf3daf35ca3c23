/*
 * Backs the search screens by keeping a local history of search keywords and by building a flat,
 * sectioned list of view models that match a keyword against camera resources, smart-device
 * resources and camera groups. History changes write synchronously through SearchRecordRepository
 * and then reload up to ten records on an io thread. The reloaded records go to the registered
 * NotifyDataChanged listener on the main thread. A resource search first cancels the previous one
 * through the shared disposable, builds the list inside a deferred Observable, and writes the
 * result into whichever of three search view model types the caller passed. Click handlers log
 * statistics, save the clicked item's keyword and open the main tab, a video page or a tab
 * activity for the chosen section.
 */
package com.videogo.home.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.BaseObservable;

import com.oblatix.ezvizlog.OblatixLog;
import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.data.device.DeviceRepository;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.data.SearchRecordRepository;
import com.videogo.home.log.AppSearchReportEvent;
import com.videogo.home.model.SearchRecord;
import com.videogo.home.utils.HomePageClickUtils;
import com.videogo.home.vewModel.LineVM;
import com.videogo.home.vewModel.SearchDeviceVM;
import com.videogo.home.vewModel.SearchGroupVM;
import com.videogo.home.vewModel.SearchResourceListItemVM;
import com.videogo.home.vewModel.SearchResourceVM;
import com.videogo.home.vewModel.TextMoreVM;
import com.videogo.home.vewModel.TextTitleVM;
import com.videogo.home.view.SearchContentTabActivity;
import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.stat.HikStat;
import com.videogo.ui.BasePresenter;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CollectionUtil;
import com.videogo.util.ThreadManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * @Description:搜索资源presenter，提供了搜索资源的方法
 */
public class SearchResourcePresenter extends BasePresenter {

    /**
     * Receives history reloads. Only loadSearchRecords reads it, and while it is null the reloads
     * deliver nothing.
     */
    public NotifyDataChanged notifyDataChanged;
    /**
     * Subscription of the latest resource search. It is stored in onSubscribe so that resetSearch
     * can cancel it before the next search starts.
     */
    public Disposable disposable;

    /**
     * 添加搜索记录
     *
     * @param keyword
     */
    @SuppressLint("CheckResult")
    public void addSearchRecord(String keyword) {
        // An empty or null keyword is not stored, not reported and does not trigger a reload.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Deleting any existing record for the same keyword before adding the new one keeps one
        // record per keyword, so a repeated search replaces the old record instead of adding a
        // duplicate.
        SearchRecord localSearchRecord = SearchRecordRepository.getSearchRecord(keyword).local();
        if (localSearchRecord != null) {
            SearchRecordRepository.deleteSearchRecord(localSearchRecord).local();
        }
        SearchRecord searchRecord = new SearchRecord();
        searchRecord.setKeyword(keyword);
        SearchRecordRepository.addSearchRecord(searchRecord).local();
        // The report and the reload follow the write calls, so the listener is notified after this
        // keyword has been handed to the repository.
        reportAppSearchEvent(keyword);
        loadSearchRecords();
    }

    /**
     * 删除搜索记录
     *
     * @param searchRecord
     */
    @SuppressLint("CheckResult")
    public void deleteSearchRecord(SearchRecord searchRecord) {
        // The history is reloaded after the delete so the listener sees the change.
        SearchRecordRepository.deleteSearchRecord(searchRecord).local();
        loadSearchRecords();
    }

    /**
     * 清空搜索记录
     */
    @SuppressLint("CheckResult")
    public void clearSearchRecords() {
        // Every stored record is removed, then the history is reloaded so the listener is told of
        // the cleared history.
        SearchRecordRepository.clearSearchRecords().local();
        loadSearchRecords();
    }

    /**
     * 加载数据库搜索历史记录（10条）
     */
    public void loadSearchRecords() {
        // The history shown is capped at ten records, and the cap is passed on to the repository
        // query.
        final int searchRecordNum = 10;
        // The query runs when the Observable is subscribed, not when it is built, so the read
        // happens on the io scheduler chosen below.
        Observable<List<SearchRecord>> searchRecordsObservable = Observable.create(new ObservableOnSubscribe<List<SearchRecord>>() {
            @Override
            public void subscribe(ObservableEmitter<List<SearchRecord>> emitter) throws Exception {
                List<SearchRecord> searchRecords = getSearchRecords(searchRecordNum);
                emitter.onNext(searchRecords);
            }
        });
        // Reading happens on the io scheduler and delivery on the main thread, so the listener can
        // update views directly. The field is read at delivery time, so a listener removed in
        // between receives nothing.
        searchRecordsObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<SearchRecord>>() {
            @Override
            public void accept(List<SearchRecord> searchRecords) throws Exception {
                if (notifyDataChanged != null) {
                    notifyDataChanged.notifyDataChanged(searchRecords);
                }
            }
        });
    }

    /**
     * 得到搜索历史记录
     *
     * @return
     */
    public List<SearchRecord> getSearchRecords(int num) {
        // Returns whatever the repository's local query yields for num. loadSearchRecords calls
        // this on an io thread.
        return SearchRecordRepository.getSearchRecords(num).local();
    }

    /**
     * 搜索资源，使用RxJava的Observable
     *
     * @param keyword  搜索关键字
     * @param observer viewModel:SearchResourceVM
     */
    public void searchResource(final String keyword, final BaseObservable observer) {
        // Plain search: resources come only from the camera groups, and the full layout with
        // titles and the three-item caps (type 0) is used.
        searchResource(keyword, observer, false, 0);
    }

    /**
     * 搜索资源，使用RxJava的Observable
     *
     * @param keyword      搜索关键字
     * @param observer     viewModel:SearchResourceVM
     * @param searchDevice 是否搜索设备
     */
    public void searchResource(final String keyword, final BaseObservable observer, boolean searchDevice) {
        // Uses the full layout (type 0), and with searchDevice set it reads resources from
        // DeviceRepository instead of the groups.
        searchResource(keyword, observer, searchDevice, 0);
    }

    /**
     * 搜索资源，使用RxJava的Observable
     *
     * @param keyword          搜索关键字
     * @param observer         viewModel:SearchResourceVM
     * @param searchResourceTp 界面类型
     */
    public void searchResource(final String keyword, final BaseObservable observer, int searchResourceTp) {
        // Group-sourced search for a given screen type. Type 1 leaves out groups, type 2 leaves
        // out cameras and smart devices, and type 0 shows everything with caps.
        searchResource(keyword, observer, false, searchResourceTp);
    }

    /**
     * 搜索资源，使用RxJava的Observable
     *
     * @param keyword      搜索关键字
     * @param observer     viewModel
     * @param searchDevice 是否搜索设备
     */
    public void searchResource(final String keyword, final BaseObservable observer, final boolean searchDevice, final int searchResourceTp) {
        // Cancelling first means a slower earlier search cannot deliver its results over this
        // one's.
        resetSearch();
        // Clearing the keyword also clears the view model's input and hides both the empty view
        // and the list, so neither state is shown.
        if (TextUtils.isEmpty(keyword)) {
            if (observer instanceof SearchDeviceVM) {
                ((SearchDeviceVM) observer).setInputDeviceContent("");
                ((SearchDeviceVM) observer).setShowDeviceEmpty(false);
                ((SearchDeviceVM) observer).setShowDeviceList(false);
            } else if (observer instanceof SearchGroupVM) {
                ((SearchGroupVM) observer).setInputGroupContent("");
                ((SearchGroupVM) observer).setShowGroupEmpty(false);
                ((SearchGroupVM) observer).setShowGroupList(false);
            } else if (observer instanceof SearchResourceVM) {
                ((SearchResourceVM) observer).setInputContent("");
                ((SearchResourceVM) observer).setShowEmpty(false);
                ((SearchResourceVM) observer).setShowList(false);
            }
            return;
        }
        // defer builds the list only on subscription, so all repository and group reads happen on
        // the executor passed below and reflect the data at that moment.
        Observable<List<ItemViewType>> observable = Observable.defer(new Callable<ObservableSource<? extends List<ItemViewType>>>() {
            @Override
            public ObservableSource<? extends List<ItemViewType>> call() throws Exception {
                List<CameraGroupWrapper> cameraGroupList = CameraGroupHelper.INSTANCE.getAllCameraGroupList();
                List<AiResourceInfo> aiResourceInfoList = new ArrayList<>();
                List<CameraResourceInfo> cameraResourceInfoList = new ArrayList<>();
                // With searchDevice set, the resource lists come from DeviceRepository's full
                // local stores rather than from the groups.
                if (searchDevice) {
                    aiResourceInfoList = DeviceRepository.getAllAiResources().local();
                    cameraResourceInfoList = DeviceRepository.getAllCameraResources().local();
                }
                // Falls back to collecting the resources of every camera group when device search
                // is off or the repository gave no resources of either kind. Appending at the end
                // keeps group order.
                if (CollectionUtil.isEmpty(aiResourceInfoList) && CollectionUtil.isEmpty(cameraResourceInfoList)) {
                    cameraGroupList = CameraGroupHelper.INSTANCE.getAllCameraGroupList();
                    for (CameraGroupWrapper cameraGroupWrapper : cameraGroupList) {
                        aiResourceInfoList.addAll(aiResourceInfoList.size(), cameraGroupWrapper.getAiResourceInfoList());
                        cameraResourceInfoList.addAll(cameraResourceInfoList.size(), cameraGroupWrapper.getCameraResourceInfoList());
                    }
                }
                List<ItemViewType> searchResourceList = new ArrayList<>();
                // Type 2 skips both the camera and the smart-device sections, leaving only groups.
                if (searchResourceTp != 2) {
                    //添加搜索的设备列表标题
                    List<SearchResourceListItemVM> searchHikCameraList = new ArrayList<>();
                    for (CameraResourceInfo cameraResourceInfo : cameraResourceInfoList) {
                        // Resources with conceal equal to 1 never appear in results. The group
                        // device count below likewise counts only conceal 0.
                        if (cameraResourceInfo.getConceal() == 1) {
                            continue;
                        }
                        String name = cameraResourceInfo.getName();
                        String serial = cameraResourceInfo.getDeviceSerial();
                        DeviceInfo deviceInfo = CameraGroupHelper.INSTANCE.getDeviceInfo(serial);
                        // needBuyStatus is true when CameraGroupHelper does not know the serial or
                        // the device is offline. The offline text is taken from the same
                        // DeviceInfo, which may be null.
                        boolean needBuyStatus = (deviceInfo == null) || !deviceInfo.isOnline();
                        String offlineDesc = SearchResourceListItemVM.getOfflineDesc(deviceInfo);
                        // The name match ignores case by upper-casing both sides with the Chinese
                        // locale, while the serial match is a case-sensitive substring test.
                        // Example: keyword "cam" matches the name "Front Camera" because "FRONT
                        // CAMERA" contains "CAM", and keyword "123" matches serial "D12345".
                        if ((name != null && (name.toUpperCase(Locale.CHINESE).contains(keyword.toUpperCase(Locale.CHINESE)))) || (serial != null && serial.contains(keyword))) {
                            SearchResourceListItemVM searchResourceListItemVM = new SearchResourceListItemVM();
                            searchResourceListItemVM.setSearchType(searchResourceTp);
                            // Camera resources are always given resource type 1, whatever the
                            // device's state.
                            searchResourceListItemVM.toSearchResourceListItemVM(name, serial, 1, cameraResourceInfo, keyword, needBuyStatus, offlineDesc);
                            searchHikCameraList.add(searchResourceListItemVM);
                        }
                    }
                    if (searchHikCameraList.size() > 0) {
                        TextTitleVM searchTitleVM = new TextTitleVM();
                        // Type 0 uses white text and the other types use dark gray. The same
                        // choice is repeated for every title and more entry below.
                        String searchTextTitleColor = (searchResourceTp == 0) ? "#FFFFFF" : "#333333";
                        searchTitleVM.setColor(Color.parseColor(searchTextTitleColor));
                        searchTitleVM.setTitle("视频");
                        //添加分割线
                        if (searchResourceList.size() > 0) {
                            LineVM line = new LineVM();
                            String searchResourceColor = (searchResourceTp == 0) ? "#33FFFFFF" : "#33333333";
                            line.setColor(Color.parseColor(searchResourceColor));
                            searchResourceList.add(searchResourceList.size(), line);
                        }
                        searchResourceList.add(searchResourceList.size(), searchTitleVM);
                        // In type 0 a section shows at most three matches followed by a more
                        // entry. With five matching cameras the list gets the title, the first
                        // three items and the more entry. Other types show every match.
                        if ((searchResourceTp == 0) && (searchHikCameraList.size() > 3)) {
                            List<SearchResourceListItemVM> searchHikCameraListLessThreeItems = searchHikCameraList.subList(0, 3);
                            searchResourceList.addAll(searchResourceList.size(), searchHikCameraListLessThreeItems);
                            TextMoreVM textMore = new TextMoreVM();
                            String searchMoreColor = (searchResourceTp == 0) ? "#FFFFFF" : "#333333";
                            textMore.setColor(Color.parseColor(searchMoreColor));
                            // Index 1 makes onSearchMoreClick log the video and smart-device
                            // statistic and pass 1 to the tab activity.
                            textMore.setIndex(1);
                            textMore.setKeyWord(keyword);
                            textMore.setTitle("更多相关的视频");
                            searchResourceList.add(textMore);
                        } else {
                            searchResourceList.addAll(searchResourceList.size(), searchHikCameraList);
                        }
                    }
                    //添加搜索的智能设备标题
                    List<SearchResourceListItemVM> searchAiCameraList = new ArrayList<>();
                    for (AiResourceInfo aiResourceInfo : aiResourceInfoList) {
                        if (aiResourceInfo.getConceal() == 1) {
                            continue;
                        }
                        String name = aiResourceInfo.getName();
                        String serial = aiResourceInfo.getDeviceSerial();
                        // Unlike the camera loop, the device lookup happens only for resources
                        // that match.
                        if ((name != null && (name.toUpperCase(Locale.CHINESE).contains(keyword.toUpperCase(Locale.CHINESE)))) || (serial != null && serial.contains(keyword))) {
                            DeviceInfo deviceInfo = CameraGroupHelper.INSTANCE.getDeviceInfo(serial);
                            boolean needBuyStatus = (deviceInfo == null) || !deviceInfo.isOnline();
                            String offlineDesc = SearchResourceListItemVM.getOfflineDesc(deviceInfo);
                            SearchResourceListItemVM searchResourceListItemVM = new SearchResourceListItemVM();
                            searchResourceListItemVM.setSearchType(searchResourceTp);
                            // The resource type is 4 when the device reports isMP and 2 otherwise,
                            // including when the device is unknown.
                            int resourceType = ((deviceInfo != null) && deviceInfo.isMP()) ? 4 : 2;
                            // 智能资源传递设备信息，可以用于获取设备的联网状态
                            aiResourceInfo.setDeviceInfo(deviceInfo);
                            searchResourceListItemVM.toSearchResourceListItemVM(name, serial, resourceType, aiResourceInfo, keyword, needBuyStatus, offlineDesc);
                            searchAiCameraList.add(searchResourceListItemVM);
                        }
                    }
                    if (searchAiCameraList.size() > 0) {
                        TextTitleVM searchTitleVM = new TextTitleVM();
                        String searchTextTitleColor = (searchResourceTp == 0) ? "#FFFFFF" : "#333333";
                        searchTitleVM.setColor(Color.parseColor(searchTextTitleColor));
                        searchTitleVM.setTitle("智能设备");
                        //添加分割线
                        if (searchResourceList.size() > 0) {
                            LineVM line = new LineVM();
                            String searchResourceColor = (searchResourceTp == 0) ? "#33FFFFFF" : "#33333333";
                            line.setColor(Color.parseColor(searchResourceColor));
                            searchResourceList.add(searchResourceList.size(), line);
                        }
                        searchResourceList.add(searchResourceList.size(), searchTitleVM);
                        if ((searchResourceTp == 0) && (searchAiCameraList.size() > 3)) {
                            List<SearchResourceListItemVM> searchAiCameraListLessThreeItems = searchAiCameraList.subList(0, 3);
                            searchResourceList.addAll(searchResourceList.size(), searchAiCameraListLessThreeItems);
                            TextMoreVM textMore = new TextMoreVM();
                            String searchMoreColor = (searchResourceTp == 0) ? "#FFFFFF" : "#333333";
                            textMore.setColor(Color.parseColor(searchMoreColor));
                            textMore.setIndex(1);
                            textMore.setKeyWord(keyword);
                            textMore.setTitle("更多相关的智能设备");
                            searchResourceList.add(textMore);
                        } else {
                            searchResourceList.addAll(searchResourceList.size(), searchAiCameraList);
                        }
                    }
                }
                // Type 1 skips the group section.
                if (searchResourceTp != 1) {
                    //添加搜索的分组标题
                    List<SearchResourceListItemVM> searchGroupList = new ArrayList<>();
                    for (CameraGroupWrapper info : cameraGroupList) {
                        // Groups match by name only, using the same case-insensitive comparison as
                        // the resources.
                        if (info.getName() != null && info.getName().toUpperCase(Locale.CHINESE).contains(keyword.toUpperCase(Locale.CHINESE))) {
                            SearchResourceListItemVM searchResourceListItemVM = new SearchResourceListItemVM();
                            searchResourceListItemVM.setSearchType(searchResourceTp);
                            searchResourceListItemVM.setName(info.getName());
                            searchResourceListItemVM.setResource(info);
                            // Counts the visible resources in the group: each camera and smart
                            // resource whose conceal is 0. Example: two visible cameras, one
                            // concealed camera and one visible smart device give "3个设备".
                            int deviceNumber = 0;
                            for (CameraResourceInfo cameraResourceInfo : info.getCameraResourceInfoList()) {
                                if (cameraResourceInfo.getConceal() == 0) {
                                    deviceNumber++;
                                }
                            }
                            for (AiResourceInfo aiResourceInfo : info.getAiResourceInfoList()) {
                                if (aiResourceInfo.getConceal() == 0) {
                                    deviceNumber++;
                                }
                            }
                            searchResourceListItemVM.setSubName(deviceNumber + "个设备");
                            // Groups carry resource type 3 and keep the keyword as search content,
                            // so onItemClick can add the keyword to history.
                            searchResourceListItemVM.setSearchResourceType(3);
                            searchResourceListItemVM.setSearchContent(keyword);
                            searchGroupList.add(searchResourceListItemVM);
                        }
                    }
                    if (searchGroupList.size() > 0) {
                        // Only type 0 gives the group section a title, and no divider is placed
                        // before it even when earlier sections exist.
                        if (searchResourceTp == 0) {
                            TextTitleVM searchTitleVM = new TextTitleVM();
                            String searchTextTitleColor = (searchResourceTp == 0) ? "#FFFFFF" : "#333333";
                            searchTitleVM.setColor(Color.parseColor(searchTextTitleColor));
                            searchTitleVM.setTitle("分组");
                            searchResourceList.add(searchTitleVM);
                        }
                        if ((searchResourceTp == 0) && (searchGroupList.size() > 3)) {
                            List<SearchResourceListItemVM> searchHikCameraListLessThreeItems = searchGroupList.subList(0, 3);
                            searchResourceList.addAll(searchResourceList.size(), searchHikCameraListLessThreeItems);
                            TextMoreVM textMore = new TextMoreVM();
                            String searchMoreColor = (searchResourceTp == 0) ? "#FFFFFF" : "#333333";
                            textMore.setColor(Color.parseColor(searchMoreColor));
                            // Index 2 marks the group more entry, which onSearchMoreClick logs
                            // separately from index 1.
                            textMore.setIndex(2);
                            textMore.setKeyWord(keyword);
                            textMore.setTitle("更多相关的分组");
                            searchResourceList.add(textMore);
                        } else {
                            searchResourceList.addAll(searchResourceList.size(), searchGroupList);
                        }
                    }
                }
                // Type 0 ends a non-empty list with a divider. An empty list stays empty so that
                // onNext shows the empty view.
                if ((searchResourceTp == 0) && searchResourceList.size() > 0) {
                    LineVM line = new LineVM();
                    String searchResourceColor = (searchResourceTp == 0) ? "#33FFFFFF" : "#33333333";
                    line.setColor(Color.parseColor(searchResourceColor));
                    searchResourceList.add(searchResourceList.size(), line);
                }
                // just emits the single finished list and then completes.
                return Observable.just(searchResourceList);
            }
        });
        // The observer is handed over together with the long thread pool's executor for running
        // the deferred build.
        subscribeAsync(observable, new Observer<List<ItemViewType>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so that the next searchResource or resetSearch call can cancel this search.
                disposable = d;
            }

            @Override
            public void onNext(List<ItemViewType> searchResourceList) {
                // An empty result shows the empty view and hides the list, and a non-empty result
                // does the reverse. Only a non-empty result logs statistics event 16380.
                boolean showEmpty = CollectionUtil.isEmpty(searchResourceList);
                if (!showEmpty) {
                    HikStat.onEvent(16380);
                }
                // Only the three search view model types are updated; any other BaseObservable
                // receives nothing. The input is set to the searched keyword.
                if (observer instanceof SearchDeviceVM) {
                    ((SearchDeviceVM) observer).setShowDeviceEmpty(showEmpty);
                    ((SearchDeviceVM) observer).setShowDeviceList(!showEmpty);
                    ((SearchDeviceVM) observer).setSearchDeviceList(searchResourceList);
                    ((SearchDeviceVM) observer).setInputDeviceContent(!TextUtils.isEmpty(keyword) ? keyword : "");
                } else if (observer instanceof SearchGroupVM) {
                    ((SearchGroupVM) observer).setShowGroupEmpty(showEmpty);
                    ((SearchGroupVM) observer).setShowGroupList(!showEmpty);
                    ((SearchGroupVM) observer).setSearchGroupList(searchResourceList);
                    ((SearchGroupVM) observer).setInputGroupContent(!TextUtils.isEmpty(keyword) ? keyword : "");
                } else if (observer instanceof SearchResourceVM) {
                    ((SearchResourceVM) observer).setShowEmpty(showEmpty);
                    ((SearchResourceVM) observer).setShowList(!showEmpty);
                    ((SearchResourceVM) observer).setSearchResourceList(searchResourceList);
                    ((SearchResourceVM) observer).setInputContent(!TextUtils.isEmpty(keyword) ? keyword : "");
                }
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
     * 重置disposable
     */
    public void resetSearch() {
        // An already disposed subscription is left alone. The field keeps its reference either
        // way.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * 添加搜索监听
     *
     * @param notifyDataChanged
     */
    public void setNotifyDataChanged(NotifyDataChanged notifyDataChanged) {
        // Only the history reload uses this listener. Set it before calling any history method
        // that should update the UI.
        this.notifyDataChanged = notifyDataChanged;
    }

    /**
     * 删除搜索监听
     */
    public void removeNotifyDataChanged() {
        // After this, pending and later history reloads are dropped on delivery.
        if (notifyDataChanged != null) {
            notifyDataChanged = null;
        }
    }

    /**
     * 搜索记录变化监听
     */
    public interface NotifyDataChanged {
        /**
         * 搜索记录变化回调
         *
         * @param searchRecord
         */
        void notifyDataChanged(List<SearchRecord> searchRecord);
    }

    /**
     * 取消按钮点击，关闭当前页面
     *
     * @param view
     */
    public void onCancelClick(View view) {
        // Closes the screen only when the view's context is an Activity. Any other context does
        // nothing.
        Context context = view.getContext();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * 搜索列表点击事件
     *
     * @param view
     */
    public void onItemClick(View view, SearchResourceListItemVM item) {
        // The item's keyword is saved to history before navigating, which also reports the search
        // and reloads the history.
        HikStat.onEvent(16481);
        addSearchRecord(item.getSearchContent());
        Context context = view.getContext();
        if (context instanceof Activity && item != null) {
            Object object = item.getResource();
            // Group items make that group current and open the main tab. Camera items look up the
            // device and camera info by serial and channel and open the video through
            // HomePageClickUtils. Smart-device items go nowhere.
            if (object instanceof CameraGroupWrapper) {
                CameraGroupHelper.INSTANCE.setCurrentGroupId(((CameraGroupWrapper) object).getId());
                ActivityUtil.goToMainTab(context, true);
            } else if (object instanceof CameraResourceInfo) {
                DeviceInfo deviceInfo = CameraGroupHelper.INSTANCE.getDeviceInfo(((CameraResourceInfo) object).getDeviceSerial());
                CameraInfo cameraInfo = CameraGroupHelper.INSTANCE.getCameraInfo(((CameraResourceInfo) object).getDeviceSerial(), ((CameraResourceInfo) object).getChannelNo());
                HomePageClickUtils.getInstance().onVideoCardCoverClick(deviceInfo, cameraInfo);
            } else if (object instanceof AiResourceInfo) {
                // 智能设备暂不跳转
            }
        }
    }

    /**
     * 搜索资源界面设备（分组）更多点击事件
     *
     * @param view
     */
    public void onMoreCancelClick(View view) {
        // Unlike onCancelClick, this opens the main tab with whatever context the view has,
        // without checking for an Activity.
        HikStat.onEvent(16489);
        Context context = view.getContext();
        ActivityUtil.goToMainTab(context, true);
    }

    /**
     * 统计app搜索事件
     *
     * @param content
     */
    public void reportAppSearchEvent(String content) {
        // Empty or null content is not reported.
        if (!TextUtils.isEmpty(content)) {
            AppSearchReportEvent appSearchReportEvent = new AppSearchReportEvent(content);
            OblatixLog.log(appSearchReportEvent);
        }
    }

    /**
     * 返回当前设备序列号下的item
     *
     * @param itemViewTypes
     * @param deviceSerial
     * @return
     */
    public List<ItemViewType> getItemViewTypes(List<ItemViewType> itemViewTypes, String deviceSerial) {
        // Keeps, in their original order, the resource items whose camera or smart resource has
        // this serial. Groups, titles, lines and more entries are dropped, and a null input gives
        // an empty list. Example: from [title, camera A, smart A, camera B] with serial A it
        // returns [camera A, smart A].
        List<ItemViewType> itemViewTypeNews = new ArrayList<>();
        if (itemViewTypes != null) {
            for (ItemViewType itemViewType : itemViewTypes) {
                if (itemViewType instanceof SearchResourceListItemVM) {
                    Object object = ((SearchResourceListItemVM) itemViewType).getResource();
                    String serial = null;
                    if (object instanceof CameraResourceInfo) {
                        serial = ((CameraResourceInfo) object).getDeviceSerial();
                        if (TextUtils.equals(serial, deviceSerial)) {
                            itemViewTypeNews.add(itemViewType);
                        }
                    } else if (object instanceof AiResourceInfo) {
                        serial = ((AiResourceInfo) object).getDeviceSerial();
                        if (TextUtils.equals(serial, deviceSerial)) {
                            itemViewTypeNews.add(itemViewType);
                        }
                    }
                }
            }
        }
        return itemViewTypeNews;
    }

    /**
     * 资源更多点击事件
     *
     * @param view
     * @param textMoreVM
     */
    public void onSearchMoreClick(View view, TextMoreVM textMoreVM) {
        //1:更多相关的视频/智能设备;2:更多相关的分组
        int index = textMoreVM.getIndex();
        // Each known index logs its own statistic event. Any other index logs nothing but still
        // opens the activity.
        switch (index) {
            case 1:
                HikStat.onEvent(16484);
                break;
            case 2:
                HikStat.onEvent(16483);
                break;
            default:
                break;
        }
        Context context = view.getContext();
        // The keyword and index travel as extras, so the tab activity receives both the search
        // text and the section chosen.
        Intent intent = new Intent(context, SearchContentTabActivity.class);
        intent.putExtra("com.telnetix.EXTRA_KEY_WORD", textMoreVM.getKeyWord());
        intent.putExtra("com.telnetix.EXTRA_INDEX", textMoreVM.getIndex());
        context.startActivity(intent);
    }

    /**
     * 设备分组点击事件
     *
     * @param view
     */
    public void onSearchMoreClick(View view, SearchResourceVM searchResourceVM, int type) {
        // Types 3 to 5 each log their own event. The type itself is passed on as the index extra.
        switch (type) {
            case 3:
                HikStat.onEvent(16485);
                break;
            case 4:
                HikStat.onEvent(16486);
                break;
            case 5:
                HikStat.onEvent(16487);
                break;
            default:
                break;
        }
        Context context = view.getContext();
        Intent intent = new Intent(context, SearchContentTabActivity.class);
        // Uses the view model's current input, so the activity gets whatever the search field last
        // held.
        intent.putExtra("com.telnetix.EXTRA_KEY_WORD", searchResourceVM.getInputContent());
        intent.putExtra("com.telnetix.EXTRA_INDEX", type);
        context.startActivity(intent);
    }
}
