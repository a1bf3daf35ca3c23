/*
 * Carries a DeviceDormancyInfo across an Android Parcel. write puts down an identity int and, if
 * the IdentityCollection has not met the instance yet, its deviceSerial. read takes the int and
 * returns the instance already rebuilt under it, or creates one and reads the serial. A fresh
 * IdentityCollection is used per writeToParcel and per createFromParcel.
 */
package com.videogo.model.v3.device;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper of DeviceDormancyInfo, as Parceler generates it: the properties are written and read
 * in the same order, and each instance is written in full once per parcel.
 */
public class DeviceDormancyInfo$$Parcelable implements Parcelable, ParcelWrapper<DeviceDormancyInfo> {

    public static final Parcelable.Creator<DeviceDormancyInfo$$Parcelable> CREATOR = new Parcelable.Creator<DeviceDormancyInfo$$Parcelable>() {
        @Override
        public DeviceDormancyInfo$$Parcelable createFromParcel(Parcel parcel) {
            return new DeviceDormancyInfo$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public DeviceDormancyInfo$$Parcelable[] newArray(int size) {
            return new DeviceDormancyInfo$$Parcelable[size];
        }
    };

    private DeviceDormancyInfo deviceDormancyInfo$$0;

    public DeviceDormancyInfo$$Parcelable(DeviceDormancyInfo deviceDormancyInfo) {
        this.deviceDormancyInfo$$0 = deviceDormancyInfo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(deviceDormancyInfo$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(DeviceDormancyInfo deviceDormancyInfo, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A value other than -1 means the object was already written with this collection, so only
        // its identity goes out.
        int identity = identityMap.getKey(deviceDormancyInfo);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The identity that put assigns is written ahead of the serial, which lets read
            // register the rebuilt object under the same number.
            parcel.writeInt(identityMap.put(deviceDormancyInfo));
            parcel.writeString(deviceDormancyInfo.getDeviceSerial());
        }
    }

    public static DeviceDormancyInfo read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                // An identity that is reserved but still without an object ends the read with
                // ParcelerRuntimeException.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (DeviceDormancyInfo) identityMap.get(identity);
        }
        // Filing the object under the reservation and then under the parcel's identity makes later
        // references to that identity in this read return this same object.
        int reservation = identityMap.reserve();
        DeviceDormancyInfo deviceDormancyInfo = new DeviceDormancyInfo();
        identityMap.put(reservation, deviceDormancyInfo);
        deviceDormancyInfo.setDeviceSerial(parcel.readString());
        identityMap.put(identity, deviceDormancyInfo);
        return deviceDormancyInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public DeviceDormancyInfo getParcel() {
        return deviceDormancyInfo$$0;
    }
}
