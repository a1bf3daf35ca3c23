/*
 * Request bean of the older interfaces that holds the public parameters shared by every request,
 * each sent under its @HttpParam name. The constructor copies these values from the LocalInfo and
 * RestfulBaseInfo singletons, and the getters only read them back. Every subclass constructor runs
 * this one first, so each request bean carries the session and client values that were current
 * when it was created.
 */
package com.videogo.restful.bean;

import com.videogo.restful.RestfulBaseInfo;
import com.videogo.restful.annotation.HttpParam;
import com.videogo.util.LocalInfo;

/**
 * Request bean of the older (/api) interfaces: the public parameters every request carries (the
 * session and the client), to which a subclass adds its own @HttpParam fields.
 */
public class BaseInfo {
    @HttpParam(name = "sessionId")
    public String sessionId;

    @HttpParam(name = "clientType")
    public String clientType;

    @HttpParam(name = "osVersion")
    public String osVersion;

    @HttpParam(name = "clientVersion")
    public String clientVersion;

    @HttpParam(name = "netType")
    public String netType;

    @HttpParam(name = "clientNo")
    public String clientNo;

    /**
     * Runs once per bean, so a later change of session or network is not seen by an existing bean;
     * build a new bean to send current values.
     */
    public BaseInfo() {
        RestfulBaseInfo info = RestfulBaseInfo.getInstance();
        sessionId = LocalInfo.getInstance().getSessionID();
        clientType = info.getClientType();
        osVersion = info.getOsVersion();
        clientVersion = info.getClientVersion();
        netType = info.getNetType();
        // clientNo is filled from the channel value of RestfulBaseInfo, not from a getter of the
        // same name.
        clientNo = info.getUmengChannel();
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getClientType() {
        return clientType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public String getNetType() {
        return netType;
    }

    public String getClientNo() {
        return clientNo;
    }
}
