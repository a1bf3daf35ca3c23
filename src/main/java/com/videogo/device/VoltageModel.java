/*
 * Holds one battery and voltage reading, tied to a mac address and a utc value, as a plain bean.
 * Its fields are copied through getters and setters by the companion Parcelable class, so field
 * changes must also go there.
 */
package com.videogo.device;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class VoltageModel {
    public String macAddress;
    public long utc;
    public int batteryPercent;
    /**
     * Charging flag stored as an int, not a boolean.
     */
    public int isCharging;
    public int battery;
    /**
     * Voltage as a float, parcelled with writeFloat.
     */
    public float voltage;

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public long getUtc() {
        return utc;
    }

    public void setUtc(long utc) {
        this.utc = utc;
    }

    public int getBatteryPercent() {
        return batteryPercent;
    }

    public void setBatteryPercent(int batteryPercent) {
        this.batteryPercent = batteryPercent;
    }

    public int getIsCharging() {
        return isCharging;
    }

    public void setIsCharging(int isCharging) {
        this.isCharging = isCharging;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public float getVoltage() {
        return voltage;
    }

    public void setVoltage(float voltage) {
        this.voltage = voltage;
    }
}
