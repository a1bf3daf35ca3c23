/*
 * Moves a DeviceWifiInfo into and out of an Android Parcel as an identity int followed by seven
 * strings, deviceSerial, netName, netType, addr, mask, gateway and ssid, and then the signal int.
 * write and read share an IdentityCollection that spans one parcel; writeToParcel and CREATOR each
 * create their own, so identities do not carry across parcels.
 */
package com.videogo.model.v3.device;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper of DeviceWifiInfo, as Parceler generates it: the properties are written and read
 * in the same order, and each instance is written in full once per parcel.
 */
public class DeviceWifiInfo$$Parcelable implements Parcelable, ParcelWrapper<DeviceWifiInfo> {

    /**
     * createFromParcel reads from the parcel's current position with a fresh identity map.
     */
    public static final Parcelable.Creator<DeviceWifiInfo$$Parcelable> CREATOR = new Parcelable.Creator<DeviceWifiInfo$$Parcelable>() {
        @Override
        public DeviceWifiInfo$$Parcelable createFromParcel(Parcel parcel) {
            return new DeviceWifiInfo$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public DeviceWifiInfo$$Parcelable[] newArray(int size) {
            return new DeviceWifiInfo$$Parcelable[size];
        }
    };

    private DeviceWifiInfo deviceWifiInfo$$0;

    public DeviceWifiInfo$$Parcelable(DeviceWifiInfo deviceWifiInfo) {
        this.deviceWifiInfo$$0 = deviceWifiInfo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(deviceWifiInfo$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(DeviceWifiInfo deviceWifiInfo, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A -1 key marks an object new to this parcel; an object already written gets only its
        // identity int, which read turns back into the same instance.
        int identity = identityMap.getKey(deviceWifiInfo);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(deviceWifiInfo));
            parcel.writeString(deviceWifiInfo.getDeviceSerial());
            parcel.writeString(deviceWifiInfo.getNetName());
            parcel.writeString(deviceWifiInfo.getNetType());
            parcel.writeString(deviceWifiInfo.getAddr());
            parcel.writeString(deviceWifiInfo.getMask());
            parcel.writeString(deviceWifiInfo.getGateway());
            parcel.writeString(deviceWifiInfo.getSsid());
            // signal is the only int and comes last, so read must take seven strings before it.
            parcel.writeInt(deviceWifiInfo.getSignal());
        }
    }

    public static DeviceWifiInfo read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A reserved but unfilled slot means this object is still under construction, which is
        // reported as an instance loop.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (DeviceWifiInfo) identityMap.get(identity);
        }
        // The object fills the reserved slot before its properties are read and is stored under
        // the parcel identity at the end.
        int reservation = identityMap.reserve();
        DeviceWifiInfo deviceWifiInfo = new DeviceWifiInfo();
        identityMap.put(reservation, deviceWifiInfo);
        deviceWifiInfo.setDeviceSerial(parcel.readString());
        deviceWifiInfo.setNetName(parcel.readString());
        deviceWifiInfo.setNetType(parcel.readString());
        deviceWifiInfo.setAddr(parcel.readString());
        deviceWifiInfo.setMask(parcel.readString());
        deviceWifiInfo.setGateway(parcel.readString());
        deviceWifiInfo.setSsid(parcel.readString());
        deviceWifiInfo.setSignal(parcel.readInt());
        identityMap.put(identity, deviceWifiInfo);
        return deviceWifiInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public DeviceWifiInfo getParcel() {
        return deviceWifiInfo$$0;
    }
}
