package io.realm;

/**
 * Field accessors of the Realm model UpgradeExtInfo, as the Realm annotation processor generates them.
 */
public interface com_videogo_model_v3_device_UpgradeExtInfoRealmProxyInterface {
    public int realmGet$isMainProgram();
    public String realmGet$moduleType();
    public String realmGet$moduleVersion();
    public int realmGet$offlineNotify();
    public int realmGet$upgradeAvailable();
    public void realmSet$isMainProgram(int value);
    public void realmSet$moduleType(String value);
    public void realmSet$moduleVersion(String value);
    public void realmSet$offlineNotify(int value);
    public void realmSet$upgradeAvailable(int value);
}
