/*
 * Holds LAN login details in a lazily created singleton: one set of ip, port, login name and
 * password, plus a map of passwords by device ID.
 */
package com.videogo.device;

import java.util.HashMap;

public class LanDevicePwdManage {
    public static LanDevicePwdManage instance;

    public static LanDevicePwdManage getInstance() {
        if (instance == null) {
            instance = new LanDevicePwdManage();
        }
        return instance;
    }

    /**
     * Passwords by device ID; one entry per ID.
     */
    public HashMap<String, String> mPwdMap = new HashMap<String, String>();
    public String ip;
    public String port;
    public String loginName;
    public String loginPwd;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getLoginPwd() {
        return loginPwd;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }

    /**
     * A second save for the same ID replaces the earlier password.
     */
    public void savePwd(String deviceId, String pwd) {
        mPwdMap.put(deviceId, pwd);
    }

    /**
     * Returns null when no password was saved for this ID.
     */
    public String getPwd(String deviceId) {
        return mPwdMap.get(deviceId);
    }


}
