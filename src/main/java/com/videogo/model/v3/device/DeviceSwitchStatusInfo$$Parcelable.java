/*
 * Moves a DeviceSwitchStatusInfo into and out of an Android Parcel as an identity int followed by
 * the serial string, the type int and the enable flag as an int. writeToParcel and CREATOR each
 * start a fresh IdentityCollection, while the static write and read accept a shared one so that
 * wrappers of enclosing objects can reuse identities across a whole parcel.
 */
package com.videogo.model.v3.device;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper of DeviceSwitchStatusInfo, as Parceler generates it: the properties are written and read
 * in the same order, and each instance is written in full once per parcel.
 */
public class DeviceSwitchStatusInfo$$Parcelable implements Parcelable, ParcelWrapper<DeviceSwitchStatusInfo> {

    /**
     * createFromParcel rebuilds the wrapped object with identities scoped to this one parcel.
     */
    public static final Parcelable.Creator<DeviceSwitchStatusInfo$$Parcelable> CREATOR = new Parcelable.Creator<DeviceSwitchStatusInfo$$Parcelable>() {
        @Override
        public DeviceSwitchStatusInfo$$Parcelable createFromParcel(Parcel parcel) {
            return new DeviceSwitchStatusInfo$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public DeviceSwitchStatusInfo$$Parcelable[] newArray(int size) {
            return new DeviceSwitchStatusInfo$$Parcelable[size];
        }
    };

    private DeviceSwitchStatusInfo deviceSwitchStatusInfo$$0;

    public DeviceSwitchStatusInfo$$Parcelable(DeviceSwitchStatusInfo deviceSwitchStatusInfo) {
        this.deviceSwitchStatusInfo$$0 = deviceSwitchStatusInfo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(deviceSwitchStatusInfo$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(DeviceSwitchStatusInfo deviceSwitchStatusInfo, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A -1 key means the instance is new to this parcel and is written in full; otherwise the
        // identity alone is written and read returns the object built earlier.
        int identity = identityMap.getKey(deviceSwitchStatusInfo);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(deviceSwitchStatusInfo));
            parcel.writeString(deviceSwitchStatusInfo.getDeviceSerial());
            parcel.writeInt(deviceSwitchStatusInfo.getType());
            // The flag is written as 1 or 0 and read back as true only for 1.
            parcel.writeInt(deviceSwitchStatusInfo.isEnable() ? 1 : 0);
        }
    }

    public static DeviceSwitchStatusInfo read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (DeviceSwitchStatusInfo) identityMap.get(identity);
        }
        // The new object fills the reserved slot before its properties are read and is then stored
        // under the parcel's identity, so back-references in the same parcel resolve to it.
        int reservation = identityMap.reserve();
        DeviceSwitchStatusInfo deviceSwitchStatusInfo = new DeviceSwitchStatusInfo();
        identityMap.put(reservation, deviceSwitchStatusInfo);
        deviceSwitchStatusInfo.setDeviceSerial(parcel.readString());
        deviceSwitchStatusInfo.setType(parcel.readInt());
        deviceSwitchStatusInfo.setEnable(parcel.readInt() == 1);
        identityMap.put(identity, deviceSwitchStatusInfo);
        return deviceSwitchStatusInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public DeviceSwitchStatusInfo getParcel() {
        return deviceSwitchStatusInfo$$0;
    }
}
