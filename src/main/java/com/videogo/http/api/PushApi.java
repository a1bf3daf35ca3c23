/*
 * Declares Retrofit form-encoded POST calls that add and remove push registrations on the push
 * server, one pair per route. Each parameter goes out as the form field named in its @Field
 * annotation. Retrofit leaves out String fields whose value is null, while int and double fields
 * are always sent. The registration calls return a RegisterPushResp, and logout and unregistration
 * return a PushResp.
 */
package com.videogo.http.api;

import com.videogo.http.bean.push.PushResp;
import com.videogo.http.bean.push.RegisterPushResp;
import com.videogo.http.core.adapter.call.OblatixCall;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Interfaces of the push server, which registers a terminal for the own long link (android),
 * the getui service or a maker's push service (firm).
 */
public interface PushApi {

    /**
     * Sends the location as two decimal fields. logoutPush takes the same clientType, token,
     * userName, appType and deviceId fields, but not the featureCode, hardwareCode, location or
     * version sent here.
     */
    @FormUrlEncoded
    @POST("api/push/android/regist")
    OblatixCall<RegisterPushResp> registerPushAndroid(@Field("clientType") int clientType,
                                                      @Field("token") String token,
                                                      @Field("userName") String userName,
                                                      @Field("appType") String appType,
                                                      @Field("featureCode") String featureCode,
                                                      @Field("hardwareCode") String hardwareCode,
                                                      @Field("longitude") double longitude,
                                                      @Field("latitude") double latitude,
                                                      @Field("version") String version,
                                                      @Field("deviceId") String deviceId);

    /**
     * Removes the android route. It is the only removal call that sends token and deviceId instead
     * of featureCode, prjId and clientId.
     */
    @FormUrlEncoded
    @POST("api/push/logout")
    OblatixCall<PushResp> logoutPush(@Field("clientType") int clientType,
                                     @Field("token") String token,
                                     @Field("userName") String userName,
                                     @Field("appType") String appType,
                                     @Field("deviceId") String deviceId);

    /**
     * Like the android call, this sends hardwareCode, location and version, but it identifies the
     * terminal by clientId rather than by token and deviceId.
     */
    @FormUrlEncoded
    @POST("api/push/getui/register")
    OblatixCall<RegisterPushResp> registerGetuiPush(@Field("clientType") int clientType,
                                                    @Field("userName") String userName,
                                                    @Field("featureCode") String featureCode,
                                                    @Field("prjId") String prjId,
                                                    @Field("appType") String appType,
                                                    @Field("hardwareCode") String hardwareCode,
                                                    @Field("longitude") double longitude,
                                                    @Field("latitude") double latitude,
                                                    @Field("version") String version,
                                                    @Field("clientId") String clientId);

    /**
     * Sends exactly the clientType, userName, featureCode, prjId, appType and clientId fields of
     * registerGetuiPush and no others.
     */
    @FormUrlEncoded
    @POST("api/push/getui/unregister")
    OblatixCall<PushResp> unregisterGetuiPush(@Field("clientType") int clientType,
                                              @Field("userName") String userName,
                                              @Field("featureCode") String featureCode,
                                              @Field("prjId") String prjId,
                                              @Field("appType") String appType,
                                              @Field("clientId") String clientId);

    /**
     * The only call with protoType, an int that is always sent; no location, hardwareCode or
     * version go with this route.
     */
    @FormUrlEncoded
    @POST("api/push/firm/register")
    OblatixCall<RegisterPushResp> registerFirmPush(@Field("clientType") int clientType,
                                                   @Field("userName") String userName,
                                                   @Field("featureCode") String featureCode,
                                                   @Field("prjId") String prjId,
                                                   @Field("appType") String appType,
                                                   @Field("protoType") int protoType,
                                                   @Field("clientId") String clientId);

    /**
     * Takes the same field set as unregisterGetuiPush and differs from it only in the path.
     */
    @FormUrlEncoded
    @POST("api/push/firm/unregister")
    OblatixCall<PushResp> unregisterFirmPush(@Field("clientType") int clientType,
                                             @Field("userName") String userName,
                                             @Field("featureCode") String featureCode,
                                             @Field("prjId") String prjId,
                                             @Field("appType") String appType,
                                             @Field("clientId") String clientId);
}
