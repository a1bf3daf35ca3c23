/*
 * Declares the HTTP endpoints that fetch recorded video segments for one device channel, plus one
 * client configuration value. The three record searches share deviceSerial, channelNo and a
 * startTime/stopTime window, but each uses a different path and extra parameters: v2 adds size and
 * sortBy, common adds recordType, size and version, and intelligent adds version and a filter. The
 * configuration lookup takes only a client type and a config key. The interface holds no state,
 * Retrofit builds its implementation from the annotations, and each call stands on its own.
 */
package com.videogo.playbackcomponent.http.api.v3;

import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.playbackcomponent.http.bean.ClientConfigResp;
import com.videogo.playbackcomponent.http.bean.DeviceRecordResp;
import com.videogo.playbackcomponent.http.bean.DeviceRecordV3Resp;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit service for playback record queries. Each method sends one GET with the listed query
 * parameters and returns an OblatixCall for its response bean. Retrofit leaves out a String query
 * whose value is null, but int parameters are always sent.
 */
public interface PlaybackRecordApi {

    //查询录像片段
    @GET("v3/streaming/v2/records")
    OblatixCall<DeviceRecordResp> searchRecordV2(@Query("deviceSerial") String deviceSerial,
                                                            @Query("channelNo") int channelNo,
                                                            @Query("startTime") String startTime,
                                                            @Query("stopTime") String stopTime,
                                                            @Query("size") int size,
                                                            @Query("sortBy") int sortBy);

    //查询录像片段
    @GET("v3/streaming/common/records")
    OblatixCall<DeviceRecordV3Resp> searchRecordV3(@Query("deviceSerial") String deviceSerial,
                                                            @Query("channelNo") int channelNo,
                                                            @Query("startTime") String startTime,
                                                            @Query("stopTime") String stopTime,
                                                            @Query("recordType") int recordType,
                                                            @Query("size") int size,
                                                            @Query("version") int version);

    /**
     * Takes no size, record type or sortBy, only version and a free-form filter string. Like
     * searchRecordV3 it returns DeviceRecordV3Resp, so callers can handle the results of both
     * searches with the same response bean.
     */
    @GET("v3/streaming/intelligent/records")
    OblatixCall<DeviceRecordV3Resp> searchRecordByFilter(@Query("deviceSerial") String deviceSerial,
                                                       @Query("channelNo") int channelNo,
                                                       @Query("startTime") String startTime,
                                                       @Query("stopTime") String stopTime,
                                                       @Query("version") int version,
                                                       @Query("filter") String filter);

    //查询用户定义数据
    @GET("v3/configurations/client/defined")
    OblatixCall<ClientConfigResp> getDeviceFilter(@Query("clientType") int clientType,
                                                @Query("configKey") String configKey);
}
