package com.videogo.adddevice;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.oblatix.ezvizlog.LogType;
import com.oblatix.ezvizlog.OblatixLog;
import com.oblatix.xrouter.XRouter;
import com.videogo.exception.BaseException;
import com.videogo.util.JsonUtils;
import com.videogo.util.LogUtil;
import com.videogo.widget.SwitchWifiListener;
import com.videogo.xrouter.navigator.AddDeviceNavigator;
import com.videogo.xrouter.service.AddService;

import java.util.HashMap;

/**
 * Router entry of the add-device module for the live page, the home cards and the RN add-device
 * pages. The module's pages are opened through AddDeviceNavigator's routes; the pages that it
 * names no route for (the prepare step's next page, the config centre, the added-device page) and
 * a device's own access point are not in this app.
 */
@Route(path = AddDeviceNavigator._AddService, name = "AddService", extras = 9)
public class AddServiceImpl implements AddService {

    private static final String TAG = "AddService";

    @Override
    public void init(Context context) {
    }

    /**
     * The class that the router holds at the capture page's route, or null when it holds none.
     */
    @Override
    public String getCaptureActivityClassName() {
        Postcard postcard = ARouter.getInstance().build(AddDeviceNavigator._CaptureActivity);
        try {
            LogisticsCenter.completion(postcard);
        } catch (NoRouteFoundException e) {
            return null;
        }
        return postcard.getDestination().getName();
    }

    @Override
    public void pushPrepareNextPage(Activity activity, String sn) {
    }

    @Override
    public String pushConfigCenter(String pushCodeUrl, boolean isCheckCarDVRAddDeviceMobileWifiOnly) {
        return null;
    }

    @Override
    public boolean sendWifiInfoToDevice(String ssid, String password, String device_ips, int port) throws BaseException {
        throw new BaseException("no device access point is reachable", -1);
    }

    @Override
    public void switchCarDVRNetwork(Activity activity, String ssid, String password, SwitchWifiListener mSwitchWifiListener) {
    }

    @Override
    public String getDeviceApList() throws BaseException {
        throw new BaseException("no device access point is reachable", -1);
    }

    @Override
    public void deviceAddLogReport(HashMap<String, Object> map) {
        OblatixLog.log(new String[]{JsonUtils.toJson(map)}, LogType.NORMAL);
    }

    /**
     * Sent at once, where deviceAddLogReport leaves the log to the batch upload.
     */
    @Override
    public void synDeviceAddLog(HashMap<String, Object> map) {
        OblatixLog.log(new String[]{JsonUtils.toJson(map)}, LogType.INSTANT);
    }

    @Override
    public void toAutoWifiLineConnectPrepareActivity(Context activity, String deviceSerial) {
        XRouter.getRouter().create(AddDeviceNavigator.class).toAutoWifiLineConnectPrepareActivity(deviceSerial);
    }

    @Override
    public void sceneOperationLog(String info) {
        LogUtil.i(TAG, info);
    }

    @Override
    public void startDeviceOfflineConfigPage(Context activity, String deviceSerial) {
        XRouter.getRouter().create(AddDeviceNavigator.class).toDeviceOfflineTipsActivity(deviceSerial);
    }

    @Override
    public String pushDeviceAddSuccess(String sn) {
        return null;
    }

    @Override
    public void reortDearerAddDeviceSuccess(Context context, String sn) {
    }

    @Override
    public void reportCloudLog(String cloudTag, String cloudContent, String cloudExt) {
    }
}
