/*
 * Defines a provider for adding devices, looked up through the router. Because it extends
 * ARouter's IProvider, implementations receive init(Context) before use. It covers setup-screen
 * launches, sending Wi-Fi credentials to a device, switching networks with a callback, and log
 * reporting from key/value maps.
 */
package com.videogo.xrouter.service;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.videogo.exception.BaseException;
import com.videogo.widget.SwitchWifiListener;

import java.util.HashMap;

public interface AddService extends IProvider{

    String getCaptureActivityClassName();

    void pushPrepareNextPage(Activity activity,String sn);

    String pushConfigCenter(String pushCodeUrl,boolean isCheckCarDVRAddDeviceMobileWifiOnly);

    /**
     * Declared to throw BaseException, so callers must handle a failed send as well as checking
     * the boolean result.
     */
    boolean sendWifiInfoToDevice(String ssid, String password, String device_ips, int port) throws BaseException;

    /**
     * The outcome comes back through the SwitchWifiListener, not a return value.
     */
    void switchCarDVRNetwork(Activity activity, String ssid, String password, SwitchWifiListener mSwitchWifiListener);

    /**
     * Returns the list as a String, and failures surface as BaseException.
     */
    String getDeviceApList() throws BaseException;

    void deviceAddLogReport(HashMap<String, Object> map);

    void synDeviceAddLog(HashMap<String, Object> map);

    void toAutoWifiLineConnectPrepareActivity(Context activity, String deviceSerial);

    void sceneOperationLog(String info);

    void startDeviceOfflineConfigPage(Context activity, String deviceSerial);

    String pushDeviceAddSuccess(String sn);

    void reortDearerAddDeviceSuccess(Context context,String sn);

    void reportCloudLog(String cloudTag, String cloudContent, String cloudExt);
}
