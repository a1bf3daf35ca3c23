/*
 * Carries a DeviceNoremindInfo through an Android Parcel by wrapping it and writing its one
 * property, the device serial. writeToParcel and CREATOR each start a fresh IdentityCollection and
 * pass it to the static write and read, which must agree on layout: an int identity key, then the
 * serial only the first time that instance appears. The shared collection lets an object met twice
 * in one parcel be written once and read back as one instance.
 */
package com.videogo.model.v3.device;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper of DeviceNoremindInfo, as Parceler generates it: the properties are written and read
 * in the same order, and each instance is written in full once per parcel.
 */
public class DeviceNoremindInfo$$Parcelable implements Parcelable, ParcelWrapper<DeviceNoremindInfo> {

    /**
     * Android calls this to rebuild the wrapper, and each call gives read an empty identity map,
     * so keys begin anew for every parcel.
     */
    public static final Parcelable.Creator<DeviceNoremindInfo$$Parcelable> CREATOR = new Parcelable.Creator<DeviceNoremindInfo$$Parcelable>() {
        @Override
        public DeviceNoremindInfo$$Parcelable createFromParcel(Parcel parcel) {
            return new DeviceNoremindInfo$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public DeviceNoremindInfo$$Parcelable[] newArray(int size) {
            return new DeviceNoremindInfo$$Parcelable[size];
        }
    };

    private DeviceNoremindInfo deviceNoremindInfo$$0;

    public DeviceNoremindInfo$$Parcelable(DeviceNoremindInfo deviceNoremindInfo) {
        this.deviceNoremindInfo$$0 = deviceNoremindInfo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(deviceNoremindInfo$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(DeviceNoremindInfo deviceNoremindInfo, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A key other than -1 means this instance was already written into this parcel, so only
        // the key goes out and read hands back the object it built earlier.
        int identity = identityMap.getKey(deviceNoremindInfo);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(deviceNoremindInfo));
            parcel.writeString(deviceNoremindInfo.getDeviceSerial());
        }
    }

    public static DeviceNoremindInfo read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A key that is still reserved belongs to an object whose fields are still being read,
            // so the read stops rather than return an unfinished instance.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (DeviceNoremindInfo) identityMap.get(identity);
        }
        // The reservation is made before the fields are read, so a nested read that meets it sees
        // a reserved key; the finished object is then also stored under the key taken from the
        // parcel, which later references resolve to.
        int reservation = identityMap.reserve();
        DeviceNoremindInfo deviceNoremindInfo = new DeviceNoremindInfo();
        identityMap.put(reservation, deviceNoremindInfo);
        deviceNoremindInfo.setDeviceSerial(parcel.readString());
        identityMap.put(identity, deviceNoremindInfo);
        return deviceNoremindInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public DeviceNoremindInfo getParcel() {
        return deviceNoremindInfo$$0;
    }
}
