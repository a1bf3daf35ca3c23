/*
 * Runs the home screen. It binds the layout to a HomePageVM and a shared
 * HomePageGetGroupListPresenter, and turns the pull-to-refresh container into a coordinator layout
 * whose header can pull further into a second-floor ad panel. onCreate must run bindData, then
 * initViews, then initCallbacks, because each step dereferences fields the previous one assigned.
 * After that, VM observables, EventBus events and lifecycle calls drive the screen: they switch
 * the view pager, finish refreshes, reload groups, forward the ad and header scroll to an optional
 * OnSecondADListener, and pause or resume the React Native host. A background image behind the
 * header is resized, scrolled and scaled to follow the app bar and the pull distance.
 */
package com.videogo.home.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableArrayList;

import com.facebook.react.ReactInstanceManager;
import com.google.android.material.appbar.AppBarLayout;
import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.common.ActivityStack;
import com.videogo.eventbus.DismissCloudServiceTipDialogEvent;
import com.videogo.eventbus.homepage.RefreshAllGroupEvent;
import com.videogo.eventbus.homepage.RefreshGroupListEvent;
import com.videogo.eventbus.mixedevent.DeviceCloudInfoChangedEvent;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.home.data.AiRNCardViewCatch;
import com.videogo.home.event.GroupSelectEvent;
import com.videogo.home.event.UpDateGroupListEvent;
import com.videogo.home.presenter.HomePageGetGroupListPresenter;
import com.videogo.home.presenter.HomePagePresenter;
import com.videogo.home.presenter.HomePageSecondAdPresenter;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.home.vewModel.HomePageVM;
import com.videogo.home.viewholder.DeviceListAdvertisementVH;
import com.videogo.home.watchover.WatchOverServiceView;
import com.videogo.home.widget.HomePageCoordinatorLayout;
import com.videogo.home.widget.SecondFloorPullToRefreshHeader;
import com.videogo.homepage.R;
import com.videogo.homepage.databinding.ModuleHomePageActivityBinding;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CollectionUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.StatusBarUtil;
import com.videogo.widget.PullToRefreshFooter;
import com.videogo.widget.pulltorefresh.IPullToRefresh;
import com.videogo.widget.pulltorefresh.LoadingLayout;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity registers itself as the pull-to-refresh refresh and pull listener, as the
 * over-scroll listener of the header it creates, and as the VM's status listener, so all of those
 * callbacks land in the methods below.
 */
public class HomePageActivity extends BaseActivity
        implements IPullToRefresh.OnRefreshListener<HomePageCoordinatorLayout>,
        IPullToRefresh.OnPullEventListener<HomePageCoordinatorLayout>,
        SecondFloorPullToRefreshHeader.OnOverScrollListener, HomePageVM.OnStatusChangedListener {

    public static final String TAG = HomePageActivity.class.getSimpleName();
    /**
     * Static, so it is shared across instances for the life of the process: the first onResume
     * only sets it, and every later resume, even of a recreated activity, asks for the user
     * comment dialog.
     */
    public static boolean firstResume = false;
    public HomePageCoordinatorLayout coordinatorLayout;
    public ModuleHomePageActivityBinding viewDataBinding;
    public HomePageVM homePageVM;
    /**
     * Optional and set from outside through setOnSecondADListener; every forwarding method checks
     * it for null, so before it is set the header scroll and ad updates go nowhere.
     */
    public OnSecondADListener secondADListener;
    public HomePageGetGroupListPresenter groupListPresenter;
    /**
     * The three property callbacks are kept in fields so onDestroy can remove exactly these
     * instances from the VM observables.
     */
    public Observable.OnPropertyChangedCallback groupPosCallback;
    public Observable.OnPropertyChangedCallback refreshCallback;
    private Observable.OnPropertyChangedCallback adCallback;
    /**
     * Remembered by setStatusBar so updateStatusBar can reapply the status bar style later without
     * being handed the view again.
     */
    public View statusBarView;

    /**
     * These static forwarders let the anonymous callbacks below reach instance members through an
     * explicit activity argument.
     */
    public static void selectGroupFor(HomePageActivity homePageActivity, int position) {
        homePageActivity.setCurrentGroup(position);
    }

    public static void updateBackgroundFor(HomePageActivity homePageActivity, int position) {
        homePageActivity.updateBackground(position);
    }

    public static void finishRefreshFor(HomePageActivity homePageActivity, boolean isDone) {
        homePageActivity.finishRefresh(isDone);
    }

    public static void scaleBackgroundFor(HomePageActivity homePageActivity, int scrollY) {
        homePageActivity.scaleBackground(scrollY);
    }

    public static HomePageGetGroupListPresenter getGroupListPresenter(
            HomePageActivity activity) {
        return activity.groupListPresenter;
    }

    public static OnSecondADListener getSecondADListener(HomePageActivity activity) {
        return activity.secondADListener;
    }

    public static HomePageCoordinatorLayout getCoordinatorLayout(HomePageActivity activity) {
        return activity.coordinatorLayout;
    }

    public final void setCurrentGroup(int position) {
        coordinatorLayout.setCurrentGroupPos(position);
    }

    private void updateGroupListView(ObservableArrayList<CameraGroupWrapper> groupInfos) {
        coordinatorLayout.updateGroupList(groupInfos);
    }

    /**
     * Creates the binding with setContentView, so it must run after the window feature request in
     * onCreate. The presenter is a process-wide instance, and setHomePageVM points it at this
     * activity's VM, so a newer activity replaces the VM an older one gave it. The loading view is
     * shown until the presenter's data arrives.
     */
    public void bindData() {
        HomePageUtils.setHomePageActivity(this);
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.module_home_page_activity);
        homePageVM = new HomePageVM(this);
        viewDataBinding.setHomepageVm(homePageVM);
        viewDataBinding.setPresenter(new HomePagePresenter());
        groupListPresenter = HomePageGetGroupListPresenter.getInstance();
        groupListPresenter.setHomePageVM(homePageVM);
        homePageVM.showLoadinView();
    }

    /**
     * Order matters: initPullToRefresh assigns coordinatorLayout, and initAppBarListeners
     * dereferences it straight away.
     */
    public final void initViews() {
        initPullToRefresh();
        initAppBarListeners();
    }

    /**
     * Called from onStart, so it refreshes the view and sets its listeners again each time the
     * activity becomes visible. The dimming background shows only while the watch-over view is
     * expanded.
     */
    public final void initWatchOverView() {
        if (viewDataBinding != null && viewDataBinding.watchOverServiceView != null) {
            viewDataBinding.watchOverServiceView.updateWatchOverServiceView();
            viewDataBinding.watchOverServiceView.setOnExpandedListener(
                    new WatchOverServiceView.OnExpandedListener() {
                        @Override
                        public void onExpanded(boolean isExpanded) {
                            viewDataBinding.watchOverExpandedBg.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
                        }
                    });
            viewDataBinding.watchOverExpandedBg.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Any touch on the dimmed background collapses the view. Returning false
                    // leaves the touch unconsumed, so it still reaches the views beneath.
                    viewDataBinding.watchOverServiceView.showByIsExpanded(false);
                    return false;
                }
            });
        }
    }

    /**
     * Needs bindData to have set homePageVM, groupListPresenter and viewDataBinding. The callbacks
     * fire only on later changes, so values already present in the observables are not pushed
     * through them here.
     */
    public final void initCallbacks() {
        groupListPresenter.initOtherDataAsync(homePageVM);//异步初始化数据

        //监听首页当前分组索引
        groupPosCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                selectGroupFor(HomePageActivity.this, homePageVM.currentGroupPos.get());

            }
        };
        homePageVM.currentGroupPos.addOnPropertyChangedCallback(groupPosCallback);

        //监听刷新完成
        refreshCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Passes the current flag through; finishRefresh ignores false, so only a change
                // to true ends the pull-to-refresh animation.
                finishRefreshFor(HomePageActivity.this, homePageVM.isCompleteRefresh.get());
            }
        };
        homePageVM.isCompleteRefresh.addOnPropertyChangedCallback(refreshCallback);

        viewDataBinding.homePageErrorLayout.errorOrEmptyTryTv.setOnClickListener(new
                View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The retry button on the error or empty layout reloads every camera
                        // group, the same call the device-cloud and refresh-all events use.
                        getGroupListPresenter(HomePageActivity.this).refreshAllCameraGroup(false,
                                homePageVM);
                    }
                });
        adCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // An ad that is null or has an empty default URL is dropped entirely: it is
                // neither forwarded nor stored.
                if (homePageVM.advertisementObservableField.get() == null ||
                        TextUtils.isEmpty(homePageVM.advertisementObservableField.get().getDefaultAdUrl())) {
                    return;
                }
                if (getSecondADListener(HomePageActivity.this) != null) {
                    getSecondADListener(HomePageActivity.this).loadSecondAd(homePageVM.advertisementObservableField.get());
                }
                Advertisement advertisement = homePageVM.advertisementObservableField.get();
                // The ad is stored in HomePageUtils even when no listener is set, so it is still
                // available after a listener is attached later.
                HomePageUtils.getInstance().setSecondFloorAd(advertisement);
            }
        };
        homePageVM.advertisementObservableField.addOnPropertyChangedCallback(adCallback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.w("ApplicationInitializer", "home create");
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        ActivityStack.getInstance().addSingleActivity(HomePageActivity.class.getName(), this);
        EventBus.getDefault().register(this);
        bindData();
        initViews();
        initCallbacks();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            EZReactContextManager.getReactNativeHost().getReactInstanceManager().onHostDestroy(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().unregister(this);
        if (coordinatorLayout != null) {
            coordinatorLayout.onDestroy();
        }
        if (homePageVM != null && groupPosCallback != null) {
            homePageVM.currentGroupPos.removeOnPropertyChangedCallback(groupPosCallback);
        }
        if (homePageVM != null && refreshCallback != null) {
            homePageVM.isCompleteRefresh.removeOnPropertyChangedCallback(refreshCallback);
        }
        if (homePageVM != null && adCallback != null) {
            homePageVM.advertisementObservableField.removeOnPropertyChangedCallback(adCallback);
        }
        if (viewDataBinding != null && viewDataBinding.watchOverServiceView != null) {
            viewDataBinding.watchOverServiceView.reset();
        }
        if (viewDataBinding != null && viewDataBinding.watchOverServiceView != null) {
            viewDataBinding.watchOverServiceView.onDestroy();
        }
        AiRNCardViewCatch.getInstance().destory();
        HomePageUtils.setHomePageActivity(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpDateGroupListEvent upDateGroupListEvent) {
        LogUtil.d(TAG, "UpDateGroupListEvent");

        List<CameraGroupWrapper> cameraGroupList =
                CameraGroupHelper.INSTANCE.getAllCameraGroupList();

        ObservableArrayList<CameraGroupWrapper> mLivePreViewList =
                new ObservableArrayList<CameraGroupWrapper>();
        mLivePreViewList.addAll(cameraGroupList);
        homePageVM.groupInfos = mLivePreViewList;
        updateGroupListView(homePageVM.groupInfos);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DismissCloudServiceTipDialogEvent event) {
        if (groupListPresenter != null) {
            groupListPresenter.dismissCloudServiceDialog();
        }
    }

    @Override
    public void onHideSecondFloor(float scrollY) {
        if (secondADListener != null) {
            secondADListener.hideSecondFloor(scrollY);
        }
    }

    @Override
    public void onOverScroll(float scrollY) {
        if (secondADListener != null) {
            secondADListener.toSecondFloor(scrollY);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        CameraGroupHelper.INSTANCE.setHomePageOnResume(false);
        try {
            ReactInstanceManager reactInstanceManager =
                    EZReactContextManager.getReactNativeHost().getReactInstanceManager();
            if (reactInstanceManager.getCurrentReactContext() != null
                    && reactInstanceManager.getCurrentReactContext().getCurrentActivity() == this) {
                reactInstanceManager.onHostPause(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPullEvent(PullToRefreshBase<HomePageCoordinatorLayout> refreshView, IPullToRefresh.State state,
                            IPullToRefresh.Mode direction) {//下拉埋点
        if (state == IPullToRefresh.State.SHOW_HEADER) {
            HikStat.onEvent(16228);
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<HomePageCoordinatorLayout> refreshView,
                          boolean async) {
        if (async) {
            int currentGroupId = CameraGroupHelper.INSTANCE.getCurrentGroupId();
            CameraGroupWrapper cameraGroupWrapper =
                    CameraGroupHelper.INSTANCE.getCameraGroupById(currentGroupId);

            groupListPresenter.onRefresh(cameraGroupWrapper, homePageVM);
            HikStat.onEvent(16245);//下拉刷新埋点
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.w("ApplicationInitializer", "home resume");
        CameraGroupHelper.INSTANCE.setHomePageOnResume(true);
        DeviceListAdvertisementVH.clearAdView();
        if (ActivityUtil.isHostResumed(this)) {
            LogUtil.d(TAG, "onResume onHostResume");
            try {
                EZReactContextManager.getReactNativeHost().getReactInstanceManager().onHostResume(this, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        groupListPresenter.refreshAlarmTrusteeShip();
        groupListPresenter.onResumeRefresh(homePageVM);
        HomePageSecondAdPresenter.getInstance().getSecondAd(homePageVM);

        // Restores the saved page index only when the adapter has that many pages. For example,
        // with index 3 and a count of 2 the pager is left alone. The tab scroll view is re-laid
        // out after a page change so the tabs follow the new selection.
        int item = HomePageUtils.getCurrentIndex();
        if (item < coordinatorLayout.viewPagerAdapter.getCount()) {
            if (coordinatorLayout != null && coordinatorLayout.viewDataBinding != null) {
                if (item != coordinatorLayout.viewDataBinding.viewPager.getCurrentItem()) {
                    coordinatorLayout.viewDataBinding.viewPager.setCurrentItem(item);
                    coordinatorLayout.viewDataBinding.homePageGroupTabScrollView.requestLayout();
                }
            }
        }
        groupListPresenter.checkCloudServiceDialog(this);
        // The comment dialog is skipped on the very first resume in the process; see firstResume.
        if (firstResume) {
            groupListPresenter.showUserCommentDailog(this);
        } else {
            firstResume = true;
        }

    }

    @Override
    public void onScrollY(float scrollY) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            scaleBackground((int) scrollY);
        }
    }

    @Override
    public void onSearchClick() {
        HikStat.onEvent(16379);
        Intent intent = new Intent(this, SearchResourceActivity.class);
        startActivity(intent);
        Activity activity = getParent() != null ? getParent() : this;
        activity.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    @Override
    public void onShowSecondFloor(float offset) {
        if (secondADListener != null) {
            secondADListener.showSecondFloor(offset);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        initWatchOverView();
    }

    @Override
    public void onStatusChanged() {
        updateStatusBar();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeviceCloudInfoChangedEvent event) {
        LogUtil.d(TAG, "DeviceCloudInfoChangedEvent");
        groupListPresenter.refreshAllCameraGroup(false, homePageVM);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GroupSelectEvent event) {
        LogUtil.d(TAG, "GroupSelectEvent:" + event.position);
        int position = event.position;
        if (position == 0) {
            position = HomePageUtils.getCurrentIndex();
        }
        boolean isNeedToRefresh =
                !CameraGroupHelper.INSTANCE.isNeedToRefreshByRemote() && !CameraGroupHelper.INSTANCE.isNeedToRefreshByLocal();
        if (isNeedToRefresh && position != coordinatorLayout.viewDataBinding.viewPager.getCurrentItem()) {
            coordinatorLayout.viewDataBinding.viewPager.setCurrentItem(position);
        }
        updateBackground(position);
    }

    public final void updateBackground(int position) {
        // Position 0 uses the first-group background when such a group exists. Any other case uses
        // the background of the group CameraGroupHelper reports as current, looked up by ID, not
        // the group at position.
        int mapId = HomePageUtils.hasFirstGroup() && position == 0 ? HomePageUtils.getFirstGroupBg() : HomePageUtils.getDrableId(this, CameraGroupHelper.INSTANCE.getCameraGroupById(CameraGroupHelper.INSTANCE.getCurrentGroupId()).getCameraGroup().getBackground());
        // A resource ID of 0 means no mapped background, so the default image is shown. A null
        // drawable below falls back to the same default.
        if (mapId == 0) {
            viewDataBinding.homePageBg.setImageResource(R.drawable.bg_home_base_map_2x);
            return;
        }

        Drawable drawable = ContextCompat.getDrawable(this, mapId);
        if (drawable != null) {
            viewDataBinding.homePageBg.setImageDrawable(drawable);
        } else {
            viewDataBinding.homePageBg.setImageResource(R.drawable.bg_home_base_map_2x);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshGroupListEvent event) {
        LogUtil.d(TAG, "RefreshGroupListEvent:" + event.isRemote);
        List<Integer> groupList = event.groupList;
        if (!CollectionUtil.isEmpty(groupList)) {
            groupListPresenter.refreshGroupList(!event.isRemote, groupList);
        } else {
            List<Integer> list = new ArrayList<>();
            list.add(CameraGroupHelper.INSTANCE.getCurrentGroupId());
            groupListPresenter.refreshGroupList(!event.isRemote, list);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshAllGroupEvent event) {
        LogUtil.d(TAG, "RefreshAllGroupEvent:" + event.isRemote);
        groupListPresenter.refreshAllCameraGroup(false, homePageVM);
    }

    public void setOnSecondADListener(OnSecondADListener onSecondADListener) {
        this.secondADListener = onSecondADListener;
    }

    /**
     * While neither the error nor the loading view is shown, the status bar is made translucent
     * over the background image and the pull-to-refresh view is offset beneath it; otherwise a
     * plain status bar mode is set. When hosted in a parent activity, the parent's window is
     * styled.
     */
    public void setStatusBar(View statusBarView) {
        this.statusBarView = statusBarView;
        Activity activity = getParent() != null ? getParent() : this;
        if (homePageVM != null && !homePageVM.isShowError.get() && !homePageVM.isShowLoading.get()) {
            StatusBarUtil.setTranslucentForImageView(activity, statusBarView);
            StatusBarUtil.setOffsetView(activity, findViewById(R.id.pull_to_refresh_view), true);
            LogUtil.d(TAG, "StatusBar setTranslucentForImageView");
        } else {
            StatusBarUtil.setStatusBarMode(activity, false, statusBarView);
            LogUtil.d(TAG, "StatusBar setStatusBarMode");
        }
    }

    public void updateStatusBar() {
        // Does nothing until setStatusBar has supplied a view, and while the host is not resumed,
        // so state changes in the background are applied on a later call.
        if (statusBarView == null || !ActivityUtil.isHostResumed(HomePageActivity.this)) {
            return;
        }
        setStatusBar(statusBarView);
    }

    public final void initPullToRefresh() {
        // Assigns coordinatorLayout, which initAppBarListeners and most later methods rely on.
        coordinatorLayout = viewDataBinding.pullToRefreshView.getRefreshableView();
        viewDataBinding.pullToRefreshView.setLoadingLayoutCreator(
                new PullToRefreshBase.LoadingLayoutCreator() {

                    @Override
                    public LoadingLayout create(Context context, boolean headerOrFooter,
                                                PullToRefreshBase.Orientation orientation) {
                        // The header is the second-floor header with this activity as both context
                        // and over-scroll listener, which routes onOverScroll, onShowSecondFloor,
                        // onHideSecondFloor and onScrollY back here. The footer is a normal one,
                        // although PULL_FROM_START below means only the header is pulled.
                        return headerOrFooter ? new SecondFloorPullToRefreshHeader(HomePageActivity.this, HomePageActivity.this) : new PullToRefreshFooter(HomePageActivity.this, PullToRefreshFooter.Style.NORMAL);
                    }
                });
        viewDataBinding.pullToRefreshView.setMode(IPullToRefresh.Mode.PULL_FROM_START);
        viewDataBinding.pullToRefreshView.setOnRefreshListener(this);
        viewDataBinding.pullToRefreshView.setOnPullEventListener(this);
        viewDataBinding.pullToRefreshView.setPullToRefreshOverScrollEnabled(true);
        viewDataBinding.pullToRefreshView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            viewDataBinding.pullToRefreshView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX,
                                           int oldScrollY) {
                    LogUtil.d("TempHomePage", "scrollY- " + scrollY + " -oldScrollY- " + oldScrollY);
                    // The sign is flipped before scaling. Example: scrollY -100 gives an offset of
                    // 100, which with a 400 px header scales the background to 500 / 400 = 1.25.
                    scaleBackgroundFor(HomePageActivity.this, -scrollY);
                }
            });
        }
    }

    /**
     * Only true stops the refresh animation; false leaves it running until a later true.
     */
    public final void finishRefresh(boolean isDone) {
        if (isDone) {
            viewDataBinding.pullToRefreshView.onRefreshComplete();
        }
    }

    /**
     * Sets three links between the coordinator layout and the background image: layout changes
     * resize it, app bar offsets scroll it, and page changes swap it.
     */
    public final void initAppBarListeners() {
        coordinatorLayout.setOnAppBarLayoutChangeListener(
                new HomePageCoordinatorLayout.OnAppBarLayoutChangeListener() {
                    @Override
                    public void onCollapsingToolbarLayoutExpandChange(boolean isExpand) {
                    }

                    @Override
                    public void onAppBarLayoutChange(int offset) {
                        FrameLayout.LayoutParams params =
                                (FrameLayout.LayoutParams) viewDataBinding.homePageBg.getLayoutParams();
                        // The image is sized to the header height plus 38 dp and the full screen
                        // width, and is recomputed on every app bar layout change so it follows
                        // header height changes.
                        params.height =
                                HomePageActivity.getCoordinatorLayout(HomePageActivity.this).getHeaderHeight() + CommonUtils.dip2px(HomePageActivity.this, 38.0F);
                        params.width = LocalInfo.getInstance().getScreenWidth();
                        viewDataBinding.homePageBg.setLayoutParams(params);
                    }
                });
        coordinatorLayout.viewDataBinding.appBarLayout.addOnOffsetChangedListener(
                new AppBarLayout.OnOffsetChangedListener() {

                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                        // AppBarLayout offsets are 0 when fully expanded and negative while
                        // collapsing, so negating them scrolls the image content up in step with
                        // the bar.
                        viewDataBinding.homePageBg.scrollTo(0, -offset);
                    }
                });
        coordinatorLayout.setOnPageSelectListener(new HomePageCoordinatorLayout.OnPageSelectListener() {
            @Override
            public void onPageSelected(int position) {
                updateBackgroundFor(HomePageActivity.this, position);
            }
        });
    }

    /**
     * Posted to the image view so it runs after pending layout, when the header height is current.
     * The pivot is at the top centre, so the image grows downward and evenly to both sides. The
     * scale is (header + offset) / header on both axes: a 400 px header with offset 100 gives
     * 1.25, and offset 0 gives 1.0. The header-height check prevents division by zero before
     * layout.
     */
    public final void scaleBackground(final int offset) {
        // 缩放背景图到头部
        viewDataBinding.homePageBg.post(new Runnable() {
            @Override
            public void run() {
                float finalDY = (float) offset;

                viewDataBinding.homePageBg.setPivotX(LocalInfo.getInstance().getScreenWidth() / 2f);
                viewDataBinding.homePageBg.setPivotY(0f);
                if (HomePageActivity.getCoordinatorLayout(HomePageActivity.this).getHeaderHeight() > 0) {
                    viewDataBinding.homePageBg.setScaleY((HomePageActivity.getCoordinatorLayout(HomePageActivity.this).getHeaderHeight() + finalDY) / HomePageActivity.getCoordinatorLayout(HomePageActivity.this).getHeaderHeight());

                    viewDataBinding.homePageBg.setScaleX((finalDY + HomePageActivity.getCoordinatorLayout(HomePageActivity.this).getHeaderHeight()) / HomePageActivity.getCoordinatorLayout(HomePageActivity.this).getHeaderHeight());
                }
            }
        });
    }

    /**
     * Implemented outside this file by whoever owns the second-floor ad panel. It receives the
     * filtered ad from adCallback and the header scroll positions forwarded by the header
     * callbacks.
     */
    public interface OnSecondADListener {
        void hideSecondFloor(float scrollY);

        void loadSecondAd(Advertisement advertisement);

        void showSecondFloor(float offset);

        void toSecondFloor(float scrollY);
    }

}
