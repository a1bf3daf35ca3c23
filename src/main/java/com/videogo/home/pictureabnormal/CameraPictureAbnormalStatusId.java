package com.videogo.home.pictureabnormal;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention: the annotation is dropped at compile time, while the int constants remain.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface CameraPictureAbnormalStatusId {
    int PICTURE_ABNORMAL = 1;// 画面异常
    int DEVICE_ABNORMAL = 2;// 设备异常
    int DEVICE_PICTURE_ABNORMAL = 3; // 在设备异常的情况下 画面依然异常
}
