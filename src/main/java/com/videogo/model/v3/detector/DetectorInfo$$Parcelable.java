/*
 * Lets a DetectorInfo travel in an Android Parcel. write puts out an identity int and then the
 * eight properties. read takes the identity back and, for a new one, rebuilds the object by
 * calling the setters in that same order. One IdentityCollection per parcel remembers the
 * instances already handled, so a repeat of the same object costs only its int.
 */
package com.videogo.model.v3.detector;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper of DetectorInfo, as Parceler generates it: the properties are written and read
 * in the same order, and each instance is written in full once per parcel.
 */
public class DetectorInfo$$Parcelable implements Parcelable, ParcelWrapper<DetectorInfo> {

    public static final Parcelable.Creator<DetectorInfo$$Parcelable> CREATOR = new Parcelable.Creator<DetectorInfo$$Parcelable>() {
        @Override
        public DetectorInfo$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh IdentityCollection for each parcel keeps identity numbers local to that
            // parcel.
            return new DetectorInfo$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public DetectorInfo$$Parcelable[] newArray(int size) {
            return new DetectorInfo$$Parcelable[size];
        }
    };

    private DetectorInfo detectorInfo$$0;

    public DetectorInfo$$Parcelable(DetectorInfo detectorInfo) {
        this.detectorInfo$$0 = detectorInfo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(detectorInfo$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(DetectorInfo detectorInfo, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an object not yet written. Any other value means the object was
        // written earlier in this parcel, so only that number goes out.
        int identity = identityMap.getKey(detectorInfo);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put assigns the new identity that read will see. The write order below must match
            // read exactly: seven strings, then one int.
            parcel.writeInt(identityMap.put(detectorInfo));
            parcel.writeString(detectorInfo.getDetectorSubSerial());
            parcel.writeString(detectorInfo.getDetectorType());
            parcel.writeString(detectorInfo.getDetectorTypeZh());
            parcel.writeString(detectorInfo.getLocation());
            parcel.writeString(detectorInfo.getDevicePicPrefix());
            parcel.writeString(detectorInfo.getDetectorPicPath());
            parcel.writeString(detectorInfo.getPtzPos());
            parcel.writeInt(detectorInfo.getOlStatus());
        }
    }

    public static DetectorInfo read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved identity signals an instance loop, which read cannot resolve, so it
            // throws instead of returning an object.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (DetectorInfo) identityMap.get(identity);
        }
        // A slot is claimed in the collection before any field is read, so the object is
        // registered while it is still being filled.
        int reservation = identityMap.reserve();
        DetectorInfo detectorInfo = new DetectorInfo();
        identityMap.put(reservation, detectorInfo);
        detectorInfo.setDetectorSubSerial(parcel.readString());
        detectorInfo.setDetectorType(parcel.readString());
        detectorInfo.setDetectorTypeZh(parcel.readString());
        detectorInfo.setLocation(parcel.readString());
        detectorInfo.setDevicePicPrefix(parcel.readString());
        detectorInfo.setDetectorPicPath(parcel.readString());
        detectorInfo.setPtzPos(parcel.readString());
        detectorInfo.setOlStatus(parcel.readInt());
        // Records the finished object under the identity read from the parcel, so later references
        // to it resolve to this same instance.
        identityMap.put(identity, detectorInfo);
        return detectorInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public DetectorInfo getParcel() {
        return detectorInfo$$0;
    }
}
