/*
 * Eight fields, each read by a realmGet$ and written by a realmSet$ of the same type. Getters come
 * first, then setters, both sorted by field name.
 */
package io.realm;

/**
 * Field accessors of the Realm model DeviceWifiInfo, as the Realm annotation processor generates them.
 */
public interface com_videogo_model_v3_device_DeviceWifiInfoRealmProxyInterface {
    public String realmGet$addr();
    public String realmGet$deviceSerial();
    public String realmGet$gateway();
    public String realmGet$mask();
    public String realmGet$netName();
    public String realmGet$netType();
    /**
     * signal is the only non-String field here. It is a primitive int, so it reads as a number and
     * never as null.
     */
    public int realmGet$signal();
    public String realmGet$ssid();
    public void realmSet$addr(String value);
    public void realmSet$deviceSerial(String value);
    public void realmSet$gateway(String value);
    public void realmSet$mask(String value);
    public void realmSet$netName(String value);
    public void realmSet$netType(String value);
    public void realmSet$signal(int value);
    public void realmSet$ssid(String value);
}
