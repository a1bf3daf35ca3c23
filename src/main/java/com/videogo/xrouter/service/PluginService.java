/*
 * Provider contract that opens the auto-mobile screen and stores and reads a Wi-Fi password keyed
 * by device serial.
 */
package com.videogo.xrouter.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface PluginService extends IProvider {

    void startAutoMobileActivity(Context context);

    void setAutoMobileWifiPassword(String autoMobileSerial, String password);

    String getAutoMobileWifiPassword(String autoMobileSerial);
}
