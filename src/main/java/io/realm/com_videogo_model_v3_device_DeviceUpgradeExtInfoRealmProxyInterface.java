package io.realm;

/**
 * Field accessors of the Realm model DeviceUpgradeExtInfo, as the Realm annotation processor generates them.
 */
public interface com_videogo_model_v3_device_DeviceUpgradeExtInfoRealmProxyInterface {
    public String realmGet$deviceSerial();
    public RealmList<com.videogo.model.v3.device.UpgradeExtInfo> realmGet$upgradeExtInfos();
    public void realmSet$deviceSerial(String value);
    public void realmSet$upgradeExtInfos(RealmList<com.videogo.model.v3.device.UpgradeExtInfo> value);
}
