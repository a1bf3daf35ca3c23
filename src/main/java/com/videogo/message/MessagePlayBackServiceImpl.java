package com.videogo.message;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.reactnative.navigator.RNServiceCloudNavigator;
import com.videogo.xrouter.service.MessagePlayBackService;

/**
 * Router entry of the cloud space (the album of saved clips): it opens the app's cloud space page.
 */
@Route(path = "/messagePlayBack/MessagePlayBackService", name = "MessagePlayBackService", extras = 9)
public class MessagePlayBackServiceImpl implements MessagePlayBackService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void goToCloudSpaceActivity(Activity activity) {
        goToCloudSpaceDetailActivity(activity, null);
    }

    /**
     * The cloud space of one device, on its first channel (the app's default channel).
     */
    @Override
    public void goToCloudSpaceDetailActivity(Activity activity, String deviceSerial) {
        RNServiceCloudNavigator.openCloudSpacePage(activity, deviceSerial, 1);
    }
}
