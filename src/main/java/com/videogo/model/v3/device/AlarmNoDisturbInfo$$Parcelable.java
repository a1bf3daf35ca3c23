/*
 * Lets an AlarmNoDisturbInfo travel in an Android Parcel. write sends an identity int and then the
 * device serial and two int flags, and read rebuilds the object by calling the setters in that
 * same order. One IdentityCollection per parcel remembers handled instances, so a second
 * occurrence of the same object is sent as its identity int alone.
 */
package com.videogo.model.v3.device;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper of AlarmNoDisturbInfo, as Parceler generates it: the properties are written and read
 * in the same order, and each instance is written in full once per parcel.
 */
public class AlarmNoDisturbInfo$$Parcelable implements Parcelable, ParcelWrapper<AlarmNoDisturbInfo> {

    public static final Parcelable.Creator<AlarmNoDisturbInfo$$Parcelable> CREATOR = new Parcelable.Creator<AlarmNoDisturbInfo$$Parcelable>() {
        @Override
        public AlarmNoDisturbInfo$$Parcelable createFromParcel(Parcel parcel) {
            // Each incoming parcel gets its own IdentityCollection, so identity numbers never
            // carry over between parcels.
            return new AlarmNoDisturbInfo$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public AlarmNoDisturbInfo$$Parcelable[] newArray(int size) {
            return new AlarmNoDisturbInfo$$Parcelable[size];
        }
    };

    private AlarmNoDisturbInfo alarmNoDisturbInfo$$0;

    public AlarmNoDisturbInfo$$Parcelable(AlarmNoDisturbInfo alarmNoDisturbInfo) {
        this.alarmNoDisturbInfo$$0 = alarmNoDisturbInfo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(alarmNoDisturbInfo$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(AlarmNoDisturbInfo alarmNoDisturbInfo, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A value of -1 means this instance has not yet been written into this parcel.
        int identity = identityMap.getKey(alarmNoDisturbInfo);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(alarmNoDisturbInfo));
            // The order string, int, int must stay in step with read; a mismatch would shift every
            // later value.
            parcel.writeString(alarmNoDisturbInfo.getDeviceSerial());
            parcel.writeInt(alarmNoDisturbInfo.getEnable());
            parcel.writeInt(alarmNoDisturbInfo.getCallingEnable());
        }
    }

    public static AlarmNoDisturbInfo read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // An identity already in the collection refers back to an object read earlier in this
        // parcel.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                // Thrown when the identity is only reserved, which means the instance is still
                // being built and the object graph loops.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (AlarmNoDisturbInfo) identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        AlarmNoDisturbInfo alarmNoDisturbInfo = new AlarmNoDisturbInfo();
        identityMap.put(reservation, alarmNoDisturbInfo);
        alarmNoDisturbInfo.setDeviceSerial(parcel.readString());
        alarmNoDisturbInfo.setEnable(parcel.readInt());
        alarmNoDisturbInfo.setCallingEnable(parcel.readInt());
        // Records the finished object under the identity read at the start.
        identityMap.put(identity, alarmNoDisturbInfo);
        return alarmNoDisturbInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public AlarmNoDisturbInfo getParcel() {
        return alarmNoDisturbInfo$$0;
    }
}
