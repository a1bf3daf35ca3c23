/*
 * Moves a DeviceDefenceScheduleV2 through an Android Parcel. write sends an identity int and, for
 * an instance new to the IdentityCollection, its deviceSerial. read takes that int and either
 * hands back the object already rebuilt for it or creates one and reads the serial. Every
 * writeToParcel and createFromParcel call begins with a new IdentityCollection.
 */
package com.videogo.model.v3.device;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper of DeviceDefenceScheduleV2, as Parceler generates it: the properties are written and read
 * in the same order, and each instance is written in full once per parcel.
 */
public class DeviceDefenceScheduleV2$$Parcelable implements Parcelable, ParcelWrapper<DeviceDefenceScheduleV2> {

    public static final Parcelable.Creator<DeviceDefenceScheduleV2$$Parcelable> CREATOR = new Parcelable.Creator<DeviceDefenceScheduleV2$$Parcelable>() {
        @Override
        public DeviceDefenceScheduleV2$$Parcelable createFromParcel(Parcel parcel) {
            return new DeviceDefenceScheduleV2$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public DeviceDefenceScheduleV2$$Parcelable[] newArray(int size) {
            return new DeviceDefenceScheduleV2$$Parcelable[size];
        }
    };

    private DeviceDefenceScheduleV2 deviceDefenceScheduleV2$$0;

    public DeviceDefenceScheduleV2$$Parcelable(DeviceDefenceScheduleV2 deviceDefenceScheduleV2) {
        this.deviceDefenceScheduleV2$$0 = deviceDefenceScheduleV2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(deviceDefenceScheduleV2$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(DeviceDefenceScheduleV2 deviceDefenceScheduleV2, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this object was not yet written with this collection. A repeat writes only the
        // identity, so writing one object twice adds a single int the second time.
        int identity = identityMap.getKey(deviceDefenceScheduleV2);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(deviceDefenceScheduleV2));
            parcel.writeString(deviceDefenceScheduleV2.getDeviceSerial());
        }
    }

    public static DeviceDefenceScheduleV2 read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A slot that reserve took but no object filled ends the read with
            // ParcelerRuntimeException.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (DeviceDefenceScheduleV2) identityMap.get(identity);
        }
        // The object is filed under the reservation before the serial is read and then under the
        // parcel's identity, so later references to that identity resolve to this object.
        int reservation = identityMap.reserve();
        DeviceDefenceScheduleV2 deviceDefenceScheduleV2 = new DeviceDefenceScheduleV2();
        identityMap.put(reservation, deviceDefenceScheduleV2);
        // Only deviceSerial travels, matching the single writeString in write.
        deviceDefenceScheduleV2.setDeviceSerial(parcel.readString());
        identityMap.put(identity, deviceDefenceScheduleV2);
        return deviceDefenceScheduleV2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public DeviceDefenceScheduleV2 getParcel() {
        return deviceDefenceScheduleV2$$0;
    }
}
