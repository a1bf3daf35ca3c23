package com.videogo.http.api.v3;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.model.v3.cloudspace.CloudSpaceAdvertising;
import com.videogo.model.v3.cloudspace.CloudSpaceBean;
import com.videogo.model.v3.cloudspace.CloudSpaceInfo;
import com.videogo.model.v3.cloudspace.CloudWeeklyReports;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Interfaces of the cloud space of the user: its state, the files collected into it, its
 * advertising slots and the weekly reports of a camera.
 */
public interface CloudSpaceApi {

    @POST("v3/cloudspace/files")
    Observable<BaseRespV3> addCloudSpaceFile(@Body CloudSpaceBean cloudSpaceBean);

    @GET("v3/cloudspace/info")
    OblatixCall<CloudSpaceInfoResp> getCloudSpaceInfo();

    /**
     * The advertising of a slot; deviceSerial and channelNo are sent only when not null.
     */
    @GET("v3/cloudspace/advertisement")
    OblatixCall<AdvertisingResp> getCloudSpaceAdvertisement(@Query("positionId") int positionId,
                                                           @Query("deviceSerial") String deviceSerial,
                                                           @Query("channelNo") Integer channelNo);

    @GET("v3/cloudspace/weeklyreports")
    OblatixCall<WeeklyReportsResp> getCloudWeeklyReports(@Query("deviceSerial") String deviceSerial,
                                                         @Query("channelNo") int channelNo);

    class CloudSpaceInfoResp extends BaseRespV3 {
        public CloudSpaceInfo cloudSpaceInfo;
    }

    class AdvertisingResp extends BaseRespV3 {
        public CloudSpaceAdvertising advertising;
    }

    class WeeklyReportsResp extends BaseRespV3 {
        public CloudWeeklyReports weeklyReports;
    }
}
