package com.videogo.user.http.model;

/**
 * 三方账号绑定信息（getThirdBind 的列表项；其字段尚无读取者）
 */
public class ThirdBindInfo {
}
