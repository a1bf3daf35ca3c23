package com.videogo.home.pictureabnormal;

import androidx.annotation.DrawableRes;

import com.videogo.model.v3.device.ResourceStreamStatusInfo;

/**
 * Plain holder for one camera's abnormal-picture display; every field is public and mutable.
 */
public class CameraPictureAbnormalInfo {
    public int status;// 着色状态
    public String statusDesc;// 着色描述
    @DrawableRes
    public int statusIcn;// 着色图标
    public boolean isShow;// 是否显示
    public boolean isLogicVisible; // 列表中显示视图 vip视图判断
    public int exposureNum;// 曝光次数
    public ResourceStreamStatusInfo resourceStreamStatusInfo; //着色的后台异常判断信息
}
