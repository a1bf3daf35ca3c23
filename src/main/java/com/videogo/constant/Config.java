package com.videogo.constant;

import com.telnetix.BuildConfig;

/**
 * 编译/运行开关
 */
public class Config {

    /**
     * 是否海外版
     */
    public static boolean IS_INTL = false;

    /**
     * 日志开关
     */
    public static boolean LOGGING = BuildConfig.LOG;

    /**
     * monkey 测试
     */
    public static boolean MONKEY = BuildConfig.MONKEY;

    /**
     * 意见反馈
     */
    public static boolean FEEKBACK = false;

    /**
     * 升级安装包文件名（不带扩展名）
     */
    public static final String APK_NAME = BuildConfig.APPLICATION_ID;
}
