package com.videogo.playbackcomponent.http.api.v3;

import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.playbackcomponent.http.bean.CloudFilterRuleResp;
import com.videogo.playbackcomponent.http.bean.HasVideoDaysResp;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 云存储录像查询接口
 */
public interface PlaybackCloudApi {

    /**
     * 有云录像的日期
     */
    @GET("v3/clouds/videoDays")
    OblatixCall<HasVideoDaysResp> hasVideoDays(@Query("deviceSerial") String deviceSerial,
                                               @Query("channelNo") int channelNo);

    /**
     * 云端通用筛选规则
     */
    @GET("v3/clouds/filterRule")
    OblatixCall<CloudFilterRuleResp> getFilterRule(@Query("deviceSerial") String deviceSerial,
                                                   @Query("channelNo") int channelNo,
                                                   @Query("ruleLevel") int ruleLevel);
}
