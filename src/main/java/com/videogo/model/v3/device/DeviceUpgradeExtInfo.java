/*
 * Realm model keyed by device serial that holds a list of UpgradeExtInfo entries, made parcelable
 * through field serialization with a custom list converter. Every public accessor goes through its
 * realmGet$/realmSet$ pair, which here just reads or writes the field. A Realm proxy subclass can
 * therefore route them to its own storage.
 */
package com.videogo.model.v3.device;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_videogo_model_v3_device_DeviceUpgradeExtInfoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelPropertyConverter;

/**
 * 设备升级详细信息
 */

@RealmClass
@Parcel(Parcel.Serialization.FIELD)
public class DeviceUpgradeExtInfo implements RealmModel,
        com_videogo_model_v3_device_DeviceUpgradeExtInfoRealmProxyInterface {

    @PrimaryKey
    public String deviceSerial;

    // 用于升级的额外信息列表
    @ParcelPropertyConverter(UpgradeExtInfoRealmListParcelConverter.class)
    public RealmList<UpgradeExtInfo> upgradeExtInfos;

    /**
     * When the instance is a Realm proxy, its object context is injected before anything else
     * runs.
     */
    public DeviceUpgradeExtInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getDeviceSerial() {
        return realmGet$deviceSerial();
    }

    public void setDeviceSerial(String deviceSerial) {
        realmSet$deviceSerial(deviceSerial);
    }

    public RealmList<UpgradeExtInfo> getUpgradeExtInfos() {
        return realmGet$upgradeExtInfos();
    }

    public void setUpgradeExtInfos(RealmList<UpgradeExtInfo> upgradeExtInfos) {
        realmSet$upgradeExtInfos(upgradeExtInfos);
    }

    /**
     * A null list leaves the current list untouched. Otherwise the stored list is replaced by a
     * new RealmList holding all the given elements in order. A RealmList argument resolves to the
     * other overload, which stores it as is.
     */
    public void setUpgradeExtInfos(List<UpgradeExtInfo> extInfos) {
        if (extInfos == null) {
            return;
        }
        realmSet$upgradeExtInfos(new RealmList<>());
        realmGet$upgradeExtInfos().addAll(extInfos);
    }

    @Override
    public String realmGet$deviceSerial() {
        return deviceSerial;
    }

    @Override
    public RealmList<UpgradeExtInfo> realmGet$upgradeExtInfos() {
        return upgradeExtInfos;
    }

    @Override
    public void realmSet$deviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    @Override
    public void realmSet$upgradeExtInfos(RealmList<UpgradeExtInfo> upgradeExtInfos) {
        this.upgradeExtInfos = upgradeExtInfos;
    }
}
