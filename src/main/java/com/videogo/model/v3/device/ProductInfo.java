package com.videogo.model.v3.device;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.List;

import org.parceler.Parcel;

/**
 * Product profile of a device model: its feature definitions (profile JSON) and the mini-program
 * configurations. Stored once per product under the key getPrimaryKey gives for a device.
 */
@RealmClass
@Parcel
public class ProductInfo implements RealmModel {
    @PrimaryKey
    private String id;
    private String productId;
    private String version;
    private String profile;
    private RealmList<MiniProgramConfigDto> configVersions;

    /**
     * The product key of a device: its model (device type).
     */
    public static String getPrimaryKey(DeviceInfo deviceInfo) {
        return deviceInfo.getDeviceType();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getProfile() {
        return realmGet$profile();
    }

    public void setProfile(String profile) {
        realmSet$profile(profile);
    }

    public String realmGet$profile() {
        return profile;
    }

    public void realmSet$profile(String profile) {
        this.profile = profile;
    }

    public List<MiniProgramConfigDto> getConfigVersions() {
        return configVersions;
    }

    public void setConfigVersions(List<MiniProgramConfigDto> configVersions) {
        this.configVersions = configVersions == null ? null : new RealmList<>(configVersions.toArray(new MiniProgramConfigDto[0]));
    }
}
