/*
 * A Realm row that links a device serial to a group id, without a primary key.
 * DeviceGroupRelationDao derives its key as groupId, an underscore and the serial, so group 3 with
 * serial AB12 gives 3_AB12.
 */
package com.videogo.model.v3.device;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

@RealmClass
public class DeviceGroupRelation implements RealmModel {
    private String deviceSerial;
    private int groupId;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public DeviceGroupRelation() {
    }

    /**
     * groupId comes before deviceSerial here; the no-argument constructor above is the one Realm
     * uses.
     */
    public DeviceGroupRelation(int groupId, String deviceSerial) {
        this.groupId = groupId;
        this.deviceSerial = deviceSerial;
    }
}
