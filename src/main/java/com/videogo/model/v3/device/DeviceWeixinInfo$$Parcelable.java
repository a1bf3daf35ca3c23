/*
 * Moves a DeviceWeixinInfo, whose only property is its serial string, into and out of an Android
 * Parcel as an identity int followed by that string. The static write and read take an
 * IdentityCollection that an enclosing object's wrapper can share, while writeToParcel and CREATOR
 * each start a fresh one for a single parcel.
 */
package com.videogo.model.v3.device;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper of DeviceWeixinInfo, as Parceler generates it: the properties are written and read
 * in the same order, and each instance is written in full once per parcel.
 */
public class DeviceWeixinInfo$$Parcelable implements Parcelable, ParcelWrapper<DeviceWeixinInfo> {

    public static final Parcelable.Creator<DeviceWeixinInfo$$Parcelable> CREATOR = new Parcelable.Creator<DeviceWeixinInfo$$Parcelable>() {
        @Override
        public DeviceWeixinInfo$$Parcelable createFromParcel(Parcel parcel) {
            return new DeviceWeixinInfo$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public DeviceWeixinInfo$$Parcelable[] newArray(int size) {
            return new DeviceWeixinInfo$$Parcelable[size];
        }
    };

    private DeviceWeixinInfo deviceWeixinInfo$$0;

    public DeviceWeixinInfo$$Parcelable(DeviceWeixinInfo deviceWeixinInfo) {
        this.deviceWeixinInfo$$0 = deviceWeixinInfo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(deviceWeixinInfo$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(DeviceWeixinInfo deviceWeixinInfo, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 from getKey means the object is new to this parcel; a repeat occurrence is written as
        // its identity alone.
        int identity = identityMap.getKey(deviceWeixinInfo);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(deviceWeixinInfo));
            parcel.writeString(deviceWeixinInfo.getDeviceSerial());
        }
    }

    public static DeviceWeixinInfo read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A mapped identity returns the earlier object; a still-reserved slot means the object is
        // being built and stops with an exception.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (DeviceWeixinInfo) identityMap.get(identity);
        }
        // The new object fills the reserved slot, takes its serial, then is stored under the
        // identity read first so later references resolve to it.
        int reservation = identityMap.reserve();
        DeviceWeixinInfo deviceWeixinInfo = new DeviceWeixinInfo();
        identityMap.put(reservation, deviceWeixinInfo);
        deviceWeixinInfo.setDeviceSerial(parcel.readString());
        identityMap.put(identity, deviceWeixinInfo);
        return deviceWeixinInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public DeviceWeixinInfo getParcel() {
        return deviceWeixinInfo$$0;
    }
}
