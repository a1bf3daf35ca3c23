package com.videogo.user.http.data;

import com.oblatix.ezdatasource.compiler.annotations.DataSource;
import com.oblatix.ezdatasource.compiler.annotations.Method;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.user.http.bean.TVLoginResp;
import com.videogo.user.http.bean.TVQrCodeDataResp;
import com.videogo.user.http.data.impl.TVQrLoginRealmDataSource;
import com.videogo.user.http.data.impl.TVQrLoginRemoteDataSource;

/**
 * 电视二维码数据源
 */
@DataSource(remote = TVQrLoginRemoteDataSource.class, local = TVQrLoginRealmDataSource.class)
public interface TVQrLoginDataSource {
    /**
     * 获取登录二维码
     */
    @Method
    TVQrCodeDataResp getTVLoginQrCodeInfo(String bizAction) throws VideoGoNetSDKException;

    /**
     * 二维码登录
     */
    @Method
    TVLoginResp qrLogin(String qrcode, String bizAction, String pushRegisterJson, String cuName) throws VideoGoNetSDKException;
}
