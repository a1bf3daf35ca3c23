/*
 * Copies a DeviceStatusExtInfo into an Android Parcel and back as an identity int followed by the
 * serial string and two ints. writeToParcel and CREATOR each start a fresh IdentityCollection,
 * while the static write and read accept a shared one so that an enclosing wrapper can reuse
 * identities across one parcel.
 */
package com.videogo.model.v3.device;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper of DeviceStatusExtInfo, as Parceler generates it: the properties are written and read
 * in the same order, and each instance is written in full once per parcel.
 */
public class DeviceStatusExtInfo$$Parcelable implements Parcelable, ParcelWrapper<DeviceStatusExtInfo> {

    public static final Parcelable.Creator<DeviceStatusExtInfo$$Parcelable> CREATOR = new Parcelable.Creator<DeviceStatusExtInfo$$Parcelable>() {
        @Override
        public DeviceStatusExtInfo$$Parcelable createFromParcel(Parcel parcel) {
            return new DeviceStatusExtInfo$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public DeviceStatusExtInfo$$Parcelable[] newArray(int size) {
            return new DeviceStatusExtInfo$$Parcelable[size];
        }
    };

    private DeviceStatusExtInfo deviceStatusExtInfo$$0;

    public DeviceStatusExtInfo$$Parcelable(DeviceStatusExtInfo deviceStatusExtInfo) {
        this.deviceStatusExtInfo$$0 = deviceStatusExtInfo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(deviceStatusExtInfo$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(DeviceStatusExtInfo deviceStatusExtInfo, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an object not yet in this parcel; a repeat is written as its
        // identity alone, one int.
        int identity = identityMap.getKey(deviceStatusExtInfo);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put registers the object and returns the identity that is written ahead of its
            // properties.
            parcel.writeInt(identityMap.put(deviceStatusExtInfo));
            parcel.writeString(deviceStatusExtInfo.getDeviceSerial());
            parcel.writeInt(deviceStatusExtInfo.getUpgradeAvailable());
            parcel.writeInt(deviceStatusExtInfo.getOfflineNotify());
        }
    }

    public static DeviceStatusExtInfo read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A mapped identity returns the earlier object, unless its slot is still reserved, which
        // means the object is mid-construction and is reported as a loop.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (DeviceStatusExtInfo) identityMap.get(identity);
        }
        // The object fills the reserved slot before its properties are read, then is stored under
        // the identity from the parcel so later back-references in the same parcel get this
        // instance.
        int reservation = identityMap.reserve();
        DeviceStatusExtInfo deviceStatusExtInfo = new DeviceStatusExtInfo();
        identityMap.put(reservation, deviceStatusExtInfo);
        deviceStatusExtInfo.setDeviceSerial(parcel.readString());
        deviceStatusExtInfo.setUpgradeAvailable(parcel.readInt());
        deviceStatusExtInfo.setOfflineNotify(parcel.readInt());
        identityMap.put(identity, deviceStatusExtInfo);
        return deviceStatusExtInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public DeviceStatusExtInfo getParcel() {
        return deviceStatusExtInfo$$0;
    }
}
