/*
 * Declares the Retrofit endpoints for device sharing: adding share friends, cancelling or quitting
 * a share, reading share permissions, getting cloud video share addresses and fetching third-party
 * authorization page parameters. Retrofit builds each request from the annotations, so a method's
 * HTTP verb, path template and parameter names must match the server exactly. Overloads with the
 * same name differ in the type of their second path value: an int channelNo targets a "/share/"
 * path, while a String localIndex targets the matching "/resource/share/" path. Most methods
 * return OblatixCall, but both getCloudShareUrl variants return an RxJava Observable. Every path
 * starts with "/", so Retrofit resolves it from the root of the base URL's host and drops any path
 * segment the base URL carries.
 */
package com.videogo.http.api.v3;

import com.videogo.http.bean.share.CloudShareResp;
import com.videogo.http.bean.share.DDAuthInfo;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.bean.v3.share.DeviceShareInfoResp;
import com.videogo.http.bean.v3.share.ShareFriendModify;
import com.videogo.http.bean.v3.share.ShareFriendReq;
import com.videogo.http.bean.v3.share.SharePermissionInfoResp;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.model.v3.share.SharingVideoInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * className: ShareApi
 * description:分享API接口类
 */
public interface ShareApi {
    /**
     * 添加分享好友
     */
    @POST("/v3/sharemng/share/operate/user/{subSerial}/{channelNo}")
    OblatixCall<DeviceShareInfoResp> addShareFriend(@Path("subSerial") String subSerial,
                                                  @Path("channelNo") int channelNo,
                                                  @Body List<ShareFriendReq> shareFriendReqs);

    /**
     * 添加分享好友-(预览+回放+定期+本地video+本地门铃)
     */
    @POST("/v3/sharemng/share/operate/user/{subSerial}/{channelNo}/modify")
    OblatixCall<DeviceShareInfoResp> addShareFriendModify(@Path("subSerial") String subSerial,
                                                        @Path("channelNo") int channelNo,
                                                        @Body ShareFriendModify friendModifym,
                                                        @Query("permission") Integer permission);
    /**
     * 添加分享好友-(本地image+本地audio+设备sd)
     */
    @POST("/v3/sharemng/resource/share/operate/user/{subSerial}/{localIndex}/modify")
    OblatixCall<DeviceShareInfoResp> addShareFriendModify(@Path("subSerial") String subSerial,
                                                        @Path("localIndex") String localIndex,
                                                        @Body ShareFriendModify friendModifym,
                                                        @Query("permission") Integer permission);
    /**
     * 取消分享-(预览+回放+定期+本地video+本地门铃)
     */
    @DELETE("/v3/sharemng/share/operate/cancel/{subSerial}/{channelNo}")
    OblatixCall<BaseRespV3> cancelShare(@Path("subSerial") String subSerial,
                                      @Path("channelNo") int channelNo);
    /**
     * 取消分享-(本地image+本地audio+设备sd)
     */
    @DELETE("/v3/sharemng/resource/share/operate/cancel/{subSerial}/{localIndex}")
    OblatixCall<BaseRespV3> cancelShare(@Path("subSerial") String subSerial,
                                      @Path("localIndex") String localIndex);

    /**
     * 退出分享-(预览+回放+定期+本地video+本地门铃)
     */
    @DELETE("/v3/sharemng/shared/operate/quit/{subSerial}/{channelNo}")
    OblatixCall<BaseRespV3> quitShare(@Path("subSerial") String subSerial,
                                    @Path("channelNo") int channelNo);

    /**
     * 获取分享权限
     */
    @GET("/v3/sharedevices/view/permissions")
    OblatixCall<SharePermissionInfoResp> getSharePermission(@Query("deviceSerial") String deviceSerial,
                                                          @Query("channelNo") int channelNo);
    /**
     * 获取云存储视频分享地址
     */
    @POST("/v3/clouds/share/video")
    Observable<CloudShareResp> getCloudShareUrl(@Body SharingVideoInfo shareInfo);


    /**
     * A GET form of getCloudShareUrl that hits the same path as the POST overload above but sends
     * each value as a query parameter instead of a JSON body. Retrofit adds the parameters to the
     * query string in declaration order, so storageVersion=2 and channelNo=1 give
     * "?storageVersion=2&videoType=…&channelNo=1&decodekey=…". The int parameters are always sent.
     * A String parameter that is null is left out of the query entirely rather than sent empty.
     */
    @GET("/v3/clouds/share/video")
    Observable<CloudShareResp> getCloudShareUrl(@Query("storageVersion") int storageVersion,
                                                @Query("videoType") int videoType,
                                                @Query("startTime") String startTime,
                                                @Query("stopTime") String stopTime,
                                                @Query("deviceSerial") String deviceSerial,
                                                @Query("channelNo") int channelNo,
                                                @Query("decodekey") String decodekey);

    /**
     * 第三方授权页面参数获取
     */
    @GET("/v3/oauth/remote/users")
    OblatixCall<DDAuthInfo> getThirdOauth(@Query("tempAuthCode") String tempAuthCode,
                                        @Query("oAuth")String oAuth);
}
