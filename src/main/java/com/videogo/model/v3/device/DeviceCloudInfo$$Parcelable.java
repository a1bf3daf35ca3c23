/*
 * Carries a DeviceCloudInfo across an Android Parcel: write sends its camera id, serial, channel,
 * status, two day counts and five strings in a fixed order, and read sets them back in that order
 * on a new instance. It has no nested objects or lists, so apart from the identity key each field
 * maps to one parcel value. When CameraInfo$$Parcelable calls it, the shared IdentityCollection is
 * passed through.
 */
package com.videogo.model.v3.device;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper of DeviceCloudInfo, as Parceler generates it: the properties are written and read
 * in the same order, and each instance is written in full once per parcel.
 */
public class DeviceCloudInfo$$Parcelable implements Parcelable, ParcelWrapper<DeviceCloudInfo> {

    public static final Parcelable.Creator<DeviceCloudInfo$$Parcelable> CREATOR = new Parcelable.Creator<DeviceCloudInfo$$Parcelable>() {
        @Override
        public DeviceCloudInfo$$Parcelable createFromParcel(Parcel parcel) {
            return new DeviceCloudInfo$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public DeviceCloudInfo$$Parcelable[] newArray(int size) {
            return new DeviceCloudInfo$$Parcelable[size];
        }
    };

    private DeviceCloudInfo deviceCloudInfo$$0;

    public DeviceCloudInfo$$Parcelable(DeviceCloudInfo deviceCloudInfo) {
        this.deviceCloudInfo$$0 = deviceCloudInfo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(deviceCloudInfo$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(DeviceCloudInfo deviceCloudInfo, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this cloud info is not yet in the parcel; any other key was given out earlier,
        // so just the key is written and read returns the same object.
        int identity = identityMap.getKey(deviceCloudInfo);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The new key goes before the fields so read can tell a fresh object from a repeat.
            parcel.writeInt(identityMap.put(deviceCloudInfo));
            parcel.writeString(deviceCloudInfo.getCameraId());
            parcel.writeString(deviceCloudInfo.getDeviceSerial());
            parcel.writeInt(deviceCloudInfo.getChannelNo());
            parcel.writeInt(deviceCloudInfo.getStatus());
            parcel.writeInt(deviceCloudInfo.getValidDays());
            parcel.writeInt(deviceCloudInfo.getTotalDays());
            parcel.writeString(deviceCloudInfo.getExt());
            parcel.writeString(deviceCloudInfo.getPromotionLogo());
            parcel.writeString(deviceCloudInfo.getTimerLogo());
            parcel.writeString(deviceCloudInfo.getExpiredLogo());
            parcel.writeString(deviceCloudInfo.getCloudClickUrl());
        }
    }

    /**
     * Reads must mirror the write sequence, strings with readString and ints with readInt in
     * matching spots, for example status, validDays and totalDays as three ints after channelNo.
     */
    public static DeviceCloudInfo read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved key means this object is referenced while it is still being built, so
            // reading fails.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (DeviceCloudInfo) identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        DeviceCloudInfo deviceCloudInfo = new DeviceCloudInfo();
        // Registered under the reserved key first so nested reads sharing the map can resolve it.
        identityMap.put(reservation, deviceCloudInfo);
        deviceCloudInfo.setCameraId(parcel.readString());
        deviceCloudInfo.setDeviceSerial(parcel.readString());
        deviceCloudInfo.setChannelNo(parcel.readInt());
        deviceCloudInfo.setStatus(parcel.readInt());
        deviceCloudInfo.setValidDays(parcel.readInt());
        deviceCloudInfo.setTotalDays(parcel.readInt());
        deviceCloudInfo.setExt(parcel.readString());
        deviceCloudInfo.setPromotionLogo(parcel.readString());
        deviceCloudInfo.setTimerLogo(parcel.readString());
        deviceCloudInfo.setExpiredLogo(parcel.readString());
        deviceCloudInfo.setCloudClickUrl(parcel.readString());
        // Storing under the parcel key lets later uses of that key return this instance.
        identityMap.put(identity, deviceCloudInfo);
        return deviceCloudInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public DeviceCloudInfo getParcel() {
        return deviceCloudInfo$$0;
    }
}
