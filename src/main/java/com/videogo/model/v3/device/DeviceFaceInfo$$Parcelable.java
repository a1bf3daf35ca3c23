/*
 * Parcels a DeviceFaceInfo and rebuilds it. write emits an identity int and, for an instance the
 * IdentityCollection has not seen, its serial, service status, member id and nickname. read takes
 * the int and returns the instance already rebuilt under it, or creates one and reads the four
 * values in the order they were written. writeToParcel and createFromParcel each use a new
 * IdentityCollection.
 */
package com.videogo.model.v3.device;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper of DeviceFaceInfo, as Parceler generates it: the properties are written and read
 * in the same order, and each instance is written in full once per parcel.
 */
public class DeviceFaceInfo$$Parcelable implements Parcelable, ParcelWrapper<DeviceFaceInfo> {

    public static final Parcelable.Creator<DeviceFaceInfo$$Parcelable> CREATOR = new Parcelable.Creator<DeviceFaceInfo$$Parcelable>() {
        @Override
        public DeviceFaceInfo$$Parcelable createFromParcel(Parcel parcel) {
            return new DeviceFaceInfo$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public DeviceFaceInfo$$Parcelable[] newArray(int size) {
            return new DeviceFaceInfo$$Parcelable[size];
        }
    };

    private DeviceFaceInfo deviceFaceInfo$$0;

    public DeviceFaceInfo$$Parcelable(DeviceFaceInfo deviceFaceInfo) {
        this.deviceFaceInfo$$0 = deviceFaceInfo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(deviceFaceInfo$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(DeviceFaceInfo deviceFaceInfo, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 marks an object not yet written with this collection; a repeated object costs one
        // int.
        int identity = identityMap.getKey(deviceFaceInfo);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(deviceFaceInfo));
            // The order string, int, string, string must match read one to one; swapping memberId
            // and nickname here alone would swap them on the other side.
            parcel.writeString(deviceFaceInfo.getDeviceSerial());
            parcel.writeInt(deviceFaceInfo.getFaceServiceStatus());
            parcel.writeString(deviceFaceInfo.getMemberId());
            parcel.writeString(deviceFaceInfo.getNickname());
        }
    }

    public static DeviceFaceInfo read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved identity without an object ends the read with ParcelerRuntimeException
            // instead of returning a partly built instance.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (DeviceFaceInfo) identityMap.get(identity);
        }
        // The object is registered under the reservation before its fields are read and under the
        // parcel's identity afterwards, so later references to that identity return it.
        int reservation = identityMap.reserve();
        DeviceFaceInfo deviceFaceInfo = new DeviceFaceInfo();
        identityMap.put(reservation, deviceFaceInfo);
        deviceFaceInfo.setDeviceSerial(parcel.readString());
        deviceFaceInfo.setFaceServiceStatus(parcel.readInt());
        deviceFaceInfo.setMemberId(parcel.readString());
        deviceFaceInfo.setNickname(parcel.readString());
        identityMap.put(identity, deviceFaceInfo);
        return deviceFaceInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public DeviceFaceInfo getParcel() {
        return deviceFaceInfo$$0;
    }
}
