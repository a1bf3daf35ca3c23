package com.videogo.restful.bean.resp;

import com.videogo.restful.annotation.Serializable;

import java.util.List;

/**
 * Bean read from the reply of an older (/api) interface.
 */
public class ShareCameraInfo {
    @Serializable(name = "serverTime")
    public String serverTime;

    @Serializable(name = "list")
    public List<ShareCameraItem> list;

    public List<ShareCameraItem> getList() {
        return list;
    }

    public String getServerTime() {
        return serverTime;
    }
}
