package com.videogo.device;

import com.neutral.netsdk.NET_DVR_DEVICEINFO_V30;

/**
 * A recorder or camera found on the local network: its identity and address, and the channel
 * layout it reported at the last login together with that login's id (-1 when not logged in).
 */
public class LanDeviceInfo {
    private String szSerialNO;
    private String szDevDesc;
    private String szDeviceSoftwareVersion;
    private String szIPv4Address;
    private int dwPort;
    private int byChanNum;
    private int byStartChan;
    private int byIPChanNum;
    private int byStartDChan;
    private int loginId = -1;

    public String getSzSerialNO() {
        return szSerialNO;
    }

    public void setSzSerialNO(String szSerialNO) {
        this.szSerialNO = szSerialNO;
    }

    public String getSzDevDesc() {
        return szDevDesc;
    }

    public void setSzDevDesc(String szDevDesc) {
        this.szDevDesc = szDevDesc;
    }

    public String getSzDeviceSoftwareVersion() {
        return szDeviceSoftwareVersion;
    }

    public void setSzDeviceSoftwareVersion(String szDeviceSoftwareVersion) {
        this.szDeviceSoftwareVersion = szDeviceSoftwareVersion;
    }

    public String getSzIPv4Address() {
        return szIPv4Address;
    }

    public void setSzIPv4Address(String szIPv4Address) {
        this.szIPv4Address = szIPv4Address;
    }

    public int getDwPort() {
        return dwPort;
    }

    public void setDwPort(int dwPort) {
        this.dwPort = dwPort;
    }

    public int getByChanNum() {
        return byChanNum;
    }

    public int getByStartChan() {
        return byStartChan;
    }

    public int getByIPChanNum() {
        return byIPChanNum;
    }

    public int getByStartDChan() {
        return byStartDChan;
    }

    public int getLoginId() {
        return loginId;
    }

    public void setLoginId(int loginId) {
        this.loginId = loginId;
    }

    /**
     * Takes the channel layout a login reported, and the id of that login.
     */
    public void updateLoginData(NET_DVR_DEVICEINFO_V30 deviceInfo, int userId) {
        byChanNum = deviceInfo.byChanNum & 0xFF;
        byStartChan = deviceInfo.byStartChan & 0xFF;
        byIPChanNum = deviceInfo.byIPChanNum & 0xFF;
        byStartDChan = deviceInfo.byStartDChan & 0xFF;
        loginId = userId;
    }
}
