/*
 * Plain holder for one reported user action: a token, a page, an element path, a button key and a
 * device serial, all null until set.
 */
package com.videogo.yssdk.dynamiclog.bean;

public class UserAction {

    private String token;
    private String page;
    private String xPath;
    private String btnKey;
    private String deviceSerial;


    public String getBtnKey() {
        return btnKey;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getPage() {
        return page;
    }

    public String getToken() {
        return token;
    }

    /**
     * JavaBeans introspection derives the property name xPath from the accessor spelling getxPath.
     */
    public String getxPath() {
        return xPath;
    }

    public void setBtnKey(String btnKey) {
        this.btnKey = btnKey;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setxPath(String xPath) {
        this.xPath = xPath;
    }
}
