/*
 * Holds the five strings of a QR token request: a code, a client type and version, a session and a
 * uid. The constructor sets all of them together, and the setters change them one at a time.
 */
package com.videogo.yssdk.dynamiclog.bean;

public class QRTokenRequest {

    private String code;
    private String clienttype;
    private String clientversion;
    private String session;
    private String uid;

    /**
     * Nothing is checked, so nulls and empty strings are stored as given.
     */
    public QRTokenRequest(String code, String clienttype, String clientversion, String session, String uid) {
        this.code = code;
        this.clienttype = clienttype;
        this.clientversion = clientversion;
        this.session = session;
        this.uid = uid;
    }

    public String getClienttype() {
        return clienttype;
    }

    public String getClientversion() {
        return clientversion;
    }

    public String getCode() {
        return code;
    }

    public String getSession() {
        return session;
    }

    public String getUid() {
        return uid;
    }

    public void setClienttype(String clienttype) {
        this.clienttype = clienttype;
    }

    public void setClientversion(String clientversion) {
        this.clientversion = clientversion;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
