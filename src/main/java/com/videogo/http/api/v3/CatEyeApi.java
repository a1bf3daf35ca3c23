/*
 * Declares, for Retrofit, the v3 endpoints of a cat eye device and of its face service. Each
 * method builds one request from @Path segments, @Query parameters or form @Field values, and
 * returns an OblatixCall of a reply type. The nested reply classes each extend BaseRespV3 with one
 * payload field.
 */
package com.videogo.http.api.v3;

import com.videogo.alarm.AnalysisData;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.bean.v3.cateye.HomeCatEyeInfoResp;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.model.v3.cateye.DetectionRecordInfo;
import com.videogo.model.v3.cateye.FaceServiceInfo;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Interfaces of cat eyes (door viewers): face detection, call settings, address and services.
 */
public interface CatEyeApi {

    /**
     * enable is a primitive int, so it is always in the form body. The serial and channel go in
     * the path, where Retrofit rejects a null serial.
     */
    @FormUrlEncoded
    @PUT("v3/cateye/{deviceSerial}/{channelNo}/calling/nodisturb")
    OblatixCall<BaseRespV3> callingNoDisturb(@Path("deviceSerial") String deviceSerial,
                                             @Path("channelNo") int channelNo,
                                             @Field("enable") int enable);

    /**
     * The address parts and coordinates all travel as strings. Retrofit leaves any field passed as
     * null out of the form body, so a partial address sends only its non-null parts.
     */
    @FormUrlEncoded
    @PUT("v3/cateye/{deviceSerial}/address")
    OblatixCall<BaseRespV3> saveDeviceAddress(@Path("deviceSerial") String deviceSerial,
                                              @Field("country") String country,
                                              @Field("province") String province,
                                              @Field("city") String city,
                                              @Field("district") String district,
                                              @Field("street") String street,
                                              @Field("longitude") String longitude,
                                              @Field("latitude") String latitude);

    /**
     * A GET with no body; freeOpen is the only payload beyond the BaseRespV3 fields.
     */
    @GET("v3/cateye/{deviceSerial}/{channelNo}/freeopen")
    OblatixCall<FreeOpenResp> checkFreeopen(@Path("deviceSerial") String deviceSerial,
                                            @Path("channelNo") int channelNo);

    @FormUrlEncoded
    @POST("v3/cateye/{deviceSerial}/{channelNo}/faceservice")
    OblatixCall<FaceServiceResp> enableFaceservice(@Path("deviceSerial") String deviceSerial,
                                                   @Path("channelNo") int channelNo,
                                                   @Field("type") int type);

    @POST("v3/cateye/{deviceSerial}/{channelNo}/cloudservice")
    OblatixCall<BaseRespV3> enableDeviceCloudService(@Path("deviceSerial") String deviceSerial,
                                                     @Path("channelNo") int channelNo);

    @FormUrlEncoded
    @POST("v3/faceservice/member/correct")
    OblatixCall<AnalysisDataResp> correctMemberErrorDetection(@Field("faceToken") String faceToken);

    /**
     * Paged by limit and offset. The int parameters are always in the query, while requestBussId
     * is left out when null.
     */
    @GET("v3/faceservice/detectRecords/alarm")
    OblatixCall<DetectionRecordsResp> faceDetectRecordsForAlarm(@Query("limit") int limit,
                                                                @Query("offset") int offset,
                                                                @Query("deviceSerial") String deviceSerial,
                                                                @Query("channelNo") int channelNo,
                                                                @Query("requestBussId") String requestBussId,
                                                                @Query("shareStatus") int shareStatus);

    /**
     * groupId is a String here, unlike the int group ids of the device list.
     */
    @GET("v3/cateye/home")
    OblatixCall<HomeCatEyeInfoResp> getHomeCatEyeInfos(@Query("deviceSerial") String deviceSerial,
                                                       @Query("groupId") String groupId,
                                                       @Query("channelNo") int channelNo);

    /**
     * Each of these reply classes adds one payload field to the meta and page of BaseRespV3.
     */
    class FreeOpenResp extends BaseRespV3 {
        public boolean freeOpen;
    }

    class FaceServiceResp extends BaseRespV3 {
        public FaceServiceInfo faceServiceInfo;
    }

    class AnalysisDataResp extends BaseRespV3 {
        public AnalysisData analysisData;
    }

    class DetectionRecordsResp extends BaseRespV3 {
        public List<DetectionRecordInfo> detectionRecords;
    }
}
