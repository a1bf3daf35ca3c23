/*
 * Hosts the TV home screen. onCreate binds the data-binding layout and view model, builds the
 * header fragment, update dialog and account views, and registers for local broadcasts and
 * EventBus events. It then forwards the view model's current group position to the header
 * fragment. Group data refreshes go through the shared HomePageGetGroupListPresenter; they are
 * triggered by resume, page selection, login, cloud-info and group-list events, and by Enter on
 * the error view. Held-down keys are throttled through a static flag that mHandler clears, and
 * onDestroy undoes the EventBus, broadcast and property-callback registrations.
 */
package com.videogo.home.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableArrayList;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.oblatix.xrouter.XRouter;
import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.common.ActivityStack;
import com.videogo.data.user.UserRepository;
import com.videogo.eventbus.homepage.RefreshAllGroupEvent;
import com.videogo.eventbus.homepage.RefreshGroupListEvent;
import com.videogo.eventbus.mixedevent.DeviceCloudInfoChangedEvent;
import com.videogo.eventbus.mixedevent.LoginEvent;
import com.videogo.eventbus.mixedevent.LogoutEvent;
import com.videogo.home.event.OnPageSelectedEvent;
import com.videogo.home.event.UpDateGroupListEvent;
import com.videogo.home.presenter.HomePageGetGroupListPresenter;
import com.videogo.home.presenter.HomePagePresenter;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.home.vewModel.HomePageVM;
import com.videogo.home.view.DeviceListFragment;
import com.videogo.homepage.R;
import com.videogo.homepage.databinding.CustomMainActivityBinding;
import com.videogo.model.v3.configuration.IClientVersionInfo;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.update.UpdateDialogNew;
import com.videogo.update.UpdateUtils;
import com.videogo.util.AdaptScreenUtils;
import com.videogo.util.CollectionUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.MD5Util;
import com.videogo.util.StatusBarUtil;
import com.videogo.widget.ExImageView;
import com.videogo.xrouter.navigator.ServiceNavigator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomMainActivity extends BaseActivity {
    public static final String TAG = CustomMainActivity.class.getSimpleName();
    /**
     * Message code mHandler reacts to; it only has to be distinct among this handler's messages.
     */
    public static final int EATKEYEVENT = 5;
    public CustomHeadersFragment headersFragment;
    public ExImageView avatarView;
    public TextView accountNickView;
    /**
     * Static, so every instance shares it. While it is true, dispatchKeyEvent consumes all key
     * events; it is set on a long key repeat and cleared by mHandler about 15 ms later.
     */
    public static boolean keyRepeatHandled = false;
    public UpdateDialogNew updateDialog;
    public HomePageVM homePageVM;
    public HomePageGetGroupListPresenter groupListPresenter;
    public Observable.OnPropertyChangedCallback groupPosCallback;
    public CustomMainActivityBinding viewDataBinding;
    public CustomFrameLayout frameLayout;
    public LocalInfo localInfo;
    public BroadcastReceiver broadcastReceiver;

    @SuppressLint("HandlerLeak")
    public final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == EATKEYEVENT) {
                CustomMainActivity.setKeyRepeatHandled(false);
            }
        }
    };

    /**
     * Must run first in onCreate. It sets the content view that initViews reads back through
     * android.R.id.content, and it creates homePageVM and groupListPresenter for the later steps.
     * The presenter is a shared singleton, so here it is pointed at this activity's view model,
     * and the loading view is shown until data arrives.
     */
    public void bindData() {
        localInfo = LocalInfo.getInstance();
        HomePageUtils.setHomePageActivity(this);
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.custom_main_activity);
        homePageVM = new HomePageVM(null);
        viewDataBinding.setHomepageVm(homePageVM);
        viewDataBinding.setPresenter(new HomePagePresenter());
        groupListPresenter = HomePageGetGroupListPresenter.getInstance();
        groupListPresenter.setHomePageVM(homePageVM);
        homePageVM.showLoadinView();
    }

    /**
     * The version-info object given to the dialog returns fixed values: null strings, zero key,
     * type and size, false patch flag and silence-update 2. Its setters discard their input, and
     * the third argument tells the dialog whether a downloaded APK already exists.
     */
    public final void initUpdateDialog() {
        updateDialog = new UpdateDialogNew(this, new IClientVersionInfo() {
            @Override
            public int getKey() {
                return 0;
            }

            @Override
            public void setKey(int key) {
            }

            @Override
            public String getLatestVersion() {
                return null;
            }

            @Override
            public void setLatestVersion(String latestVersion) {
            }

            @Override
            public String getChangeLog() {
                return null;
            }

            @Override
            public void setChangeLog(String changeLog) {
            }

            @Override
            public String getUpdatePackageUrl() {
                return null;
            }

            @Override
            public void setUpdatePackageUrl(String updatePackageUrl) {
            }

            @Override
            public int getUpdateType() {
                return 0;
            }

            @Override
            public void setUpdateType(int updateType) {
            }

            @Override
            public int getSlienceUpdate() {
                return 2;
            }

            @Override
            public void setSlienceUpdate(int slienceUpdate) {
            }

            @Override
            public String getUpdatePackageMd5() {
                return null;
            }

            @Override
            public void setUpdatePackageMd5(String updateLogMd5) {
            }

            @Override
            public long getUpdatePackageSize() {
                return 0;
            }

            @Override
            public void setUpdatePackageSize(long updatePackageSize) {
            }

            @Override
            public boolean isUpdatePatch() {
                return false;
            }
        }, UpdateUtils.isApkExist(this));
    }

    /**
     * The layout root is taken as child 0 of android.R.id.content and cast, so bindData must
     * already have set a layout whose root is a CustomFrameLayout. initFocusSearch needs that
     * frame, and initUpdateDialog must run before the avatar click listener can show the dialog.
     */
    public final void initViews() {
        StatusBarUtil.setTranslucentForImageView(this, null);
        headersFragment = new CustomHeadersFragment();
        ViewGroup contentContainer = findViewById(android.R.id.content);
        frameLayout = (CustomFrameLayout) contentContainer.getChildAt(0);
        initFocusSearch();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.header_container, headersFragment, "CustomHeadersFragment");
        // commit() is asynchronous, so the header fragment's views may not exist yet when this
        // method returns.
        transaction.commit();
        initUpdateDialog();

        accountNickView = findViewById(R.id.account_nick);
        avatarView = findViewById(R.id.account_avatar);
        // Shows the stored global user name at once; loadUserInfo overwrites it with the home
        // title when local user info exists.
        accountNickView.setText(LocalInfo.getInstance().getGlobalUserName());
        avatarView.setOnClickListener((View.OnClickListener) v -> {
            HikStat.onEvent(16517);
            updateDialog.show();
        });
        // Gaining focus grows both views to 1.2x and losing it shrinks them to 0.95x, each time
        // starting from 1.0. fillAfter keeps the final scale, and without pivot arguments the
        // scale is anchored at each view's top-left corner.
        avatarView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                Animation scaleAnimation = new ScaleAnimation(1.0f, 1.2f,
                        1.0f, 1.2f);
                scaleAnimation.setDuration(100);
                scaleAnimation.setRepeatCount(0);
                scaleAnimation.setFillAfter(true);
                avatarView.startAnimation(scaleAnimation);
                accountNickView.startAnimation(scaleAnimation);
            } else {
                Animation scaleAnimation = new ScaleAnimation(1.0f, 0.95f,
                        1.0f, 0.95f);
                scaleAnimation.setDuration(100);
                scaleAnimation.setRepeatCount(0);
                scaleAnimation.setFillAfter(true);
                avatarView.startAnimation(scaleAnimation);
                accountNickView.startAnimation(scaleAnimation);
            }
        });
        // Covers a session that is already logged in at creation; later logins arrive through the
        // LoginEvent subscriber.
        if (localInfo.getIsLogin()) {
            handleLogin();
        }
    }

    /**
     * Throttles held keys. The first event with a repeat count of 2 or more is still dispatched,
     * but it sets keyRepeatHandled, so every key event in the next 15 ms is consumed. For example,
     * holding D-pad down lets repeat 2 through and drops what arrives during the window; the next
     * repeat after the flag clears opens a new window.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (keyRepeatHandled) {//eat message.
            return true;
        }
        if (event.getRepeatCount() >= 2) {
            keyRepeatHandled = true;
            // Drops any pending clear message so that only one timer ends the window.
            mHandler.removeMessages(EATKEYEVENT);
            Message eatMsg = mHandler.obtainMessage(EATKEYEVENT);
            mHandler.sendMessageDelayed(eatMsg, 15);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * The callback is kept in a field so onDestroy can remove it. Otherwise the view model, which
     * the singleton presenter holds, would keep referencing this activity through the callback.
     */
    public final void initObservers() {
        groupListPresenter.initOtherDataAsync(homePageVM);
        groupPosCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Copies every change of the view model's current group position into the header
                // fragment's selection.
                getHeadersFragment(CustomMainActivity.this).setCurrentGroupPos(homePageVM.currentGroupPos.get());
            }
        };
        homePageVM.currentGroupPos.addOnPropertyChangedCallback(groupPosCallback);
    }

    /**
     * When the custom frame asks for a focus target, it receives the RecyclerView of the header
     * fragment's current page, which is cast to DeviceListFragment. onFocusSearch offers no view.
     */
    public final void initFocusSearch() {
        frameLayout.setOnFocusSearchListener(new CustomFrameLayout.OnFocusSearchListener() {
            @Override
            public View getFocusView(View highlightedView, int scene) {
                return ((DeviceListFragment) getHeadersFragment(CustomMainActivity.this).getCurrentFragment()).getRecyclerView();
            }

            @Override
            public View onFocusSearch(View focused, int scene) {
                return null;
            }
        });
    }

    @Override
    public void finish() {
        // Dismisses a showing update dialog first, so its window does not outlive the activity.
        if (updateDialog != null) {
            if (updateDialog.isShowing()) {
                updateDialog.dismiss();
            }
        }
        super.finish();
    }

    /**
     * Runs the post-login tasks of the login service obtained through XRouter, then reloads the
     * avatar and nickname.
     */
    public final void handleLogin() {
        XRouter.getRouter().create(ServiceNavigator.class).getLoginService().taskWhenLogin();
        loadUserInfo();
    }

    @Override
    public Resources getResources() {
        // Every resource lookup is rescaled against a 1920-unit design width, so dimensions laid
        // out for a 1920-wide screen span any screen width.
        return AdaptScreenUtils.adaptWidth(getApplicationContext(), super.getResources(), 1920);
    }

    /**
     * Reads only locally cached user info. When there is none, only the avatar falls back to the
     * default image and the nickname text is left as it was.
     */
    public final void loadUserInfo() {
        UserInfo mUserInfo = UserRepository.getUserInfo().local();
        if (mUserInfo != null) {
            String uifNickName = mUserInfo.getHomeTitle();
            // Titles longer than ten characters are cut: a 12-character title becomes its first 10
            // characters plus "...". A null title is set as it is.
            if (uifNickName != null && uifNickName.length() > 10) {
                uifNickName = uifNickName.substring(0, 10) + "...";
            }
            viewDataBinding.accountNick.setText(uifNickName);
            String path = LocalInfo.getFilePath() + "/avatar/";
            // The cached avatar file name is the MD5 of the avatar path followed by the user name.
            // If that file is missing or unreadable, Glide shows the default avatar as its error
            // image.
            File file = new File(path + MD5Util.md5Crypto(mUserInfo.getAvatarPath()) + mUserInfo.getUserName());
            Glide.with(this).asBitmap().apply(new RequestOptions().error(R.drawable.default_user_avatar)).load(file).into(viewDataBinding.accountAvatar);
        } else {
            viewDataBinding.accountAvatar.setImageResource(R.drawable.default_user_avatar);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.w("ApplicationInitializer", "home create");
        ActivityStack.getInstance().addSingleActivity(getClass().getName(), (CustomMainActivity) CustomMainActivity.this);
        EventBus.getDefault().register(this);
        bindData();
        initViews();
        registerUpdateReceiver();
        initObservers();
    }

    @Override
    public void onDestroy() {
        // Also clears the HomePageUtils activity reference set in bindData, so that helper no
        // longer reaches this destroyed instance.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        }
        if (homePageVM != null && groupPosCallback != null) {
            homePageVM.currentGroupPos.removeOnPropertyChangedCallback(groupPosCallback);
        }
        HomePageUtils.setHomePageActivity(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnPageSelectedEvent onPageSelectedEvent) {
        int groupId = CameraGroupHelper.INSTANCE.getCurrentGroupId();
        CameraGroupWrapper cameraGroupWrapper = CameraGroupHelper.INSTANCE.getCameraGroupById(groupId);
        groupListPresenter.onRefresh(cameraGroupWrapper, homePageVM);
        HikStat.onEvent(16245);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent ev) {
        LogUtil.debugLog(TAG, "EventBus LoginEvent");
        // Only result code 0 runs the login work; any other code is only logged.
        if (ev.code == 0) {
            handleLogin();
            LogUtil.infoLog(TAG, "LoginEvent");
        }
    }

    /**
     * Returns the value just stored; mHandler calls it with false to end the swallow window.
     */
    public static boolean setKeyRepeatHandled(boolean repeatHandler) {
        keyRepeatHandled = repeatHandler;
        return keyRepeatHandled;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Tells CameraGroupHelper the home page is no longer in front; onResume sets the flag
        // back.
        CameraGroupHelper.INSTANCE.setHomePageOnResume(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.w("ApplicationInitializer", "home resume");
        CameraGroupHelper.INSTANCE.setHomePageOnResume(true);
        // Each return to the screen refreshes alarm trusteeship and group data, then re-syncs the
        // header selection with the index kept in HomePageUtils.
        groupListPresenter.refreshAlarmTrusteeShip();
        groupListPresenter.onResumeRefresh(homePageVM);
        int currentPos = HomePageUtils.getCurrentIndex();
        headersFragment.setCurrentGroupPos(currentPos);
    }

    /**
     * Static accessor used from the anonymous listeners and the property callback.
     */
    public static CustomHeadersFragment getHeadersFragment(CustomMainActivity activity) {
        return activity.headersFragment;
    }

    public static void refreshUserInfo(CustomMainActivity activity) {
        activity.loadUserInfo();
    }

    public final void registerUpdateReceiver() {
        // Only the avatar-download action does anything. Its int extra, which defaults to 53 when
        // absent, must equal 52 before the user info is reloaded.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("com.videogo.action.VERSION_UPDATE_BROADCAST_ACTION".equals(action)) {

                } else if ("com.videogo.action.USER_AVATOR_DOWN_ACTION".equals(action)) {
                    int userInfoCode = intent.getIntExtra("com.videogo.action.USER_AVATOR_DOWN_ACTION", 53);
                    if (userInfoCode == 52) {
                        refreshUserInfo(CustomMainActivity.this);
                    }
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.videogo.action.VERSION_UPDATE_BROADCAST_ACTION");
        intentFilter.addAction("com.videogo.action.USER_AVATOR_DOWN_ACTION");
        // A failed registration is printed and swallowed, so creation continues without the
        // receiver.
        try {
            LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, final KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                LogUtil.d(TAG, "setting--->");
                if (updateDialog != null) {
                    if (!updateDialog.isShowing()) {
                        HikStat.onEvent(16514);
                        updateDialog.show();
                    } else {
                        updateDialog.dismiss();
                    }
                }
                break;
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                LogUtil.d(TAG, "enter--->" + keyCode);
                if (homePageVM.isShowError.get()) {
                    groupListPresenter.refreshAllCameraGroup(false, homePageVM);
                }
                if (updateDialog.getFeedbackDialog() != null) {
                    if (updateDialog.getFeedbackDialog().isShowing()) {
                        updateDialog.getFeedbackDialog().dismiss();
                    }
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpDateGroupListEvent updateGroupList) {
        LogUtil.d(TAG, "UpDateGroupListEvent");
        List<CameraGroupWrapper> cameraGroupList = CameraGroupHelper.INSTANCE.getAllCameraGroupList();
        ObservableArrayList<CameraGroupWrapper> newGroupArrayList = new ObservableArrayList<>();
        newGroupArrayList.addAll(cameraGroupList);
        homePageVM.groupInfos = newGroupArrayList;
        headersFragment.updateGroupList(homePageVM.groupInfos);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent ev) {
        LogUtil.debugLog(TAG, "EventBus LogoutEvent");
        finish();
        LogUtil.infoLog(TAG, "LogoutEvent");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeviceCloudInfoChangedEvent deviceCloudInfoChanged) {
        LogUtil.d(TAG, "DeviceCloudInfoChangedEvent");
        // Cloud-info changes trigger a full refresh of all groups, with the same false argument
        // used for error retries.
        groupListPresenter.refreshAllCameraGroup(false, homePageVM);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshGroupListEvent groupListEvent) {
        LogUtil.d(TAG, "RefreshGroupListEvent:" + groupListEvent.isRemote);
        List<Integer> groupList = groupListEvent.groupList;
        if (!CollectionUtil.isEmpty(groupList)) {
            groupListPresenter.refreshGroupList(!groupListEvent.isRemote, groupList);
        } else {
            List<Integer> list = new ArrayList<>();
            int groupId = CameraGroupHelper.INSTANCE.getCurrentGroupId();
            list.add(groupId);
            groupListPresenter.refreshGroupList(!groupListEvent.isRemote, list);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshAllGroupEvent event) {
        LogUtil.d(TAG, "RefreshAllGroupEvent:" + event.isRemote);
        groupListPresenter.refreshAllCameraGroup(false, homePageVM);
    }
}
