/*
 * Links a detector, by its sub serial, to the serial of the device it belongs to, as a Realm
 * record with no primary key of its own.
 */
package com.videogo.model.v3.detector;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

@RealmClass
public class DetectorDeviceRelation implements RealmModel {
    private String deviceSerial;
    private String detectorSubSerial;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public String getDetectorSubSerial() {
        return detectorSubSerial;
    }

    public void setDetectorSubSerial(String detectorSubSerial) {
        this.detectorSubSerial = detectorSubSerial;
    }

    /**
     * Kept because declaring the two-argument constructor removes the default one, which Realm
     * needs.
     */
    public DetectorDeviceRelation() {
    }

    /**
     * Takes the detector sub serial first and the device serial second, the reverse of the field
     * order.
     */
    public DetectorDeviceRelation(String detectorSubSerial, String deviceSerial) {
        this.deviceSerial = deviceSerial;
        this.detectorSubSerial = detectorSubSerial;
    }
}
