package io.realm;

/**
 * Field accessors of the Realm model TfBlackListStatus, as the Realm annotation processor generates them.
 */
public interface com_videogo_model_v3_device_TfBlackListStatusRealmProxyInterface {
    public int realmGet$id();
    public String realmGet$level();
    public String realmGet$whiteTfLevel();
    public void realmSet$id(int value);
    public void realmSet$level(String value);
    public void realmSet$whiteTfLevel(String value);
}
