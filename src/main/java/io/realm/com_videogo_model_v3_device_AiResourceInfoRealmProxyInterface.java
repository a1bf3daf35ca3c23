/*
 * Twenty fields, each with a realmGet$ that reads it and a realmSet$ that writes it using the same
 * type. All getters come first, then all setters, and both groups follow the same field-name
 * order.
 */
package io.realm;

/**
 * Field accessors of the Realm model AiResourceInfo, as the Realm annotation processor generates them.
 */
public interface com_videogo_model_v3_device_AiResourceInfoRealmProxyInterface {
    /**
     * The int and boolean getters return primitives, so they can never give null; only the String
     * fields can.
     */
    public String realmGet$category();
    public int realmGet$channelNo();
    public int realmGet$conceal();
    public String realmGet$deviceCategory();
    public String realmGet$deviceSerial();
    public String realmGet$extInfoJson();
    public String realmGet$extInfosStr();
    public int realmGet$groupId();
    public int realmGet$isCamera();
    /**
     * isGather is the one boolean field. The other is-prefixed flags, isCamera and isShared, are
     * stored as int.
     */
    public boolean realmGet$isGather();
    public int realmGet$isShared();
    public String realmGet$localIndex();
    public String realmGet$name();
    public int realmGet$permission();
    public String realmGet$resourceCategory();
    public String realmGet$resourceId();
    public String realmGet$resourceIdentifier();
    public int realmGet$resourceType();
    public String realmGet$setTag();
    public String realmGet$setTagName();
    /**
     * The setters repeat the getters' field order, and each takes exactly the type its getter
     * returns.
     */
    public void realmSet$category(String value);
    public void realmSet$channelNo(int value);
    public void realmSet$conceal(int value);
    public void realmSet$deviceCategory(String value);
    public void realmSet$deviceSerial(String value);
    public void realmSet$extInfoJson(String value);
    public void realmSet$extInfosStr(String value);
    public void realmSet$groupId(int value);
    public void realmSet$isCamera(int value);
    public void realmSet$isGather(boolean value);
    public void realmSet$isShared(int value);
    public void realmSet$localIndex(String value);
    public void realmSet$name(String value);
    public void realmSet$permission(int value);
    public void realmSet$resourceCategory(String value);
    public void realmSet$resourceId(String value);
    public void realmSet$resourceIdentifier(String value);
    public void realmSet$resourceType(int value);
    public void realmSet$setTag(String value);
    public void realmSet$setTagName(String value);
}
