/*
 * Plain holder for a camera card's cloud video section: status text and icon, cloud files, cloud
 * info, and booleans choosing which of list, ad, loading, empty, error or view-all to show.
 */
package com.videogo.home.data;

import androidx.annotation.DrawableRes;

import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.device.DeviceCloudInfo;

import java.util.List;

public class CameraCardCloudVideoInfo {

    public String cloudStatusDesc;

    @DrawableRes
    public int cloudStatusIcon;

    public List<CloudFile> cloudFileList;

    public boolean isShowCloudList;

    public boolean isShowCloudAd;

    public boolean isShowLoading;

    public boolean isShowEmpty;

    public boolean isShowError;

    public boolean isShowViewAll;
    public DeviceCloudInfo cloudInfo;
}
