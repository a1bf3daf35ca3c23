/*
 * Shared constants: the client type and id, profile item type keys, the allowed server host names
 * and the launcher activity-alias names.
 */
package com.videogo.constant;

/**
 * 常量
 */
public class Constant {

    /**
     * 客户端类型：Android
     */
    public static final int ANDROID_TYPE = 3;

    /**
     * 客户端的Id
     */
    public static final String APP_ID = "ys";

    /**
     * 个人中心配置项类型
     */
    public static final String CLOUD = "cloud";
    /**
     * A second profile item type key, used alongside CLOUD.
     */
    public static final String TEL = "tel";

    /**
     * 允许的服务器域名（见 OblatixHostnameVerifier）
     */
    public static final String[] HOST_NAMES = {"service.example", "service-intl.example", "vendor.example"};

    /**
     * 启动页别名（activity-alias）
     */
    public static final String LAUNCHER_ALIAS_DEFAULT = "com.videogo.login.LoadingActivityDefault";
    public static final String LAUNCHER_ALIAS_618 = "com.videogo.login.LoadingActivity618";
}
