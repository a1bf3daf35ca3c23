/*
 * Plain holder for a camera's cloud status: numeric status, description, icon, visibility flag and
 * the related cloud info.
 */
package com.videogo.home.data;

import androidx.annotation.DrawableRes;

import com.videogo.model.v3.device.DeviceCloudInfo;

public class CameraCloudStatus {
    public int status;
    public String statusDesc;
    @DrawableRes
    public int statusIcn;
    public boolean isShow;
    public DeviceCloudInfo cloudInfo;
}
