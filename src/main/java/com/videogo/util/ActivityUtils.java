package com.videogo.util;

/**
 * 系统界面跳转统一管理类
 */

public class ActivityUtils extends ActivityUtil {

}
