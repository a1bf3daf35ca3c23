package com.videogo.xrouter.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface CommonProvider extends IProvider {

    /**
     * The saved passwords of the device that match checkSum.
     */
    String[] getSafePassword(String deviceSerial, String checkSum);
}
