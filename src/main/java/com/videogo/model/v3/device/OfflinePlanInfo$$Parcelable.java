/*
 * Lets an OfflinePlanInfo travel as an Android Parcelable. write emits an identity number and, the
 * first time an instance appears in the parcel, its device serial; read takes the same sequence
 * back. One IdentityCollection is shared across a whole write or read, so the same instance
 * written twice comes back as one object.
 */
package com.videogo.model.v3.device;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper of OfflinePlanInfo, as Parceler generates it: the properties are written and read
 * in the same order, and each instance is written in full once per parcel.
 */
public class OfflinePlanInfo$$Parcelable implements Parcelable, ParcelWrapper<OfflinePlanInfo> {

    /**
     * Unparceling starts with an empty identity map, matching the empty map writeToParcel uses.
     */
    public static final Parcelable.Creator<OfflinePlanInfo$$Parcelable> CREATOR = new Parcelable.Creator<OfflinePlanInfo$$Parcelable>() {
        @Override
        public OfflinePlanInfo$$Parcelable createFromParcel(Parcel parcel) {
            return new OfflinePlanInfo$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public OfflinePlanInfo$$Parcelable[] newArray(int size) {
            return new OfflinePlanInfo$$Parcelable[size];
        }
    };

    private OfflinePlanInfo offlinePlanInfo$$0;

    public OfflinePlanInfo$$Parcelable(OfflinePlanInfo offlinePlanInfo) {
        this.offlinePlanInfo$$0 = offlinePlanInfo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(offlinePlanInfo$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(OfflinePlanInfo offlinePlanInfo, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 from getKey means this instance has not been written yet in this parcel; a known
        // instance is written as its number only.
        int identity = identityMap.getKey(offlinePlanInfo);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The freshly assigned number goes first because read reads the number before any
            // field.
            parcel.writeInt(identityMap.put(offlinePlanInfo));
            // The single string field; read must consume exactly one string here to stay aligned.
            parcel.writeString(offlinePlanInfo.getDeviceSerial());
        }
    }

    public static OfflinePlanInfo read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved number marks an object still under construction, so a reference back to
            // it cannot be satisfied.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (OfflinePlanInfo) identityMap.get(identity);
        }
        // Reserving before reading the fields lets a nested reference to this slot be detected.
        int reservation = identityMap.reserve();
        OfflinePlanInfo offlinePlanInfo = new OfflinePlanInfo();
        identityMap.put(reservation, offlinePlanInfo);
        offlinePlanInfo.setDeviceSerial(parcel.readString());
        // Registering under the stream's number makes later back-references return this same
        // instance.
        identityMap.put(identity, offlinePlanInfo);
        return offlinePlanInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public OfflinePlanInfo getParcel() {
        return offlinePlanInfo$$0;
    }
}
