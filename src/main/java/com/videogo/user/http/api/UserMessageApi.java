package com.videogo.user.http.api;

import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.user.http.bean.AlarmsFrequentDevicesResp;

import retrofit2.http.GET;

/**
 * Retrofit endpoints for the user's message settings.
 */
public interface UserMessageApi {

    /**
     * 获取报警频繁的设备列表
     */
    @GET("v3/alarms/frequent/devices")
    OblatixCall<AlarmsFrequentDevicesResp> getAlarmsFrequentDevices();
}
