/*
 * Stores one detector as a Realm record keyed by its sub serial, and makes it parcelable for
 * passing between Android components. Besides the stored strings and the int status, it derives
 * two values: an enum kind from the type string, and a drawable picked from the type, the picture
 * prefix and the device model.
 */
package com.videogo.model.v3.detector;

import android.graphics.drawable.Drawable;

import com.videogo.device.DeviceModel;
import com.videogo.device.DevicePicManager;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import org.parceler.Parcel;

@Parcel
@RealmClass
public class DetectorInfo implements RealmModel {
    /**
     * Realm primary key, so the sub serial is unique across stored detectors.
     */
    @PrimaryKey
    private String detectorSubSerial;
    private String detectorType;
    private String detectorTypeZh;
    private String location;
    private String devicePicPrefix;
    private String detectorPicPath;
    private String ptzPos;
    private int olStatus;

    public String getDetectorSubSerial() {
        return detectorSubSerial;
    }

    public void setDetectorSubSerial(String detectorSubSerial) {
        this.detectorSubSerial = detectorSubSerial;
    }

    public String getDetectorType() {
        return detectorType;
    }

    public void setDetectorType(String detectorType) {
        this.detectorType = detectorType;
    }

    public String getDetectorTypeZh() {
        return detectorTypeZh;
    }

    public void setDetectorTypeZh(String detectorTypeZh) {
        this.detectorTypeZh = detectorTypeZh;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDevicePicPrefix() {
        return devicePicPrefix;
    }

    public void setDevicePicPrefix(String devicePicPrefix) {
        this.devicePicPrefix = devicePicPrefix;
    }

    public String getDetectorPicPath() {
        return detectorPicPath;
    }

    public void setDetectorPicPath(String detectorPicPath) {
        this.detectorPicPath = detectorPicPath;
    }

    public String getPtzPos() {
        return ptzPos;
    }

    public void setPtzPos(String ptzPos) {
        this.ptzPos = ptzPos;
    }

    public int getOlStatus() {
        return olStatus;
    }

    public void setOlStatus(int olStatus) {
        this.olStatus = olStatus;
    }

    /**
     * Recomputed on each call from detectorType; an unknown or null type gives OTHER.
     */
    public DetectorType getEnumType() {
        return DetectorType.getDetectorType(detectorType);
    }

    public Drawable getDrawable() {
        // Looks the model up from the same type string and hands it, with the type and picture
        // prefix, to the shared DevicePicManager instance.
        return DevicePicManager.getInstance().getDrawable1(detectorType, devicePicPrefix, DeviceModel.getDeviceModel(detectorType));
    }

    /**
     * Kind of a detector, by its type string, with the number the server uses for it.
     */
    public enum DetectorType {
        OTHER("", 0);

        /**
         * key is matched against a detector's type string, ignoring case; type is the number
         * exposed through getType.
         */
        private final String key;
        private final int type;

        DetectorType(String key, int type) {
            this.key = key;
            this.type = type;
        }

        public int getType() {
            return type;
        }

        /**
         * Scans the constants in declaration order and returns the first whose key equals the
         * input, ignoring case. equalsIgnoreCase is false for null, so a null input also ends at
         * OTHER.
         */
        public static DetectorType getDetectorType(String detectorType) {
            for (DetectorType value : values()) {
                if (value.key.equalsIgnoreCase(detectorType)) {
                    return value;
                }
            }
            return OTHER;
        }
    }
}
