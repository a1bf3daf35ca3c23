/*
 * Carries a DeviceSecretKeyInfo through an Android Parcel by wrapping it and writing three
 * properties: device serial, secret key and version. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and pass it to the static write and read. Each object is laid out as an int
 * identity key, followed, only on its first appearance, by two strings and an int. An object met
 * again in the same parcel is written as its key alone and read back as the same instance.
 */
package com.videogo.model.v3.device;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper of DeviceSecretKeyInfo, as Parceler generates it: the properties are written and read
 * in the same order, and each instance is written in full once per parcel.
 */
public class DeviceSecretKeyInfo$$Parcelable implements Parcelable, ParcelWrapper<DeviceSecretKeyInfo> {

    /**
     * Android calls this to rebuild the wrapper, and each call gives read an empty identity map,
     * so keys begin anew for every parcel.
     */
    public static final Parcelable.Creator<DeviceSecretKeyInfo$$Parcelable> CREATOR = new Parcelable.Creator<DeviceSecretKeyInfo$$Parcelable>() {
        @Override
        public DeviceSecretKeyInfo$$Parcelable createFromParcel(Parcel parcel) {
            return new DeviceSecretKeyInfo$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public DeviceSecretKeyInfo$$Parcelable[] newArray(int size) {
            return new DeviceSecretKeyInfo$$Parcelable[size];
        }
    };

    private DeviceSecretKeyInfo deviceSecretKeyInfo$$0;

    public DeviceSecretKeyInfo$$Parcelable(DeviceSecretKeyInfo deviceSecretKeyInfo) {
        this.deviceSecretKeyInfo$$0 = deviceSecretKeyInfo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(deviceSecretKeyInfo$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(DeviceSecretKeyInfo deviceSecretKeyInfo, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A key other than -1 means this instance was already written into this parcel, so only
        // that key is written.
        int identity = identityMap.getKey(deviceSecretKeyInfo);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The new key comes first and the fields follow in the exact order read consumes them,
            // serial, key, then version; swapping any two would put the strings into the wrong
            // properties.
            parcel.writeInt(identityMap.put(deviceSecretKeyInfo));
            parcel.writeString(deviceSecretKeyInfo.getDeviceSerial());
            parcel.writeString(deviceSecretKeyInfo.getSecretKey());
            parcel.writeInt(deviceSecretKeyInfo.getVersion());
        }
    }

    public static DeviceSecretKeyInfo read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved key belongs to an object whose fields are still being read, so the read
            // stops rather than return an unfinished instance.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (DeviceSecretKeyInfo) identityMap.get(identity);
        }
        // Reserving a slot before the fields are read marks the object as in progress; once the
        // three setters run, it is stored under the parcel's key for later references.
        int reservation = identityMap.reserve();
        DeviceSecretKeyInfo deviceSecretKeyInfo = new DeviceSecretKeyInfo();
        identityMap.put(reservation, deviceSecretKeyInfo);
        deviceSecretKeyInfo.setDeviceSerial(parcel.readString());
        deviceSecretKeyInfo.setSecretKey(parcel.readString());
        deviceSecretKeyInfo.setVersion(parcel.readInt());
        identityMap.put(identity, deviceSecretKeyInfo);
        return deviceSecretKeyInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public DeviceSecretKeyInfo getParcel() {
        return deviceSecretKeyInfo$$0;
    }
}
