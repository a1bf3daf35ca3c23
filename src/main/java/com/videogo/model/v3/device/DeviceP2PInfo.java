/*
 * Realm-stored record that ties a device serial, its primary key, to a list of P2PServerInfo
 * entries.
 */
package com.videogo.model.v3.device;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.List;

@RealmClass
public class DeviceP2PInfo implements RealmModel {
    @PrimaryKey
    private String deviceSerial;
    private RealmList<P2PServerInfo> serverInfos;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public List<P2PServerInfo> getServerInfos() {
        return serverInfos;
    }

    public void setServerInfos(List<P2PServerInfo> serverInfos) {
        // Realm stores lists as RealmList, so the given list is copied into a new one; null stays
        // null, and later adds or removals in the caller's list do not change this field.
        this.serverInfos = serverInfos == null ? null : new RealmList<>(serverInfos.toArray(new P2PServerInfo[0]));
    }
}
