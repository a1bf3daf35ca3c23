/*
 * Turns a DeviceConnectionInfo into an Android Parcel and back through Parceler's identity scheme.
 * write emits an identity int, then, the first time the instance is seen in the given
 * IdentityCollection, its ten properties. read takes that int and either returns the instance
 * already rebuilt for it or builds a new one. writeToParcel and CREATOR.createFromParcel each
 * start from a fresh IdentityCollection, so shared references are kept only within one such call.
 */
package com.videogo.model.v3.device;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper of DeviceConnectionInfo, as Parceler generates it: the properties are written and read
 * in the same order, and each instance is written in full once per parcel.
 */
public class DeviceConnectionInfo$$Parcelable implements Parcelable, ParcelWrapper<DeviceConnectionInfo> {

    /**
     * Android looks up this static CREATOR to rebuild the wrapper from a parcel; newArray only
     * sizes a typed array.
     */
    public static final Parcelable.Creator<DeviceConnectionInfo$$Parcelable> CREATOR = new Parcelable.Creator<DeviceConnectionInfo$$Parcelable>() {
        @Override
        public DeviceConnectionInfo$$Parcelable createFromParcel(Parcel parcel) {
            return new DeviceConnectionInfo$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public DeviceConnectionInfo$$Parcelable[] newArray(int size) {
            return new DeviceConnectionInfo$$Parcelable[size];
        }
    };

    private DeviceConnectionInfo deviceConnectionInfo$$0;

    public DeviceConnectionInfo$$Parcelable(DeviceConnectionInfo deviceConnectionInfo) {
        this.deviceConnectionInfo$$0 = deviceConnectionInfo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(deviceConnectionInfo$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(DeviceConnectionInfo deviceConnectionInfo, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey yields -1 for an instance not yet in this collection. Otherwise only its identity
        // int is written, so a second write of the same object with one collection adds just one
        // int.
        int identity = identityMap.getKey(deviceConnectionInfo);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put registers the instance and returns its new identity, which is written first so
            // that read can file the rebuilt object under the same number.
            parcel.writeInt(identityMap.put(deviceConnectionInfo));
            // The sequence string, int, string, string, int, int, string, int, int, int must match
            // read exactly, since a Parcel carries no field names and a shift would feed values
            // into the wrong setters.
            parcel.writeString(deviceConnectionInfo.getDeviceSerial());
            parcel.writeInt(deviceConnectionInfo.getNatType());
            parcel.writeString(deviceConnectionInfo.getSSID());
            parcel.writeString(deviceConnectionInfo.getNetIp());
            parcel.writeInt(deviceConnectionInfo.getNetCmdPort());
            parcel.writeInt(deviceConnectionInfo.getNetStreamPort());
            parcel.writeString(deviceConnectionInfo.getLocalIp());
            parcel.writeInt(deviceConnectionInfo.getLocalCmdPort());
            parcel.writeInt(deviceConnectionInfo.getLocalStreamPort());
            parcel.writeInt(deviceConnectionInfo.getNetType());
        }
    }

    public static DeviceConnectionInfo read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // isReserved flags a slot taken by reserve but not yet filled with an object, and the
            // read then stops with ParcelerRuntimeException.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (DeviceConnectionInfo) identityMap.get(identity);
        }
        // The new object is filed under a reserved slot before its properties are read, then again
        // under the identity from the parcel. Later references to that identity in the same read
        // therefore return this very instance.
        int reservation = identityMap.reserve();
        DeviceConnectionInfo deviceConnectionInfo = new DeviceConnectionInfo();
        identityMap.put(reservation, deviceConnectionInfo);
        deviceConnectionInfo.setDeviceSerial(parcel.readString());
        deviceConnectionInfo.setNatType(parcel.readInt());
        deviceConnectionInfo.setSSID(parcel.readString());
        deviceConnectionInfo.setNetIp(parcel.readString());
        deviceConnectionInfo.setNetCmdPort(parcel.readInt());
        deviceConnectionInfo.setNetStreamPort(parcel.readInt());
        deviceConnectionInfo.setLocalIp(parcel.readString());
        deviceConnectionInfo.setLocalCmdPort(parcel.readInt());
        deviceConnectionInfo.setLocalStreamPort(parcel.readInt());
        deviceConnectionInfo.setNetType(parcel.readInt());
        identityMap.put(identity, deviceConnectionInfo);
        return deviceConnectionInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public DeviceConnectionInfo getParcel() {
        return deviceConnectionInfo$$0;
    }
}
