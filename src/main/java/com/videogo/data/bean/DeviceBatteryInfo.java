package com.videogo.data.bean;

/**
 * One battery of a device: its name (CatEye, ...), the remaining charge and percentage, and its
 * status (0 discharging). Field names as the server sends them.
 */
public class DeviceBatteryInfo {
    public String Name;
    public int Remaining;
    public int Status;
    public int percentage;
}
