/*
 * Shows a guide page in the biz activity, fades in and out on finish, drives the shared React
 * instance manager's host lifecycle directly, and closes itself 500 ms after any pause. On a
 * CloseHomePageGuideEvent of the novice-guide type, it opens the novice guide card when the cached
 * flag shows the card was not yet shown and the current camera group has at least five camera
 * resources or five AI gather entries. Every event ends with finish.
 */
package com.videogo.reactnative.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.model.v3.device.AiGatherInfo;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.reactnative.R;
import com.videogo.reactnative.eventbus.CloseHomePageGuideEvent;
import com.videogo.reactnative.navigator.RNHomePageGuideNavigator;
import com.videogo.util.CollectionUtil;
import com.videogo.util.HomePageCatch;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePageGuideReactBizActivity extends EZReactBizActivity {

    @Override
    public void finish() {
        super.finish();
        // When this page is embedded in a parent activity, the fade transition is set on the
        // parent.
        if (isChild()) {
            getParent().overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
        } else {
            overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        EZReactContextManager.getReactNativeHost().getReactInstanceManager().onHostResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EZReactContextManager.getReactNativeHost().getReactInstanceManager().onHostPause(this);
        // Every pause schedules finish after 500 ms, so leaving the page closes it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EZReactContextManager.getReactNativeHost().getReactInstanceManager().onHostDestroy(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseHomePageGuideEvent event) {
        if (TextUtils.equals(event.type, RNHomePageGuideNavigator.TITLE_NOVICE_GUIDE)) {
            HashMap<String, Boolean> map = HomePageCatch.HOME_PAGE_GUIDE.get();
            if (map == null) {
                map = new HashMap<>();
            }
            // A missing map, a missing entry or a false entry all count as not yet shown.
            Boolean showNoviceGuide = map.get(RNHomePageGuideNavigator.CARD_NOVICE_GUIDE);
            // 未展示过新手引导
            boolean isNewGuide = showNoviceGuide == null || !showNoviceGuide;

            CameraGroupWrapper groupWrapper = CameraGroupHelper.INSTANCE.getCameraGroupById(CameraGroupHelper.INSTANCE.getCurrentGroupId());
            // With no current group, the page closes without guiding.
            if (groupWrapper == null) {
                finish();
                return;
            }
            List<CameraResourceInfo> resourceInfos = groupWrapper.getCameraResourceInfoList();
            List<AiGatherInfo> gatherInfos = groupWrapper.getAiGatherInfoList();
            // Example: 4 resources and 5 gather entries qualify, while 4 and 4 do not.
            boolean camera5 = (!CollectionUtil.isEmpty(resourceInfos) &&  resourceInfos.size() >= 5) ||
                    (!CollectionUtil.isEmpty(gatherInfos) && gatherInfos.size() >= 5);
            if (isNewGuide && camera5) {
                // 引导
                RNHomePageGuideNavigator.startRnHomePageGuide(this, RNHomePageGuideNavigator.CARD_NOVICE_GUIDE);
            }
        }

        // This is reached after the guide check and for every other event type.
        finish();
    }

}
