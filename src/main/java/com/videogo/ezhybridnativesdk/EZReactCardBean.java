package com.videogo.ezhybridnativesdk;

import android.os.Bundle;

/**
 * What a React Native card starts with: the server, the page (biz and entry), the session, the
 * device it shows, the client's version and network, and the card's own arguments.
 */
public class EZReactCardBean {

    public String host;
    public String biz;
    public String entry;
    public String sessionId;
    public String deviceSerial;
    public String deviceName;
    public String clientVersion;
    public String netType;
    public Bundle params;

    public EZReactCardBean(String host, String biz, String entry, String sessionId, String deviceSerial,
                           String deviceName, String clientVersion, String netType, Bundle params) {
        this.host = host;
        this.biz = biz;
        this.entry = entry;
        this.sessionId = sessionId;
        this.deviceSerial = deviceSerial;
        this.deviceName = deviceName;
        this.clientVersion = clientVersion;
        this.netType = netType;
        this.params = params;
    }

    /** The card's props: the fields above, then its own arguments over them. */
    public Bundle toProps() {
        Bundle props = new Bundle();
        props.putString("host", host);
        props.putString("biz", biz);
        props.putString("entry", entry);
        props.putString("sessionId", sessionId);
        props.putString("deviceSerial", deviceSerial);
        props.putString("deviceName", deviceName);
        props.putString("clientVersion", clientVersion);
        props.putString("netType", netType);
        if (params != null) {
            props.putAll(params);
        }
        return props;
    }
}
