/*
 * Declares the Retrofit endpoints for signing in a TV terminal by QR code: one form POST requests
 * QR code data for a bizAction, and the other posts a qrcode with the same kind of bizAction, push
 * registration JSON and cuName to obtain a TVLoginResp.
 */
package com.videogo.user.http.api;

import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.user.http.bean.TVLoginResp;
import com.videogo.user.http.bean.TVQrCodeDataResp;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Paths are relative, so they resolve against the base URL of the Retrofit instance that creates
 * this interface.
 */
public interface TVLoginApi {

    /**
     * 获取电视端登录的二维码信息
     */
    @FormUrlEncoded
    @POST("v3/common/qrcode/generator")
    OblatixCall<TVQrCodeDataResp> getTVLoginQrCodeInfo(@Field("bizAction") String action);


    /**
     * 电视Tv登录
     */
    @FormUrlEncoded
    @POST("v3/users/terminal/qrcode/login")
    OblatixCall<TVLoginResp> qrLogin(@Field("qrcode") String qrcode, @Field("bizAction") String action, @Field("pushRegisterJson") String pushRegisterJson, @Field("cuName") String cuName);
}
