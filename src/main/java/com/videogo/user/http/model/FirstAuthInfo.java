package com.videogo.user.http.model;

/**
 * 首次验证信息（FirstAuthInfoResp.smsVerfication；其字段尚无读取者）
 */
public class FirstAuthInfo {
}
