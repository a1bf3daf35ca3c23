package com.videogo.reactnative;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.xrouter.XRouter;
import com.videogo.util.LocalInfo;
import com.videogo.xrouter.service.ReactNativeProvider;

import org.json.JSONObject;

/**
 * The React Native module's provider: opens RN pages through RNActivityUtils.
 */
@Route(path = "/reactnative/ReactNativeProvider", name = "ReactNativeProvider", extras = 9)
public class ReactNativeProviderImpl implements ReactNativeProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public void startReactNaive(JSONObject active) {
    }

    /**
     * The mall page that the parameters name, over the current screen, or in a new task when asked
     * (WebUtil.openMallTabActivity passes its isUseNewTask here).
     */
    @Override
    public void startRNMallActivity(JSONObject active, boolean isUseNewTask) {
        Context context = isUseNewTask ? null : XRouter.getRouter().getActivityManager().getCurrentActivity();
        RNActivityUtils.startReactNaive(context != null ? context : LocalInfo.getInstance().getContext(), active);
    }

    @Override
    public void checkBundleInfo() {
    }

    @Override
    public void startCheckBundleInfo() {
    }

    @Override
    public void stopCheckBundleInfo() {
    }
}
