/*
 * Moves a DeviceTtsInfo into and out of an Android Parcel as an identity int followed by nine
 * properties: deviceSerial, externalIp, domain, port, internalIp, forceStreamType, idcType,
 * isBackup and memo, with port, forceStreamType and isBackup as ints and the rest as strings.
 * write and read share one IdentityCollection per parcel; writeToParcel and CREATOR each begin a
 * new collection, so identities never link objects in different parcels.
 */
package com.videogo.model.v3.device;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper of DeviceTtsInfo, as Parceler generates it: the properties are written and read
 * in the same order, and each instance is written in full once per parcel.
 */
public class DeviceTtsInfo$$Parcelable implements Parcelable, ParcelWrapper<DeviceTtsInfo> {

    /**
     * Each rebuild from a parcel uses a new IdentityCollection.
     */
    public static final Parcelable.Creator<DeviceTtsInfo$$Parcelable> CREATOR = new Parcelable.Creator<DeviceTtsInfo$$Parcelable>() {
        @Override
        public DeviceTtsInfo$$Parcelable createFromParcel(Parcel parcel) {
            return new DeviceTtsInfo$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public DeviceTtsInfo$$Parcelable[] newArray(int size) {
            return new DeviceTtsInfo$$Parcelable[size];
        }
    };

    private DeviceTtsInfo deviceTtsInfo$$0;

    public DeviceTtsInfo$$Parcelable(DeviceTtsInfo deviceTtsInfo) {
        this.deviceTtsInfo$$0 = deviceTtsInfo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(deviceTtsInfo$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(DeviceTtsInfo deviceTtsInfo, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey yields -1 for an instance not yet in this parcel; only then are the properties
        // written, after the new identity from put.
        int identity = identityMap.getKey(deviceTtsInfo);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(deviceTtsInfo));
            parcel.writeString(deviceTtsInfo.getDeviceSerial());
            parcel.writeString(deviceTtsInfo.getExternalIp());
            parcel.writeString(deviceTtsInfo.getDomain());
            parcel.writeInt(deviceTtsInfo.getPort());
            parcel.writeString(deviceTtsInfo.getInternalIp());
            parcel.writeInt(deviceTtsInfo.getForceStreamType());
            parcel.writeString(deviceTtsInfo.getIdcType());
            parcel.writeInt(deviceTtsInfo.getIsBackup());
            parcel.writeString(deviceTtsInfo.getMemo());
        }
    }

    public static DeviceTtsInfo read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // An identity already mapped is a back-reference and returns the earlier object, unless
        // its slot is still reserved, which is reported as an instance loop.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (DeviceTtsInfo) identityMap.get(identity);
        }
        // Reserving and filling the slot before reading properties, then storing under the
        // parcel's identity, lets back-references in the same parcel resolve to this instance.
        int reservation = identityMap.reserve();
        DeviceTtsInfo deviceTtsInfo = new DeviceTtsInfo();
        identityMap.put(reservation, deviceTtsInfo);
        deviceTtsInfo.setDeviceSerial(parcel.readString());
        deviceTtsInfo.setExternalIp(parcel.readString());
        deviceTtsInfo.setDomain(parcel.readString());
        // Strings and ints are interleaved, so reading a string where an int was written would
        // misread every later property.
        deviceTtsInfo.setPort(parcel.readInt());
        deviceTtsInfo.setInternalIp(parcel.readString());
        deviceTtsInfo.setForceStreamType(parcel.readInt());
        deviceTtsInfo.setIdcType(parcel.readString());
        deviceTtsInfo.setIsBackup(parcel.readInt());
        deviceTtsInfo.setMemo(parcel.readString());
        identityMap.put(identity, deviceTtsInfo);
        return deviceTtsInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public DeviceTtsInfo getParcel() {
        return deviceTtsInfo$$0;
    }
}
