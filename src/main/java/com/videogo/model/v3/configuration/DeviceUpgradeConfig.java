/*
 * Carries one device's upgrade package details in public fields that are read and written
 * directly; only fileExist also has a getter.
 */
package com.videogo.model.v3.configuration;

public class DeviceUpgradeConfig {
    public String deviceSerial;
    public String packageVersion;
    public String packageUrl;
    public int supportYsUpgrade;
    public int tipType;
    public String upgadeTip;
    public boolean fileExist;
    public boolean isLan;

    public boolean isFileExist() {
        return fileExist;
    }
}
