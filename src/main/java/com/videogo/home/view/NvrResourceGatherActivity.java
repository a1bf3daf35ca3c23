/*
 * Shows the grouped resources of one NVR device. onCreate applies a fade, registers with EventBus,
 * binds the layout to a new NvrResourceGatherVM, then initData reads the resource and name from
 * the intent, fills the view model and installs NvrDeviceListFragment. onResume reads the intent
 * resource again, so the shown name follows the current device name, and closes the page if the
 * resource is missing. An NvrCollectPageEvent closes the page on "key_nvr_set", or on
 * "key_home_page_refresh" when this resource's group is listed. Pause, resume and destroy are
 * passed to the React Native instance manager from EZReactContextManager.
 */
package com.videogo.home.view;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.xrouter.XRouter;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.eventbus.homepage.NvrCollectPageEvent;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.home.vewModel.NvrResourceGatherVM;
import com.videogo.homepage.BR;
import com.videogo.homepage.R;
import com.videogo.homepage.databinding.ModuleHomePageActivityNvrResourceGatherBinding;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.reactnative.navigator.RNHomePageGuideNavigator;
import com.videogo.ui.BaseActivity;
import com.videogo.util.HomePageCatch;
import com.videogo.xrouter.navigator.MultiplayNavigator;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * NVR资源聚合页的Activity
 *
 */
@Route(path = "/homepage/NvrResourceGatherActivity",extras = 5)
public class NvrResourceGatherActivity extends BaseActivity {

    /**
     * Set in onCreate before initData, because initViews attaches click listeners through it.
     */
    public ModuleHomePageActivityNvrResourceGatherBinding binding;
    public NvrResourceGatherVM viewModel;
    /**
     * Created in onCreate and cleared in onDestroy.
     */
    public CompositeDisposable disposables;
    /**
     * 通过 Intent 传入的 cameraResourceInfo 资源信息
     */
    public CameraResourceInfo cameraResourceInfo;
    /**
     * 聚合页的名字
     */
    public String gatherName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the fade applies to opening. finish applies the same pair
        // when closing.
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        super.onCreate(savedInstanceState);
        // EventBus throws if a subscriber registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        binding = DataBindingUtil.setContentView(this, R.layout.module_home_page_activity_nvr_resource_gather);
        // Must exist before initData, because loadResourceInfo writes into it.
        viewModel = new NvrResourceGatherVM();
        binding.setVariable(BR.nvrResourceGatherVM, viewModel);
        disposables = new CompositeDisposable();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EZReactContextManager.getReactNativeHost().getReactInstanceManager().onHostDestroy(this);
        if (disposables != null) {
            disposables.clear();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NvrCollectPageEvent event) {
        switch (event.getEventKey()) {
            case "key_nvr_set":
                finish();
                break;
            case "key_home_page_refresh":
                // The page closes only when its own group is among the refreshed ids.
                checkRefreshGroupIds(event.getGroupIds());
                break;
            default:
                break;
        }
    }

    private void checkRefreshGroupIds(List<Integer> groupIds) {
        // Stops at the first match. For ids [3, 7] and resource group 7, the page finishes on 7
        // and no further ids are checked.
        for (Integer id : groupIds) {
            if (id == cameraResourceInfo.getGroupId()) {
                finish();
                break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EZReactContextManager.getReactNativeHost().getReactInstanceManager().onHostPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes null where the manager accepts a hardware back-button handler. It then reloads,
        // so a device renamed while this page was in the background shows its new name.
        EZReactContextManager.getReactNativeHost().getReactInstanceManager().onHostResume(NvrResourceGatherActivity.this, null);
        loadResourceInfo();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    public void initData() {
        // The intent name is only a fallback. loadResourceInfo replaces it with the device's name
        // when the device is found.
        gatherName = getIntent().getStringExtra("com.ystvEXTRA_AI_GATHER_NAME");
        cameraResourceInfo = null;
        loadResourceInfo();
        // finish does not return from loadResourceInfo, so initViews still runs when no resource
        // was found.
        initViews();
    }

    public final void loadResourceInfo() {
        // Read from the intent on every call, so each reload starts from the resource the page was
        // opened with.
        cameraResourceInfo = (CameraResourceInfo) getIntent().getSerializableExtra("com.telnetix.EXTRA_HOME_NVR_RES");

        if (cameraResourceInfo != null) {
            viewModel.convertNvrGatherInfo(cameraResourceInfo);
            // Looks the device up by serial. When it is found, its current name overrides
            // gatherName.
            DeviceInfo deviceInfo = CameraGroupHelper.INSTANCE.getDeviceInfo(cameraResourceInfo.getDeviceSerial());
            if (null != deviceInfo) {
                gatherName = deviceInfo.getName();
            }
            // Receives the device name, or else the intent value, which may be null.
            viewModel.setGatherName(gatherName);
        } else {
            finish();
        }
    }


    public final void initViews() {
        binding.tvNvrPageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.tvNvrAllChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Opens multi-play for the whole group and device. The arguments -1, true,
                    // true are passed as they stand, and any exception from routing is printed and
                    // ignored.
                    XRouter.getRouter().create(MultiplayNavigator.class).getMultiPlayService()
                            .startMultiPlay(NvrResourceGatherActivity.this,
                                    cameraResourceInfo.getGroupId(), cameraResourceInfo.getDeviceSerial(), -1, true, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        NvrResourceGatherActivity.this.binding.ivNvrCollectHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint icon opens the guide on every tap, while showCollectGuideIfNeeded opens
                // it only when it is not flagged as shown.
                RNHomePageGuideNavigator.startRnNvrCollectGuide(NvrResourceGatherActivity.this,
                        RNHomePageGuideNavigator.NVR_COLLECT_PAGE_GUIDE);
            }
        });

        FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();

        NvrDeviceListFragment nvrLisFragment = NvrDeviceListFragment.newInstance(cameraResourceInfo);
        // A null fragment closes the page before anything is committed.
        if (nvrLisFragment == null) {
            finish();
            return;
        }
        mFragmentTransaction.replace(R.id.device_list_fl, nvrLisFragment);
        mFragmentTransaction.show(nvrLisFragment);
        mFragmentTransaction.commit();

        // Called last, so the guide opens over a page that already has its list.
        showCollectGuideIfNeeded();
    }


    /**
     * 显示NVR合集引导页
     */
    public final void showCollectGuideIfNeeded() {
        // A null cache counts as empty, so the guide opens.
        HashMap<String, Boolean> guideMap = HomePageCatch.HOME_PAGE_GUIDE.get();
        if (guideMap == null) {
            guideMap = new HashMap<>();
        }
        Boolean isShown = guideMap.get(RNHomePageGuideNavigator.NVR_COLLECT_PAGE_GUIDE);
        // A missing or false flag opens the guide, while true skips it. This method only reads the
        // flag and never writes it back.
        if (isShown == null || !isShown) {
            RNHomePageGuideNavigator.startRnNvrCollectGuide(this, RNHomePageGuideNavigator.NVR_COLLECT_PAGE_GUIDE);
        }
    }
}
