package com.videogo.home.presenter;

public interface GetDeviceListByGroupInterface {
    /**
     * Success-only callback; there is no failure method to implement.
     */
    void getDeviceListByGroupSuccess();
}
