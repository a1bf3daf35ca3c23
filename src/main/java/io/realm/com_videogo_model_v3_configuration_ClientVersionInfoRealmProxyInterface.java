/*
 * Declares a getter and setter pair for each stored field of a client version and update-package
 * record, used in the same Realm accessor style.
 */
package io.realm;

/**
 * Nine fields, with the getters listed alphabetically before the setters. Here key is an int, and
 * package size is the only long.
 */
public interface com_videogo_model_v3_configuration_ClientVersionInfoRealmProxyInterface {
    public String realmGet$changeLog();
    public String realmGet$clientVersion();
    public int realmGet$key();
    public String realmGet$latestVersion();
    public int realmGet$slienceUpdate();
    public String realmGet$updatePackageMd5();
    public long realmGet$updatePackageSize();
    public String realmGet$updatePackageUrl();
    public int realmGet$updateType();
    /**
     * Setters follow in the same order as the getters above.
     */
    public void realmSet$changeLog(String value);
    public void realmSet$clientVersion(String value);
    public void realmSet$key(int value);
    public void realmSet$latestVersion(String value);
    public void realmSet$slienceUpdate(int value);
    public void realmSet$updatePackageMd5(String value);
    public void realmSet$updatePackageSize(long value);
    public void realmSet$updatePackageUrl(String value);
    public void realmSet$updateType(int value);
}
