/*
 * Holds client descriptors (OS release, app version name, client type, network type name,
 * UMENG_CHANNEL metadata and device model) in one shared instance created when the class loads.
 * init fills them from the Context and Build, and until it runs every getter returns null.
 */
package com.videogo.restful;

import android.content.Context;
import android.os.Build;

import com.videogo.constant.Constant;
import com.videogo.util.CommonUtils;
import com.videogo.util.NetworkUtil;

public class RestfulBaseInfo {

    public static RestfulBaseInfo instance = new RestfulBaseInfo();
    public String clientType;
    public String osVersion;
    public String clientVersion;
    public String netType;
    public String umengChannel;
    public String clientName;

    public static RestfulBaseInfo getInstance() {
        return instance;
    }

    public String getClientName() {
        return this.clientName;
    }

    public String getClientType() {
        return this.clientType;
    }

    public String getClientVersion() {
        return this.clientVersion;
    }

    public String getNetType() {
        return this.netType;
    }

    public String getOsVersion() {
        return this.osVersion;
    }

    public String getUmengChannel() {
        return this.umengChannel;
    }

    /**
     * Values are captured at call time, so the network type can go stale; setNetType overwrites it
     * without repeating the other lookups.
     */
    public void init(Context context, String version) {
        this.osVersion = Build.VERSION.RELEASE;
        this.clientVersion = CommonUtils.getVersionName(context);
        this.clientType = String.valueOf(Constant.ANDROID_TYPE);
        this.netType = NetworkUtil.getNetTypeName(context);
        this.umengChannel = CommonUtils.getMetaData(context, "UMENG_CHANNEL");
        this.clientName = Build.MODEL;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }
}
