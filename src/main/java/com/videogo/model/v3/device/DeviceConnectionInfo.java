/*
 * Holds the network connection details of one device as a Realm row per deviceSerial, and
 * DeviceConnectionInfo$$Parcelable can also parcel it. The accessors only get and set. That
 * wrapper moves all ten properties through them in one fixed order, so a new field needs a
 * matching step at the same position in both its write and its read.
 */
package com.videogo.model.v3.device;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import org.parceler.Parcel;

@Parcel
@RealmClass
public class DeviceConnectionInfo implements RealmModel {
    /**
     * This is the Realm primary key, so there is at most one row per serial, and
     * DeviceConnectionInfoDao keys on the same field.
     */
    @PrimaryKey
    private String deviceSerial;
    /**
     * netIp and localIp each come with a command port and a stream port; every port is a plain int
     * with no range check here.
     */
    private int natType;
    private String SSID;
    private String netIp;
    private int netCmdPort;
    private int netStreamPort;
    private String localIp;
    private int localCmdPort;
    private int localStreamPort;
    private int netType;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public int getNatType() {
        return natType;
    }

    public void setNatType(int natType) {
        this.natType = natType;
    }

    public String getSSID() {
        return SSID;
    }

    public void setSSID(String SSID) {
        this.SSID = SSID;
    }

    public String getNetIp() {
        return netIp;
    }

    public void setNetIp(String netIp) {
        this.netIp = netIp;
    }

    public int getNetCmdPort() {
        return netCmdPort;
    }

    public void setNetCmdPort(int netCmdPort) {
        this.netCmdPort = netCmdPort;
    }

    public int getNetStreamPort() {
        return netStreamPort;
    }

    public void setNetStreamPort(int netStreamPort) {
        this.netStreamPort = netStreamPort;
    }

    public String getLocalIp() {
        return localIp;
    }

    public void setLocalIp(String localIp) {
        this.localIp = localIp;
    }

    public int getLocalCmdPort() {
        return localCmdPort;
    }

    public void setLocalCmdPort(int localCmdPort) {
        this.localCmdPort = localCmdPort;
    }

    public int getLocalStreamPort() {
        return localStreamPort;
    }

    public void setLocalStreamPort(int localStreamPort) {
        this.localStreamPort = localStreamPort;
    }

    public int getNetType() {
        return netType;
    }

    public void setNetType(int netType) {
        this.netType = netType;
    }
}
