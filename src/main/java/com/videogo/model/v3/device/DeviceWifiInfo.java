/*
 * Realm model keyed by device serial that stores a device's network details: network name and
 * type, IP address, mask, gateway, SSID and Wi-Fi signal. It is parcelable in bean mode, so
 * Parceler goes through the public getter and setter pairs. Each getter and setter delegates to a
 * realmGet$/realmSet$ method that touches the plain field. This lets a Realm proxy subclass swap
 * in its own storage for managed objects.
 */
package com.videogo.model.v3.device;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_videogo_model_v3_device_DeviceWifiInfoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import org.parceler.Parcel;

/**
 * 设备wifi信息
 */
@RealmClass
@Parcel(Parcel.Serialization.BEAN)
public class DeviceWifiInfo implements RealmModel, com_videogo_model_v3_device_DeviceWifiInfoRealmProxyInterface {

    /**
     * Primary key. The one-argument constructor sets it; the no-argument one leaves it null until
     * setDeviceSerial is called.
     */
    @PrimaryKey
    public String deviceSerial;

    /**
     * String fields stay null until set, and nothing in this class checks their format.
     */
    public String netName;   // 网络名字
    public String netType;   // 网络类型
    public String addr;   // 设备IP地址
    public String mask;   // 设备掩码
    public String gateway;  // 设备网关
    public String ssid;   // 设备ssid
    /**
     * Primitive int, so an unset signal reads as 0 rather than null.
     */
    public int signal;   // 设备wifi的信号

    public String getDeviceSerial() {
        return realmGet$deviceSerial();
    }

    public void setDeviceSerial(String deviceSerial) {
        realmSet$deviceSerial(deviceSerial);
    }

    /**
     * 获取网络名字
     */
    public String getNetName() {
        return realmGet$netName();
    }

    /**
     * 设置网络名字
     */
    public void setNetName(String netName) {
        realmSet$netName(netName);
    }

    /**
     * 获取网络类型
     */
    public String getNetType() {
        return realmGet$netType();
    }

    /**
     * 设置網絡类型
     */
    public void setNetType(String netType) {
        realmSet$netType(netType);
    }

    /**
     * 获取设备IP地址
     */
    public String getAddr() {
        return realmGet$addr();
    }

    /**
     * 设置设备IP地址
     */
    public void setAddr(String addr) {
        realmSet$addr(addr);
    }

    /**
     * 获取设备掩码
     */
    public String getMask() {
        return realmGet$mask();
    }

    /**
     * 设置设备掩码
     */
    public void setMask(String mask) {
        realmSet$mask(mask);
    }

    /**
     * 获取设备网关
     */
    public String getGateway() {
        return realmGet$gateway();
    }

    /**
     * 设置设备网关
     */
    public void setGateway(String gateway) {
        realmSet$gateway(gateway);
    }

    /**
     * 获取设备ssid
     */
    public String getSsid() {
        return realmGet$ssid();
    }

    /**
     * 设置设备ssid
     */
    public void setSsid(String ssid) {
        realmSet$ssid(ssid);
    }

    /**
     * 获取设备wifi的信号
     */
    public int getSignal() {
        return realmGet$signal();
    }

    /**
     * 设置设备wifi的信号
     */
    public void setSignal(int signal) {
        realmSet$signal(signal);
    }

    /**
     * Both constructors first inject the Realm object context when the instance is a proxy; a
     * plain instance skips this step.
     */
    public DeviceWifiInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public DeviceWifiInfo(String deviceSerial) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The serial is set through realmSet$deviceSerial rather than the field, so a proxy
        // override handles it the same way setDeviceSerial would.
        realmSet$deviceSerial(deviceSerial);
    }

    /**
     * From here down are the proxy interface methods. Each one only reads or assigns its field, so
     * a plain unmanaged instance behaves like a simple bean.
     */
    @Override
    public String realmGet$addr() {
        return addr;
    }

    @Override
    public String realmGet$deviceSerial() {
        return deviceSerial;
    }

    @Override
    public String realmGet$gateway() {
        return gateway;
    }

    @Override
    public String realmGet$mask() {
        return mask;
    }

    @Override
    public String realmGet$netName() {
        return netName;
    }

    @Override
    public String realmGet$netType() {
        return netType;
    }

    @Override
    public int realmGet$signal() {
        return signal;
    }

    @Override
    public String realmGet$ssid() {
        return ssid;
    }

    @Override
    public void realmSet$addr(String addr) {
        this.addr = addr;
    }

    @Override
    public void realmSet$deviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    @Override
    public void realmSet$gateway(String gateway) {
        this.gateway = gateway;
    }

    @Override
    public void realmSet$mask(String mask) {
        this.mask = mask;
    }

    @Override
    public void realmSet$netName(String netName) {
        this.netName = netName;
    }

    @Override
    public void realmSet$netType(String netType) {
        this.netType = netType;
    }

    @Override
    public void realmSet$signal(int signal) {
        this.signal = signal;
    }

    @Override
    public void realmSet$ssid(String ssid) {
        this.ssid = ssid;
    }
}
