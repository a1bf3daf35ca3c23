/*
 * Declares the cloud-storage HTTP endpoints as a Retrofit interface: it covers daily recording
 * increments, video detail lookups, deleting one or all recordings, promotional activity lookup
 * and activation, face-detection records, label-based video queries and time-segment video lists.
 * Each method returns an OblatixCall wrapping its typed response, so callers execute or enqueue it
 * through that call type. Lookups and delete-all send their inputs as URL query parameters. The
 * detail lookup and single-file delete serialize a CloudDetailBean as the request body. Activation
 * sends its inputs as a form-encoded body.
 */
package com.videogo.http.api.v3;

import com.videogo.http.bean.v3.cloud.CloudActivateResp;
import com.videogo.http.bean.v3.cloud.CloudActivityResp;
import com.videogo.http.bean.v3.cloud.CloudVideoActListResp;
import com.videogo.http.bean.v3.cloud.CloudVideoFaceResp;
import com.videogo.http.bean.v3.cloud.CloudVideoLabelResp;
import com.videogo.http.bean.v3.cloud.CloudVideoUpdateDetailListResp;
import com.videogo.http.bean.v3.cloud.CloudVideoUpdateListResp;
import com.videogo.http.bean.v3.cloud.DeleteCloudFileResp;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.model.v3.cloud.CloudDetailBean;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation at runtime, and it can return OblatixCall only if a call
 * adapter factory for that type is registered on the Retrofit instance. Primitive int parameters
 * are always written, so a zero still goes out, for example delListHash=0. Retrofit omits null
 * String query and field values, so a null searchDate drops that key from the URL. The activation
 * path starts with a slash, so Retrofit resolves it from the host root and drops any path segment
 * in the base URL; the other paths are relative and keep it. Single-file delete uses POST with a
 * body, while delete-all uses DELETE with query parameters only.
 */
public interface CloudApi {

    /**
     * 获取云存储每日录像增量
     *
     * @param serial    设备序列号
     * @param channelNo 通道号
     * @param type      录像类型
     */
    @GET("v3/clouds/videosIncrPerDay")
    OblatixCall<CloudVideoUpdateListResp> getCloudVideoUpdateList(@Query("deviceSerial") String serial,
                                                                @Query("channelNo") int channelNo,
                                                                @Query("videoType") int type,
                                                                @Query("searchDate") String searchDate,
                                                                @Query("fileDetailCount") int count,
                                                                @Query("maxStartTime") String maxTime,
                                                                @Query("delListHash") int delListHash);

    /**
     * 获取云存储video详情
     *
     * @param bean 参数
     */
    @POST("v3/clouds/videoDetails")
    OblatixCall<CloudVideoUpdateDetailListResp> getCloudVideoDetailList(@Body CloudDetailBean bean);

    /**
     * 删除一个录像文件
     */
    @POST("v3/clouds/videos/delete")
    OblatixCall<DeleteCloudFileResp> deleteCloudFile(@Body CloudDetailBean detailBean);

    /**
     * 删除所有录像文件
     */
    @DELETE("v3/clouds/videos/deleteAll")
    OblatixCall<DeleteCloudFileResp> deleteAllCloudFile(@Query("deviceSerial") String serial,
                                                      @Query("channelNo") int channelNo);

    /**
     * 获取系统的云存储活动信息
     *
     * @param serials 设备序列号
     */
    @GET("v3/clouds/activityInfo")
    OblatixCall<CloudActivityResp> getCloudActivity(@Query("deviceSerials") String serials);


    /**
     * 云存储有礼激活接口
     *
     * @param serial     序列号
     * @param channelNum 通道号
     * @param activeId   活动id
     * @param version    版本号
     */
    @FormUrlEncoded
    @POST("/v3/clouds/activity/activate")
    OblatixCall<CloudActivateResp> getCloudActivityActivate(@Field("deviceSerial") String serial,
                                                          @Field("channelNo") int channelNum,
                                                          @Field("activityId") int activeId,
                                                          @Field("rnVersions") String version);

    /**
     * 查询人脸检测记录
     *
     * @param inSerial    设备序列号
     * @param count       通道号
     * @param versionDate 查询日期
     */
    @GET("v3/faceservice/detectRecord")
    OblatixCall<CloudVideoFaceResp> getCloudFaceInfo(@Query("devId") String inSerial,
                                                   @Query("channelNo") int count,
                                                   @Query("querydate") String versionDate);

    /**
     * 根据日期查询标签录像信息
     *
     * @param inSerial  设备序列号
     * @param count     通道号
     * @param deviceTag 类型
     * @param day       日期
     */
    @GET("v3/clouds/videos/labelInfo")
    OblatixCall<CloudVideoLabelResp> getCloudLabelInfo(@Query("deviceSerial") String inSerial,
                                                     @Query("channelNo") int count,
                                                     @Query("videoType") int deviceTag,
                                                     @Query("searchDay") String day);

    /**
     * 根据标签和日期获取标签视频信息
     *
     * @param inSerial  设备序列号
     * @param count     通道号
     * @param deviceTag 类型
     * @param day       日期
     * @param labelId   标签来源
     */
    @GET("v3/clouds/videos/labelVideos")
    OblatixCall<CloudVideoActListResp> getCloudLabelVideoList(@Query("deviceSerial") String inSerial,
                                                            @Query("channelNo") int count,
                                                            @Query("videoType") int deviceTag,
                                                            @Query("searchDay") String day,
                                                            @Query("labelSource") int labelId);

    /**
     * 查询时间片段录像列表。
     *
     * @param serial    设备序列号
     * @param channelNo 通道号
     * @param limit     请求的录像段数
     * @param type      录像类型
     */
    @GET("v3/clouds/videos/list")
    OblatixCall<CloudVideoActListResp> getCloudVideoList(@Query("deviceSerial") String serial,
                                                       @Query("channelNo") int channelNo,
                                                       @Query("limit") int limit,
                                                       @Query("videoType") int type);
}
