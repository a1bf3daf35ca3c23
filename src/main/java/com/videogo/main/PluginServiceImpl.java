package com.videogo.main;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.util.LogUtil;
import com.videogo.xrouter.service.PluginService;

/**
 * Router entry of the car-recorder plugin. The plugin, which holds the car page and sends the
 * AUTO_MOBILE_* broadcasts, is a program of its own and not part of this app: nothing opens here.
 */
@Route(path = "/main/PluginService", name = "PluginService", extras = 9)
public class PluginServiceImpl implements PluginService {

    private static final String TAG = "PluginService";

    @Override
    public void init(Context context) {
    }

    @Override
    public void startAutoMobileActivity(Context context) {
        LogUtil.i(TAG, "startAutoMobileActivity: the car plugin is not installed");
    }

    @Override
    public void setAutoMobileWifiPassword(String autoMobileSerial, String password) {
    }

    @Override
    public String getAutoMobileWifiPassword(String autoMobileSerial) {
        return null;
    }
}
